/*
 * Runs content, the search screen, on a word passed as the "cw" extra. It reads the title's count
 * and each list row's "match" snippet. Tapping a row starts maintouch with the song's book number,
 * its tag and "search". The expected rows rest on the song text data the app ships, so they change
 * when that text does.
 */
package com.example.song;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	private static content search(String word) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), content.class).putExtra("cw", word);
		return Robolectric.buildActivity(content.class, intent).setup().get();
	}

	private static ListView list(content search) {
		// The list is the first child of the activity's content frame.
		return (ListView) ((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static String row(content search, int position) {
		// Each row is a map, and its shown text is under the key "match".
		return (String) ((Map<?, ?>) list(search).getItemAtPosition(position)).get("match");
	}

	@Test
	public void aWordInTwoDbSongsAndOneXbSongListsThreeAndOpensTheTappedOne() {
		content search = search("恩典");
		assertEquals("共有匹配3首詩歌", search.getTitle().toString());
		assertEquals("大本詩歌: 第 1首  : \n恩典如同細雨，\n滋潤乾渴心房。\n", row(search, 0));
		assertEquals("大本詩歌: 第 2首  : \n恩典，\n腳步不再徬徨。\n", row(search, 1));
		assertEquals("補充本詩歌: 第 1首  : \n恩典扶持；\n波浪雖然洶湧，\n心中仍有平安。\n", row(search, 2));
		// Position 2 is the third row, the xb song, and no view is needed for the click.
		list(search).performItemClick(null, 2, 0);
		Intent song = shadowOf(search).getNextStartedActivity();
		assertEquals(maintouch.class.getName(), song.getComponent().getClassName());
		// nu is the song's number in its book, 1 here, not a gallery page.
		assertEquals(1, song.getIntExtra("nu", 0));
		assertEquals("xb", song.getStringExtra("sel"));
		assertEquals("search", song.getStringExtra("page"));
	}

	@Test
	public void aWordOnlyInTheSimplifiedCopiesIsFoundBySecondPass() {
		content search = search("轻");
		// No traditional copy holds the word, so both hits come from the simplified texts, one db
		// and one xb.
		assertEquals("共有匹配2首詩歌", search.getTitle().toString());
		assertEquals("大本詩歌: 第 1首  : \n轻声歌唱；\n恩典如同细雨，\n滋润干渴心房。\n", row(search, 0));
		list(search).performItemClick(null, 0, 0);
		assertEquals("db", shadowOf(search).getNextStartedActivity().getStringExtra("sel"));
		list(search).performItemClick(null, 1, 0);
		assertEquals("xb", shadowOf(search).getNextStartedActivity().getStringExtra("sel"));
	}

	@Test
	public void aWordInNoSongFindsNothing() {
		assertEquals("找不到匹配", search("沒有這句").getTitle().toString());
	}

	@Test
	public void aSnippetIsThirtyCharactersAndAnAppendixSongIsLabelled() {
		// The snippet stops at 30 characters, newlines included: three lines of 7 characters each
		// with its newline make 24, and the 6 characters of the fourth line reach 30.
		assertEquals("大本詩歌: 第 1首  : \n晨光照耀山谷，\n溪水輕聲歌唱；\n恩典如同細雨，\n滋潤乾渴心房", row(search("晨光"), 0));
		// An appendix song gets its own label before its number.
		assertEquals("大本詩歌: 附歌第 1首  : \n讚美，\n黃昏同心敬拜。\n", row(search("讚美"), 0));
	}

	@Test
	public void backHandsTheIntentBack() {
		content search = search("恩典");
		// Back ends the search screen with RESULT_OK and the intent that opened it.
		search.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
		assertEquals(search.getIntent(), shadowOf(search).getResultIntent());
	}
}
