/*
 * Runs on DownloadManager's executor: run fetches the URL into filePath, tries once more when the
 * manager's retryOnFailure is set, then reports COMPLETED or FAILED through onFinished a single
 * time.
 */
package com.winjit.dm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one URL into its file over HTTP and reports progress and its end to the manager.
 */
public class Downloader implements Runnable {

	public enum DownloadStatus {
		DOWNLOADING, COMPLETED, FAILED
	}

	final DownloadManager manager;
	final String url;
	final String filePath;

	Downloader(DownloadManager manager, String url, String filePath) {
		this.manager = manager;
		this.url = url;
		this.filePath = filePath;
	}

	@Override
	public void run() {
		boolean done = fetch();
		if (!done && manager.retryOnFailure) {
			done = fetch();
		}
		manager.onFinished(url, done ? DownloadStatus.COMPLETED : DownloadStatus.FAILED);
	}

	boolean fetch() {
		File file = new File(filePath);
		HttpURLConnection connection = null;
		try {
			file.getParentFile().mkdirs();
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Status 400 and above fails the attempt before the file is opened for writing.
			if (connection.getResponseCode() >= 400) {
				return false;
			}
			// -1 when the server sends no length; then no progress is reported.
			long total = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				long read = 0;
				int lastPercent = -1;
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
					read += count;
					if (total > 0) {
						// Example: total 2,000,000 with 8192 read gives 0, and 20,000 read gives
						// 1. onProgress fires only when the whole percent changes, not for each
						// buffer.
						int percent = (int) (read * 100 / total);
						if (percent != lastPercent) {
							lastPercent = percent;
							manager.onProgress(url, percent);
						}
					}
				}
			} finally {
				out.close();
				in.close();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			// An IO error removes the partly written file before the attempt reports failure.
			file.delete();
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
