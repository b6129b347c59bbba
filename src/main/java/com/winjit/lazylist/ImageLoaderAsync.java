package com.winjit.lazylist;

import android.os.AsyncTask;
import android.widget.ImageView;

import unnamed.AsyncDisplayHandler;

/**
 * Fetches one image into the loader's memory cache in the background, then shows it through
 * AsyncDisplayHandler's message 10.
 */
public class ImageLoaderAsync extends AsyncTask<Void, Void, Void> {
	public ImageLoader loader;
	public String url;
	public ImageView imageView;
	final AsyncDisplayHandler displayHandler = new AsyncDisplayHandler(this);

	public ImageLoaderAsync(ImageLoader loader, String url, ImageView imageView) {
		this.loader = loader;
		this.url = url;
		this.imageView = imageView;
	}

	@Override
	protected Void doInBackground(Void... params) {
		loader.memoryCache.put(url, loader.getBitmap(url));
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		displayHandler.sendEmptyMessage(10);
	}
}
