/*
 * Fills a Gallery with one full-screen MyImageViewTouchBase per image, taking each bitmap from the
 * resource-id array chosen by the selector string given at construction. getCount and getView
 * branch the same way: "db" and "xb" each pick their own array, and any other value falls through
 * to n.nimages, so the count and the positions always refer to one array.
 */
package com.example.song;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

public class GalleryAdapter extends BaseAdapter {
	private Context context;
	private String seles;
	public GalleryAdapter(Context context,String sele) {
		this.context = context;
		this.seles=sele;
	}

	public int getCount() {
		if(seles.equals("db")){
			return db.images.length;
		}else
		if(seles.equals("xb")){
			return b.bis.length;
		}else{
			return n.nimages.length;
		}
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Decodes a new bitmap on every call and never reuses convertView; the touch view is built
	 * with the bitmap's own width and height before the bitmap is attached.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		Bitmap bmp;
		if(seles.equals("db")){
			bmp= BitmapFactory.decodeResource(context.getResources(),db.images[position]);
		}else
		if(seles.equals("xb")){
			bmp= BitmapFactory.decodeResource(context.getResources(),b.bis[position]);
		}else{
			bmp= BitmapFactory.decodeResource(context.getResources(),n.nimages[position]);
		}
		MyImageViewTouchBase view = new MyImageViewTouchBase(context,
				bmp.getWidth(), bmp.getHeight());
		view.setLayoutParams(new Gallery.LayoutParams(
				Gallery.LayoutParams.FILL_PARENT,
				Gallery.LayoutParams.FILL_PARENT));
		view.setImageBitmap(bmp);
		return view;
	}
}
