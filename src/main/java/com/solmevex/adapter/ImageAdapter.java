/*
 * Provides Wallpaper_Entity items to the superclass as fixed-size ImageViews, each filled by
 * ImageLoader from the entity's wallpaper link.
 */
package com.solmevex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.solmevex.parser.Wallpaper_Entity;
import com.solmevex.workoutwithsunnyleone.R;
import com.winjit.lazylist.ImageLoader;

import java.util.ArrayList;

import unnamed.a;

public class ImageAdapter extends a {

	ArrayList<Wallpaper_Entity> arrayListWallpaper;

	private Context context;
	private ImageLoader imageLoader;

	public ImageAdapter(Context context, ArrayList<Wallpaper_Entity> arrayListWallpaper) {
		this.context = context;
		this.arrayListWallpaper = arrayListWallpaper;
		imageLoader = new ImageLoader(context, R.drawable.action_bar_logo);
	}

	@Override
	public int getCount() {
		return arrayListWallpaper.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayListWallpaper.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids repeat every list-size positions; with 5 wallpapers, positions 3 and 8 both give 3.
		return position % arrayListWallpaper.size();
	}

	@Override
	public View getCoverFlowItem(int position, View reuseableView, ViewGroup parent) {
		// A passed-in view is reused and must be an ImageView; a new one is created only when none
		// is given.
		ImageView imageView = (ImageView) reuseableView;

		if (imageView == null) {
			imageView = new ImageView(context);
		}

		// The 300×200 pixel Gallery layout params are applied on every call, including to reused
		// views.
		imageView.setLayoutParams(new Gallery.LayoutParams(300, 200));
		try {

			String Flink = arrayListWallpaper.get(position).getWLink();
			// zzzzzzzzzzzz is set before DisplayImage, so a reused view no longer shows its
			// previous wallpaper.
			imageView.setImageResource(R.drawable.zzzzzzzzzzzz);

			imageLoader.DisplayImage(Flink, imageView);
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imageView;
	}
}
