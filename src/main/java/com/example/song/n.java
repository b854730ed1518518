/*
 * A static table of drawable ids for the new-songs book; an id's index is its gallery position,
 * and the table's length is that gallery's page count.
 */
package com.example.song;

/**
 * Holds the page ids for the new-songs book, in the order GalleryAdapter shows them: front pages
 * 0-4, then new songs 1-10 on pages 5-14 (maintouch adds 4 to the song number).
 */
public class n {

	public static int[] nimages = {R.drawable.n0, R.drawable.n1, R.drawable.n2, R.drawable.n3, R.drawable.n4, R.drawable.n5, R.drawable.n6,
			R.drawable.n7, R.drawable.n8, R.drawable.n9, R.drawable.n10, R.drawable.n11, R.drawable.n12, R.drawable.n13,
			R.drawable.n14};

}
