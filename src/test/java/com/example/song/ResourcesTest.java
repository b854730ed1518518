/*
 * Checks that every id in the page and MIDI tables names a working resource. Page ids must be
 * drawables that BitmapFactory can decode, and MIDI ids raw files that begin with 'M'.
 */
package com.example.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	private final Resources res = RuntimeEnvironment.getApplication().getResources();

	@Test
	public void everyPageIdDecodes() {
		for (int[] pages : new int[][] {b.bis, db.images, n.nimages})
			for (int id : pages) {
				assertEquals("drawable", res.getResourceTypeName(id));
				// The id in hex is the failure message, naming the entry that failed.
				assertNotNull(Integer.toHexString(id), BitmapFactory.decodeResource(res, id));
			}
	}

	@Test
	public void everyMidiIdOpensAsAMidiFile() throws Exception {
		for (int[] tracks : new int[][] {mb.mbs, mbc.mbcs, mdb.mid, mdbc.midc})
			for (int id : tracks)
				try (InputStream in = res.openRawResource(id)) {
					// Only the first byte is read; a standard MIDI file opens with the "MThd"
					// header.
					assertEquals(Integer.toHexString(id), 'M', in.read());
				}
	}
}
