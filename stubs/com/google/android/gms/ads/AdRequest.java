// Stand-in for the AdMob SDK, which no registry here serves: an ad request carries nothing; a load with an ad unit id succeeds, one without fails with "invalid request".
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Supplier;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";
	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	/** Answers a load on the main thread, to the listener set by then. */
	static void answerLoad(final String adUnitId, final Supplier<AdListener> listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener.get() == null) {
					return;
				}
				if (TextUtils.isEmpty(adUnitId)) {
					listener.get().onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
				} else {
					listener.get().onAdLoaded();
				}
			}
		});
	}

	public static class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
