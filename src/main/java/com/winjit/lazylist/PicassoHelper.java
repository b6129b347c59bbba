/*
 * Holds one image request; setDefaultDrawable and setStatusListener must come before apply, which
 * reads the drawable when it builds the request and hands this helper to PicassoDrawableCallback.
 */
package com.winjit.lazylist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import unnamed.PicassoDrawableCallback;

/**
 * Loads one url into an ImageView with Picasso, the default drawable as its placeholder, and
 * tells the status listener how it went.
 */
public class PicassoHelper {
	public Context context;
	public ImageView imageView;
	public String strImageUrl;
	public Bitmap defaultBitmap;
	public Drawable defaultDrawable;
	public StatusListener mStatusListener;

	public interface StatusListener {
		void onSuccess();

		void onError();
	}

	public PicassoHelper(Context context, ImageView imageView, String url) {
		this.context = context;
		this.imageView = imageView;
		this.strImageUrl = url;
	}

	public void setDefaultDrawable(Drawable drawable) {
		defaultDrawable = drawable;
	}

	public void setStatusListener(StatusListener listener) {
		mStatusListener = listener;
	}

	public void apply() {
		RequestCreator request = Picasso.with(context).load(strImageUrl);
		// A placeholder is set only when a default drawable was given.
		if (defaultDrawable != null) {
			request.placeholder(defaultDrawable);
		}
		// The callback gets this helper, so it can reach mStatusListener when the load succeeds or
		// fails.
		request.into(imageView, new PicassoDrawableCallback(this));
	}
}
