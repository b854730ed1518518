/*
 * Tests the panel's play and stop buttons on maintouch. Each song's two tracks come from parallel
 * tables indexed by getmn's result. For the three refusal cases, the test checks the toast and
 * that no player exists. The play button is reached three ways: the menu key, the always-shown
 * setting and the long-press menu. The last test follows the players through stop and through the
 * activity's pause, restart and destroy.
 */
package com.example.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	@Before
	public void everyTrackHasMediaInfo() {
		// Runs before each test, because no player can prepare a source without media info.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	/** Opens the song and its panel by the menu key. */
	private static maintouch withPanel(int nu, String sel) {
		maintouch song = Songs.open(nu, sel, "main");
		Songs.key(song, KeyEvent.KEYCODE_MENU);
		return song;
	}

	private static String label(maintouch song) {
		return ((TextView) song.findViewById(R.id.playt)).getText().toString();
	}

	@Test
	public void playPauseResumeAndStopBothTracksOfADbSong() {
		maintouch song = withPanel(200, "db");
		song.findViewById(R.id.play).performClick();
		// db 200 maps to MIDI index 199, and the second track uses the same index in mdbc.midc.
		assertEquals(mdb.mid[199], shadowOf(song.mplay).getSourceResId());
		assertEquals(mdbc.midc[199], shadowOf(song.mplayc).getSourceResId());
		assertTrue(song.mplay.isPlaying() && song.mplayc.isPlaying());
		song.findViewById(R.id.play).performClick();
		assertFalse(song.mplay.isPlaying() || song.mplayc.isPlaying());
		// A second click pauses both tracks and changes the label; a third resumes them and
		// restores the play label.
		assertEquals("暫停", label(song));
		song.findViewById(R.id.play).performClick();
		assertTrue(song.mplay.isPlaying() && song.mplayc.isPlaying());
		assertEquals("播放", label(song));
		song.findViewById(R.id.paus).performClick();
		// Stop drops both players, so the next play builds new ones.
		assertNull(song.mplay);
		assertNull(song.mplayc);
	}

	@Test
	public void anXbSongPlaysItsOwnTracksFromTheAlwaysShownPanel() {
		// Stored before the screen opens, so the panel is already visible without the menu key.
		RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit().putInt("setshowhide", 1).commit();
		maintouch song = Songs.open(415, "xb", "main");
		song.findViewById(R.id.play).performClick();
		// xb 415 maps to index 154 in both xb tables.
		assertEquals(mb.mbs[154], shadowOf(song.mplay).getSourceResId());
		assertEquals(mbc.mbcs[154], shadowOf(song.mplayc).getSourceResId());
		assertTrue(song.mplay.isPlaying() && song.mplayc.isPlaying());
	}

	@Test
	public void songsWithoutMidiAndContentsPagesRefuse() {
		// Three refusals: xb 445 passes getmn unchanged and has no MIDI, a contents tag never
		// plays, and the new-songs book has no tracks.
		String[][] cases = {{"445", "xb", "對不起!新的詩歌還沒有MIDI檔."}, {"5", "dbm", "對不起!目錄不能播放"},
				{"3", "n", "對不起!新歌頌詠目前沒有播放文件"}};
		for (String[] c : cases)
			for (boolean byContextMenu : new boolean[] {false, true}) {
				maintouch song = byContextMenu ? Songs.open(Integer.parseInt(c[0]), c[1], "main") : withPanel(Integer.parseInt(c[0]), c[1]);
				if (byContextMenu)
					Songs.setting(song, R.id.showmenu);
				// Cleared so the toast read below can only come from this click.
				ShadowToast.reset();
				song.findViewById(R.id.play).performClick();
				assertEquals(c[2], ShadowToast.getTextOfLatestToast());
				assertNull(song.mplay);
			}
	}

	@Test
	public void thePanelShownFromTheContextMenuPlaysSong701() {
		maintouch song = Songs.open(701, "db", "main");
		Songs.setting(song, R.id.showmenu);
		song.findViewById(R.id.play).performClick();
		// db 701 maps to index 700.
		assertEquals(mdb.mid[700], shadowOf(song.mplay).getSourceResId());
		assertTrue(song.mplay.isPlaying());
	}

	@Test
	public void stopReleasesBothTracksAndLeavingTheScreenPausesThemUntilItComesBack() {
		ActivityController<maintouch> screen = Songs.screen(200, "db", "main");
		maintouch song = screen.get();
		Songs.key(song, KeyEvent.KEYCODE_MENU);
		song.findViewById(R.id.play).performClick();
		MediaPlayer[] tracks = {song.mplay, song.mplayc};
		song.findViewById(R.id.paus).performClick();
		// END is the state of a released player, so stop released both.
		for (MediaPlayer track : tracks)
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(track).getState());

		song.findViewById(R.id.play).performClick();
		// Leaving the screen pauses both tracks without dropping them, and coming back resumes the
		// same pair.
		screen.pause().stop();
		assertFalse(song.mplay.isPlaying() || song.mplayc.isPlaying());
		screen.restart().resume();
		assertTrue(song.mplay.isPlaying() && song.mplayc.isPlaying());
		// Read again because stop dropped the first pair and play built this one.
		tracks = new MediaPlayer[] {song.mplay, song.mplayc};
		screen.pause().stop().destroy();
		for (MediaPlayer track : tracks)
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(track).getState());
	}
}
