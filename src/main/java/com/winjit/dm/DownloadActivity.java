package com.winjit.dm;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screens that download: it hands out the app's one DownloadManager, whose callbacks
 * reach the screen in front on the main thread.
 */
public abstract class DownloadActivity extends AppCompatActivity {

	public DownloadManager getDownloadManager() {
		DownloadManager manager = DownloadManager.getInstance(getApplicationContext());
		manager.activity = this;
		return manager;
	}

	@Override
	protected void onResume() {
		super.onResume();
		DownloadManager.getInstance(getApplicationContext()).activity = this;
	}

	@Override
	protected void onDestroy() {
		DownloadManager manager = DownloadManager.getInstance(getApplicationContext());
		if (manager.activity == this) {
			manager.activity = null;
		}
		super.onDestroy();
	}

	public abstract void onItemDownloadProgressChanged(String downloadId, int downloadProgress);

	public abstract void onDownloadStatusChanged(DownloadManager.Status status, String downloadId, String filePath);

	public abstract void onDownloadStatusChanged(Downloader.DownloadStatus status, String downloadId, String filePath);
}
