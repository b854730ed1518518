/*
 * Turns every fling into a single arrow-key step of the gallery, so the selection moves one page
 * in the direction of the swipe.
 */
package com.example.song;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * The song pages' gallery, inflated from R.layout.contents as R.id.g1. A swipe moves one page,
 * however fast it is.
 */
public class MyGallery extends Gallery {
	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A positive velocityX is a swipe to the right, which steps back a page; only the sign is
		// used, never the speed.
		onKeyDown(velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
		return true;
	}
}
