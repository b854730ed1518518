/*
 * Searches gbk-encoded text assets for the word passed in the "cw" extra and lists up to 50 hits,
 * each row naming the source and showing up to 30 characters starting at the match. Files under
 * db/ are scanned first, then b/. Only when neither gives any hit are sdb/ and sb/ scanned the
 * same way. items records each hit's file number by row position, and fcount marks where the first
 * folder's hits end, so a tapped row opens maintouch with the right number and selector.
 */
package com.example.song;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

public class content extends Activity {
	String fileName;
	String res;
	int matchn;
	/**
	 * File number of each hit in row order; its 50 slots match the cap of 50 checked after each
	 * file.
	 */
	int[] items = new int[50];
	int count;
	/**
	 * Number of hits from the first folder of whichever pass ran; rows below it belong to that
	 * folder.
	 */
	int fcount;
	int temp;
	String searchWord;
	private ListView listView = null;
	private List<Map<String, Object>> data;
	String sele="db";
	String page="search";
	TextView titleView;
	String title;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		res="";count=0;
		Bundle b=getIntent().getExtras();
		searchWord=b.getString("cw");
		data = new ArrayList<Map<String, Object>>();
		// A file that is missing or shorter than the skipped prefix throws, and the exception is
		// only logged, so the scan moves on to the next number.
		for(int i=1;i<787;i++){
			try {
				fileName="db/"+i+".txt";
				InputStream in =getResources().getAssets().open(fileName);
				int length = in.available();
				byte [] buffer = new byte[length];
				in.read(buffer);
				in.close();
				res = EncodingUtils.getString(buffer, "gbk");
				// Drops the first four characters before matching, so text inside that prefix is
				// never found.
				res=res.substring(4, res.length());
				if ((matchn=res.indexOf(searchWord))!=-1){
					items[count]=i;
					count++;
					Map<String, Object> item = new HashMap<String, Object>();
					// Snippet example: text length 100 with the match at 80 leaves 20 characters,
					// fewer than 30, so it runs to the end; a match at 10 gives characters 10 to
					// 39.
					if(res.length()-matchn<30)
						res=res.substring(matchn,res.length());
					else
						res=res.substring(matchn, matchn+30);
					// Numbers above 780 are shown as appendix songs counted from 1, so file 783 is
					// labelled appendix 3.
					if (i>780){
						temp=i-780;
						item.put("match", "大本詩歌: 附歌第 "+temp+"首  : \n"+res);
					}
					else
					item.put("match", "大本詩歌: 第 "+i+"首  : \n"+res);
					data.add(item);
				}
				// Stops at 50 stored hits, which also keeps the next write to items inside the
				// array.
				if(count>49){
					break;
					}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		fcount=count;	
	    // The second folder is scanned only if the first left room under the cap, and its hits go
	    // into the slots after fcount.
	    if(count<50)
	    for(int i=1;i<1006;i++){
			try {
				// skip the gaps between the numbered sections
				if(i==28)	i=101;
				else
				if(i==138)	i=201;
				else
				if(i==248)	i=301;
				else
				if(i==330)	i=401;
				else
				if(i==430)	i=501;
				else
				if(i==534)	i=601;
				else
				if(i==619)	i=701;
				else
				if(i==753)	i=801;
				else
				if(i==850)	i=901;
				else
				if(i==916)	i=1001;
				// Because i is replaced before the file is opened, the gap number itself (for
				// example 28) is never read; file 101 is read instead, and i++ then continues at
				// 102.
				fileName="b/"+i+".txt";
				InputStream in =getResources().getAssets().open(fileName);
				int length = in.available();
				byte [] buffer = new byte[length];
				in.read(buffer);
				in.close();
				res = EncodingUtils.getString(buffer, "gbk");
				// This folder drops three leading characters rather than four.
				res=res.substring(3, res.length());
				if ((matchn=res.indexOf(searchWord))!=-1){
						items[count]=i;
						count++;
						Map<String, Object> item = new HashMap<String, Object>();
						
						if(res.length()-matchn<30)
							res=res.substring(matchn,res.length());
						else
							res=res.substring(matchn, matchn+30);
	
						item.put("match", "補充本詩歌: 第 "+i+"首  : \n"+res);
	
						data.add(item);
	
				}
	            if(count>49)
	            	break;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The fallback runs only with zero hits, so count and items start again from slot 0.
		if(count==0){
		for(int i=1;i<787;i++){
			try {
				fileName="sdb/"+i+".txt";
				InputStream in =getResources().getAssets().open(fileName);
				int length = in.available();
				byte [] buffer = new byte[length];
				in.read(buffer);
				in.close();
				res = EncodingUtils.getString(buffer, "gbk");
				res=res.substring(4, res.length());
				if ((matchn=res.indexOf(searchWord))!=-1){
					items[count]=i;
					count++;
					Map<String, Object> item = new HashMap<String, Object>();
					if(res.length()-matchn<30)
						res=res.substring(matchn,res.length());
					else
						res=res.substring(matchn, matchn+30);
					if (i>780){
						temp=i-780;
						item.put("match", "大本詩歌: 附歌第 "+temp+"首  : \n"+res);
					}
					else
					item.put("match", "大本詩歌: 第 "+i+"首  : \n"+res);
					
					data.add(item);
				}

	            if(count>49){
					break;
				}
					
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	    fcount=count;	
	    if(count<50)
	    for(int i=1;i<1006;i++){
			try {
				if(i==28)	i=101;
				else
				if(i==138)	i=201;
				else
				if(i==248)	i=301;
				else
				if(i==330)	i=401;
				else
				if(i==430)	i=501;
				else
				if(i==534)	i=601;
				else
				if(i==619)	i=701;
				else
				if(i==753)	i=801;
				else
				if(i==850)	i=901;
				else
				if(i==916)	i=1001;
				fileName="sb/"+i+".txt";
				InputStream in =getResources().getAssets().open(fileName);
				int length = in.available();
				byte [] buffer = new byte[length];
				in.read(buffer);
				in.close();
				res = EncodingUtils.getString(buffer, "gbk");
				res=res.substring(3, res.length());
				if ((matchn=res.indexOf(searchWord))!=-1){
						items[count]=i;
						count++;
						Map<String, Object> item = new HashMap<String, Object>();
						
						if(res.length()-matchn<30)
							res=res.substring(matchn,res.length());
						else
							res=res.substring(matchn, matchn+30);
	
						item.put("match", "補充本詩歌: 第 "+i+"首  : \n"+res);
	
						data.add(item);
	
				}
	            if(count>49)
	            	break;
			} 
			catch (Exception e) { e.printStackTrace();}
		}
		}
	    
		listView= new ListView(this);
		SimpleAdapter adapter = new SimpleAdapter(this,data,R.layout.textview,
				new String[]{"match"},new int[]{R.id.textv});
		// The title counts the hits from both folders of whichever pass ran.
		if(count!= 0)
			this.setTitle("共有匹配"+count+"首詩歌");	
        else
        	this.setTitle("找不到匹配");	
		listView.setAdapter(adapter);  
		setContentView(listView);
		AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener()
		{

			  public void onItemClick(AdapterView<?> parent, View view,
			    int position, long id)
			  {	
				  // Rows before fcount open with "db" and later rows with "xb"; if the first
				  // folder gave nothing, every row opens with "xb". The fallback pass uses the
				  // same split.
				  if(fcount!=0){	  
					  if(position<fcount) 
						  sele ="db";
					  else  sele="xb";  
				  }else  sele="xb"; 
				  Intent intent = new Intent();
				  intent.setClass(content.this, maintouch.class);
				  Bundle b=new Bundle();
				  b.putInt("nu", items[position]);
				  b.putString("sel", sele);
				  b.putString("page", page);
				  intent.putExtras(b);	
				  // A negative request code means onActivityResult is not called for this launch.
				  startActivityForResult(intent,-1);
			  }
			 };

			 listView.setOnItemClickListener(listener);

	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
	// Hands RESULT_OK and the launching intent back before finishing.
	if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK, getIntent());
			finish();
		
	} return super.onKeyDown(keyCode, event);  
	}
}
