// Stand-in for the Google Analytics v3 SDK, which no registry here serves: getTracker hands back the shared EasyTracker.
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {
	private static GoogleAnalytics instance;
	private final Context context;

	private GoogleAnalytics(Context context) {
		this.context = context;
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics(context);
		}
		return instance;
	}

	public Object getTracker(String trackingId) {
		return EasyTracker.getInstance(context);
	}
}
