/*
 * Same display path as ImageLoader, but it sets a BitmapDrawable on a cache hit and queues
 * NewBitmapLoadTask with a PhotoRequest on a miss, sharing the parent's caches and thread pool.
 */
package com.winjit.lazylist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import unnamed.NewBitmapLoadTask;
import unnamed.PhotoRequest;

/**
 * ImageLoader's job through PhotoRequest and drawables, on ImageLoader's caches and fetch.
 */
public class ImageLoader_new extends ImageLoader {

	public ImageLoader_new(Context context, int stubResId) {
		super(context, stubResId);
	}

	@Override
	public void DisplayImage(String url, ImageView imageView) {
		// Recorded first, so a task that finishes later can check through imageViewReused whether
		// this view still wants this url.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageDrawable(new BitmapDrawable(imageView.getResources(), bitmap));
		} else {
			executorService.submit(new NewBitmapLoadTask(this, new PhotoRequest(this, url, imageView)));
			imageView.setImageResource(stub_id);
		}
	}

	public boolean imageViewReused(PhotoRequest request) {
		return isReused(request.imageView, request.url);
	}
}
