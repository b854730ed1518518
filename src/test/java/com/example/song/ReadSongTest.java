/*
 * Checks which gallery page maintouch opens at and how the gallery is filled for each book and
 * contents tag. It also checks that a fling of any speed moves exactly one page. The scroll is run
 * by stepping Robolectric's main looper.
 */
package com.example.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReadSongTest {
	private static Gallery gallery(maintouch activity) {
		return (Gallery) activity.findViewById(R.id.g1);
	}

	@Test
	public void eachBookOpensAtTheMappedPageWithItsImage() {
		Gallery pages = gallery(Songs.open(200, "db", "main"));
		// The position is the page mapped for the number, not the number: db 200 opens at 222 and
		// xb 445 at 264.
		assertEquals(222, pages.getSelectedItemPosition());
		assertEquals(db.images.length, pages.getCount());
		assertTrue(pages.getSelectedView() instanceof MyImageViewTouchBase);
		assertNotNull(((ImageView) pages.getSelectedView()).getDrawable());
		assertEquals(264, gallery(Songs.open(445, "xb", "main")).getSelectedItemPosition());
		// A new song sits at its number plus 4, so song 3 is position 7.
		assertEquals(7, gallery(Songs.open(3, "n", "main")).getSelectedItemPosition());
	}

	@Test
	public void contentsPagesKeepTheirNumberAndNewSongsContentsOpenPageOne() {
		// A dbm number keeps its value as the position, and the xbm gallery holds every page in
		// b.bis.
		assertEquals(5, gallery(Songs.open(5, "dbm", "main")).getSelectedItemPosition());
		assertEquals(b.bis.length, gallery(Songs.open(5, "xbm", "main")).getCount());
		// An nm number is dropped and the gallery opens at position 1.
		assertEquals(1, gallery(Songs.open(9, "nm", "main")).getSelectedItemPosition());
	}

	@Test
	public void aSwipeMovesOnePageHoweverFast() {
		Gallery g = gallery(Songs.open(200, "db", "main"));
		// The events can be null because MyGallery's onFling reads only velocityX. A negative
		// value steps forward one page from 222 to 223.
		g.onFling(null, null, -20000, 0);
		settle();
		assertEquals(223, g.getSelectedItemPosition());
		g.onFling(null, null, 20000, 0);
		settle();
		assertEquals(222, g.getSelectedItemPosition());
	}

	/** Runs the gallery's scroll frame by frame for at most two seconds. */
	private static void settle() {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// 120 frames of 16 ms come to about two seconds. The loop ends early once the looper has
		// nothing left to run.
		for (int frame = 0; frame < 120 && !looper.isIdle(); frame++) {
			SystemClock.sleep(16);
			looper.runOneTask();
		}
	}
}
