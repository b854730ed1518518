/*
 * Turns the home field into a screen to start. A book or contents button sends the song number,
 * the button's tag and "main" to maintouch, and the search button sends the field's raw text to
 * content. word is bound in onCreate, so open and search rely on onCreate having run first.
 */
package com.example.song;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * The home screen: a field for a song number or a search word, a button for each book and its
 * contents, and a search button. maintouch restarts this screen rather than going back to it, so
 * it finishes when it opens a song; the search screen stays above it.
 */
public class MainActivity extends Activity {
	EditText word;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		word=(EditText)findViewById(R.id.word);
	}
	/** A book button ("db", "xb", "n") opens the number in the field; a contents button ("dbm", "xbm", "nm") opens 1. */
	public void open(View v) {
		String sel=(String)v.getTag();
		// Stays 1 for a tag ending in "m", so a contents button never reads the field and works
		// even when it is empty or holds text.
		int nu=1;
		if(!sel.endsWith("m")){
			try{
				// trim lets " 200 " count as 200; any other non-digit text, or an empty field,
				// lands in the catch.
				nu=Integer.parseInt(word.getText().toString().trim());
			}catch(NumberFormatException e){
				Toast.makeText(this, "請輸入詩歌編號", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		Bundle b=new Bundle();
		b.putInt("nu", nu);
		b.putString("sel", sel);
		b.putString("page", "main");
		Intent intent=new Intent(this, maintouch.class);
		intent.putExtras(b);
		startActivity(intent);
		finish();
	}
	public void search(View v) {
		Intent intent=new Intent(this, content.class);
		intent.putExtra("cw", word.getText().toString());
		startActivity(intent);
	}
}
