/*
 * Drives the home screen under Robolectric. Each test launches MainActivity through the package's
 * launch intent and types into the field. It then clicks a button found by its tag and reads the
 * intent started, the latest toast or whether the activity is finishing. The tag lookups tie these
 * tests to the tags on the buttons in R.layout.main.
 */
package com.example.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity home(String word) {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.example.song");
		// Fails if the launcher entry stops pointing at MainActivity, so these tests also cover
		// how the app is entered.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		((EditText) activity.findViewById(R.id.word)).setText(word);
		return activity;
	}

	@Test
	public void bookButtonOpensTheSongFromHome() {
		MainActivity activity = home("200");
		activity.getWindow().getDecorView().findViewWithTag("db").performClick();
		Intent song = shadowOf(activity).getNextStartedActivity();
		assertEquals(maintouch.class.getName(), song.getComponent().getClassName());
		assertEquals(200, song.getIntExtra("nu", 0));
		assertEquals("db", song.getStringExtra("sel"));
		assertEquals("main", song.getStringExtra("page"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void contentsButtonOpensPageOneWhateverTheField() {
		MainActivity activity = home("");
		activity.getWindow().getDecorView().findViewWithTag("xbm").performClick();
		Intent song = shadowOf(activity).getNextStartedActivity();
		assertEquals(1, song.getIntExtra("nu", 0));
		assertEquals("xbm", song.getStringExtra("sel"));
	}

	@Test
	public void fieldWithNoNumberStartsNothing() {
		MainActivity activity = home("恩典");
		activity.getWindow().getDecorView().findViewWithTag("n").performClick();
		// parseInt rejects the text, so open returns before startActivity and nothing is queued;
		// only the toast shows.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("請輸入詩歌編號", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchButtonStartsTheSearchWithTheField() {
		MainActivity activity = home("恩典");
		// The search button carries the tag "cw", the same string as the extra it sends.
		activity.getWindow().getDecorView().findViewWithTag("cw").performClick();
		Intent search = shadowOf(activity).getNextStartedActivity();
		assertEquals(content.class.getName(), search.getComponent().getClassName());
		assertEquals("恩典", search.getStringExtra("cw"));
	}
}
