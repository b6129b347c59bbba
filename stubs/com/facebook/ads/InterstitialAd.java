// Stand-in for the Facebook Audience Network SDK, which no registry here serves: a load with a placement id succeeds, one without fails with INVALID_REQUEST; show() displays nothing and reports the ad dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private InterstitialAdListener listener;
	private final String placementId;

	public InterstitialAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		AdError.answerLoad(placementId, this, () -> listener);
	}

	public void show() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onInterstitialDismissed(InterstitialAd.this);
				}
			}
		});
	}
}
