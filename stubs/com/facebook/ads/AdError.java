// Stand-in for the Facebook Audience Network SDK, which no registry here serves: an ad error (code and message); a load with a placement id succeeds, one without fails with INVALID_REQUEST.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Supplier;

public class AdError {
	public static final AdError INVALID_REQUEST = new AdError(1, "Invalid request: no placement id");

	private final int errorCode;
	private final String errorMessage;

	public AdError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	/** Answers a load of the ad on the main thread, to the listener set by then. */
	static void answerLoad(final String placementId, final Ad ad, final Supplier<? extends AdListener> listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener.get() == null) {
					return;
				}
				if (TextUtils.isEmpty(placementId)) {
					listener.get().onError(ad, INVALID_REQUEST);
				} else {
					listener.get().onAdLoaded(ad);
				}
			}
		});
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	@Override
	public String toString() {
		return errorMessage;
	}
}
