/*
 * An ImageView subclass whose constructor only hands the context to ImageView.
 */
package com.example.song;

import android.content.Context;
import android.widget.ImageView;

/**
 * One song page in the gallery. GalleryAdapter builds it with the decoded page's width and
 * height; the view fits the bitmap to its bounds by ImageView's default scale type, and
 * maintouch's pinch zoom resizes those bounds.
 */
public class MyImageViewTouchBase extends ImageView {
	public MyImageViewTouchBase(Context context, int imageWidth, int imageHeight) {
		super(context);
	}
}
