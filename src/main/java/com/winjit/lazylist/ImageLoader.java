package com.winjit.lazylist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BitmapLoadTask;
import unnamed.PhotoToLoad;

/**
 * Shows images from the web in ImageViews: from memory when cached, otherwise the stub image while
 * a pool thread fetches the image through a file cache in the app's cache folder.
 */
public class ImageLoader {
	/** Holds null for a url whose fetch failed, so it is tried again on the next display. */
	public Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	public Handler handler = new Handler(Looper.getMainLooper());
	public int stub_id;
	final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	final ExecutorService executorService = Executors.newFixedThreadPool(5);
	final File cacheDir;

	public ImageLoader(Context context, int stubResId) {
		stub_id = stubResId;
		cacheDir = new File(context.getCacheDir(), "LazyList");
		cacheDir.mkdirs();
	}

	public void DisplayImage(String url, ImageView imageView) {
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			executorService.submit(new BitmapLoadTask(this, new PhotoToLoad(this, url, imageView)));
			imageView.setImageResource(stub_id);
		}
	}

	/** True when the view has since been given another url. */
	public boolean imageViewReused(PhotoToLoad photoToLoad) {
		return isReused(photoToLoad.imageView, photoToLoad.url);
	}

	boolean isReused(ImageView imageView, String url) {
		String tag = imageViews.get(imageView);
		return tag == null || !tag.equals(url);
	}

	/** From the file cache, or downloaded into it first; null on failure. */
	public Bitmap getBitmap(String url) {
		File file = new File(cacheDir, String.valueOf(url.hashCode()));
		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
		if (bitmap != null) {
			return bitmap;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int count;
			while ((count = is.read(buffer)) != -1) {
				os.write(buffer, 0, count);
			}
			os.close();
			is.close();
			conn.disconnect();
			return BitmapFactory.decodeFile(file.getPath());
		} catch (Throwable ex) {
			ex.printStackTrace();
			file.delete();
			return null;
		}
	}
}
