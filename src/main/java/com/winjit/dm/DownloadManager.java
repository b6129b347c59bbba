/*
 * Runs downloads on a thread pool and records each one in a private preferences file under two
 * keys, "path:"+url for the target file and "status:"+url for its Status. startDownload or
 * setAutoResume call execute, which marks the URL IN_PROGRESS, tells the current screen and queues
 * a Downloader; the Downloader calls onProgress and onFinished from its pool thread. Those update
 * the stored status and the optional notification on that thread and post screen callbacks to the
 * main thread, where the activity field is read at delivery time.
 */
package com.winjit.dm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's one manager of downloads, keyed by their URL. Status and file path are kept in preferences, so they survive a
 * restart of the app; callbacks reach the DownloadActivity in front on the main thread.
 */
public class DownloadManager {

	public enum Status {
		IN_PROGRESS, COMPLETE, INCOMPLETE
	}

	private static final String CHANNEL_ID = "downloads";
	private static DownloadManager instance;

	final Context context;
	final SharedPreferences store;
	final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * One thread with an unbounded queue: downloads run one at a time in start order unless
	 * setMaxConcurrentDownloads raises the count.
	 */
	final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());
	/** Downloads that a previous run left IN_PROGRESS, until setAutoResume decides on them. */
	final List<String> interrupted = new ArrayList<String>();
	DownloadActivity activity;
	boolean showNotification, retryOnFailure;

	public static synchronized DownloadManager getInstance(Context context) {
		// A new manager replaces the held one when the application context differs; otherwise
		// every caller shares one instance and its executor.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new DownloadManager(context.getApplicationContext());
		}
		return instance;
	}

	DownloadManager(Context context) {
		this.context = context;
		store = context.getSharedPreferences("DownloadManager", Context.MODE_PRIVATE);
		// A status still IN_PROGRESS at construction was left by a run that stopped mid-download;
		// such URLs wait in interrupted until setAutoResume decides.
		for (String key : store.getAll().keySet()) {
			if (key.startsWith("status:") && Status.IN_PROGRESS.name().equals(store.getString(key, ""))) {
				interrupted.add(key.substring("status:".length()));
			}
		}
	}

	public void setShowNotification(boolean showNotification) {
		this.showNotification = showNotification;
	}

	public void setRetryOnFailure(boolean retryOnFailure) {
		this.retryOnFailure = retryOnFailure;
	}

	/**
	 * On true, restarts the downloads that a previous run left IN_PROGRESS; on false, marks them
	 * INCOMPLETE.
	 */
	public void setAutoResume(boolean autoResume) {
		// Iterating a copy lets each URL be removed from interrupted inside the loop; a second
		// call finds the list empty.
		for (String url : new ArrayList<String>(interrupted)) {
			interrupted.remove(url);
			if (autoResume) {
				execute(url);
			} else {
				setStatus(url, Status.INCOMPLETE);
			}
		}
	}

	public void setMaxConcurrentDownloads(int max) {
		// ThreadPoolExecutor does not allow a maximum below the core size, so growing sets the
		// maximum first and shrinking lowers the core first: 1 to 3 sets max 3 then core 3, 3 to 2
		// sets core 2 then max 2. With the unbounded queue, the core size sets how many run at
		// once.
		if (max > executor.getMaximumPoolSize()) {
			executor.setMaximumPoolSize(max);
			executor.setCorePoolSize(max);
		} else {
			executor.setCorePoolSize(max);
			executor.setMaximumPoolSize(max);
		}
	}

	/**
	 * Registers a download of url into parentPath/fileName; a null parentPath means the app's
	 * cache folder on external storage.
	 */
	public void addDownload(String url, String parentPath, String fileName) {
		if (parentPath == null) {
			parentPath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/cache/";
		}
		store.edit().putString("path:" + url, new File(parentPath, fileName).getPath()).commit();
	}

	public void startDownload(String url) throws MalformedURLException {
		// Built only to validate: a malformed url throws before anything is stored or queued.
		new URL(url);
		if (!store.contains("path:" + url)) {
			// An unregistered URL gets the default folder and its last path segment as file name,
			// so .../clips/abs.mp4 saves as abs.mp4.
			addDownload(url, null, url.substring(url.lastIndexOf('/') + 1));
		}
		execute(url);
	}

	private void execute(String url) {
		setStatus(url, Status.IN_PROGRESS);
		onStatusChanged(url, Status.IN_PROGRESS, Downloader.DownloadStatus.DOWNLOADING);
		executor.execute(new Downloader(this, url, getDownloadedFilePath(url)));
	}

	/** Null for a URL that was never started. */
	public Status getDownloadStatus(String url) {
		String status = store.getString("status:" + url, null);
		return status == null ? null : Status.valueOf(status);
	}

	public String getDownloadedFilePath(String url) {
		return store.getString("path:" + url, null);
	}

	private void setStatus(String url, Status status) {
		store.edit().putString("status:" + url, status.name()).commit();
	}

	void onProgress(final String url, final int percent) {
		notifyProgress(url, percent, false);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (activity != null) {
					activity.onItemDownloadProgressChanged(url, percent);
				}
			}
		});
	}

	void onFinished(String url, Downloader.DownloadStatus downloadStatus) {
		// The status is stored before notifyProgress, which reads it back to choose between the
		// complete and failed text.
		Status status = downloadStatus == Downloader.DownloadStatus.COMPLETED ? Status.COMPLETE : Status.INCOMPLETE;
		setStatus(url, status);
		notifyProgress(url, 100, true);
		onStatusChanged(url, status, downloadStatus);
	}

	private void onStatusChanged(final String url, final Status status, final Downloader.DownloadStatus downloadStatus) {
		final String path = getDownloadedFilePath(url);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (activity != null) {
					// Both overloads are called, so the screen gets the manager's Status and the
					// Downloader's DownloadStatus for the same event.
					activity.onDownloadStatusChanged(status, url, path);
					activity.onDownloadStatusChanged(downloadStatus, url, path);
				}
			}
		});
	}

	@SuppressWarnings("deprecation")
	private void notifyProgress(String url, int percent, boolean finished) {
		if (!showNotification) {
			return;
		}
		try {
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification.Builder builder;
			// Channels exist from API 26; creating a channel that already exists leaves it
			// unchanged, so this can run on each update.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_LOW));
				builder = new Notification.Builder(context, CHANNEL_ID);
			} else {
				builder = new Notification.Builder(context);
			}
			builder.setContentTitle(url.substring(url.lastIndexOf('/') + 1));
			if (finished) {
				boolean complete = getDownloadStatus(url) == Status.COMPLETE;
				builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
						.setContentText(complete ? "Download complete" : "Download failed");
			} else {
				builder.setSmallIcon(android.R.drawable.stat_sys_download).setOngoing(true)
						.setContentText(percent + "%").setProgress(100, percent, false);
			}
			// url.hashCode() as id makes every progress update and the final message replace one
			// notification per URL; the final one is not ongoing, so it can be swiped away.
			nm.notify(url.hashCode(), builder.build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
