/*
 * Checks getnum's two lookups from a book tag and a number: getsn gives the gallery page and getmn
 * the MIDI array index. A number that falls in no range for its tag is returned unchanged.
 */
package com.example.song;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GetnumTest {
	private static int sn(String sele, int nu) {
		// Builds a fresh getnum for each assertion, so no case depends on another.
		return new getnum(sele, nu).getsn();
	}

	private static int mn(String sele, int nu) {
		return new getnum(sele, nu).getmn();
	}

	@Test
	public void getsnMapsEachBooksRanges() {
		assertEquals(17, sn("db", 1));
		assertEquals(58, sn("db", 41));
		assertEquals(161, sn("db", 138));
		assertEquals(872, sn("db", 786));
		assertEquals(16, sn("xb", 1));
		assertEquals(38, sn("xb", 101));
		assertEquals(205, sn("xb", 703));
		assertEquals(302, sn("xb", 1001));
	}

	@Test
	public void getmnGivesTheMidiIndex() {
		assertEquals(199, mn("db", 200));
		assertEquals(154, mn("xb", 415));
		assertEquals(336, mn("xb", 1001));
	}

	@Test
	public void aNumberInNoRangeComesBackUnchanged() {
		// For each of these numbers, no mapped range matches its tag, so the input itself comes
		// back.
		assertEquals(900, sn("db", 900));
		assertEquals(50, sn("xb", 50));
		assertEquals(445, mn("xb", 445));
		assertEquals(7, sn("n", 7));
	}
}
