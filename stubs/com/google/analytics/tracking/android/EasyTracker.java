// Stand-in for the Google Analytics v3 SDK, which no registry here serves: hits are only logged, nothing leaves the machine.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class EasyTracker {
	private static EasyTracker instance;
	private final Map<String, String> fields = new HashMap<String, String>();

	/**
	 * The context is ignored here, whereas the Google Analytics v3 EasyTracker reads its tracking
	 * settings from the app's analytics.xml resource.
	 */
	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}

	public void activityStart(Activity activity) {
		Log.d("EasyTracker", "activityStart " + activity.getClass().getName());
	}

	public void activityStop(Activity activity) {
		Log.d("EasyTracker", "activityStop " + activity.getClass().getName());
	}

	public synchronized void set(String key, String value) {
		fields.put(key, value);
	}

	public synchronized void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(fields);
		if (params != null) {
			hit.putAll(params);
		}
		Log.d("EasyTracker", "hit " + hit);
	}
}
