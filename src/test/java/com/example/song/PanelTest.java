/*
 * Exercises maintouch's control panel and long-press settings through Songs. Tests open a song,
 * toggle the panel with the menu key and click its buttons. They then check visibility, the
 * started activity, the popup, stored preferences or the media player. Settings go to the
 * "setting" preferences, so one test's choice carries into the next screen it opens. The back test
 * and the pinch test also cover how the screen leaves and how two-finger touches reach the
 * gallery.
 */
package com.example.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PanelTest {
	/**
	 * The panel's state is read from R.id.menu2's visibility alone.
	 */
	private static int panel(maintouch song) {
		return song.findViewById(R.id.menu2).getVisibility();
	}

	@Test
	public void theMenuKeyShowsAndHidesThePanel() {
		maintouch song = Songs.open(200, "db", "main");
		// A fresh screen keeps the panel hidden until the menu key is pressed.
		assertEquals(View.INVISIBLE, panel(song));
		Songs.key(song, KeyEvent.KEYCODE_MENU);
		assertEquals(View.VISIBLE, panel(song));
		Songs.key(song, KeyEvent.KEYCODE_MENU);
		assertEquals(View.INVISIBLE, panel(song));
	}

	@Test
	public void homeRestartsTheHomeScreen() {
		maintouch song = Songs.open(200, "db", "main");
		Songs.key(song, KeyEvent.KEYCODE_MENU);
		// The panel must be shown first, since retn sits inside it.
		song.findViewById(R.id.retn).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(song).getNextStartedActivity().getComponent().getClassName());
		assertTrue(song.isFinishing());
	}

	@Test
	public void helpOpensThePopupAndATapClosesIt() {
		maintouch song = Songs.open(200, "db", "main");
		Songs.key(song, KeyEvent.KEYCODE_MENU);
		song.findViewById(R.id.grn).performClick();
		PopupWindow help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(help.isShowing());
		// The popup closes from a tap on its own help view, not from outside it.
		help.getContentView().findViewById(R.id.help).performClick();
		assertFalse(help.isShowing());
	}


	@Test
	public void aPresetAndAStepAreSavedAndApplied() {
		maintouch song = Songs.open(200, "db", "main");
		Songs.setting(song, R.id.small);
		// The small preset stores 25 under "stextsize".
		assertEquals(25, song.getSharedPreferences("setting", 0).getInt("stextsize", 0));
		Songs.setting(song, R.id.inc);
		// A step adds 2 to the stored size: 25 becomes 27.
		assertEquals(27, song.getSharedPreferences("setting", 0).getInt("stextsize", 0));
		// The new size is also applied at once to the panel's helpt text.
		assertEquals(27f, ((TextView) song.findViewById(R.id.helpt)).getTextSize(), 0.01f);
	}

	@Test
	public void alwaysShowShowsTheNextSongsPanel() {
		Songs.setting(Songs.open(200, "db", "main"), R.id.alwayshow);
		// The choice is stored, so song 201 opens with its panel shown and no key pressed.
		assertEquals(View.VISIBLE, panel(Songs.open(201, "db", "main")));
	}

	@Test
	public void backFromHomeRestartsItAndFromSearchHandsTheIntentBack() {
		// ShadowMediaPlayer needs media info for a source before it can prepare and play. This
		// gives every source a 60-second track with no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		maintouch fromHome = Songs.open(200, "db", "main");
		Songs.key(fromHome, KeyEvent.KEYCODE_MENU);
		fromHome.findViewById(R.id.play).performClick();
		// The player is kept here because back sets the field to null.
		MediaPlayer playing = fromHome.mplay;
		Songs.key(fromHome, KeyEvent.KEYCODE_BACK);
		assertFalse(playing.isPlaying());
		// Back both stops the player and clears the field, so no track outlives the screen.
		assertNull(fromHome.mplay);
		assertEquals(MainActivity.class.getName(), shadowOf(fromHome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(fromHome.isFinishing());

		maintouch fromSearch = Songs.open(200, "db", "search");
		Songs.key(fromSearch, KeyEvent.KEYCODE_BACK);
		// From the search screen, back returns RESULT_OK with the intent that opened the song. It
		// starts nothing, so content stays below.
		assertEquals(Activity.RESULT_OK, shadowOf(fromSearch).getResultCode());
		assertEquals(fromSearch.getIntent(), shadowOf(fromSearch).getResultIntent());
		assertNull(shadowOf(fromSearch).getNextStartedActivity());
	}

	@Test
	public void twoFingersSpreadingEnlargeThePage() {
		maintouch song = Songs.open(200, "db", "main");
		Gallery gallery = (Gallery) song.findViewById(R.id.g1);
		gallery.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// ACTION_POINTER_DOWN with index 1 in the pointer-index bits marks the second finger
		// landing at (100, 200).
		gallery.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200));
		// The second finger moves from y 200 to 300, so the fingers spread from 100 to 200 apart.
		gallery.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 300));
		// The zoom shows in the page view's layout params, since the pinch resizes the view's
		// bounds.
		assertTrue(gallery.getSelectedView().getLayoutParams().width > 480);
	}

	/** A touch at (100, 100) and, for all but ACTION_DOWN, a second finger at (x, y). */
	private static MotionEvent touch(int action, float x, float y) {
		// ACTION_DOWN carries only the first finger; every later event carries both.
		int count = action == MotionEvent.ACTION_DOWN ? 1 : 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = i == 0 ? 100 : x;
			coords[i].y = i == 0 ? 100 : y;
		}
		// Down and event times are 0, precision is 1 on both axes, and meta state, buttons,
		// device, edges, source and flags are all 0.
		return MotionEvent.obtain(0, 0, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}
}
