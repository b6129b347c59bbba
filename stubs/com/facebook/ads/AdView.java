// Stand-in for the Facebook Audience Network SDK, which no registry here serves: an empty banner view that takes no room; a load with a placement id succeeds, one without fails with INVALID_REQUEST.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
	private AdListener listener;
	private final String placementId;

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
		this.placementId = placementId;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The banner shows nothing, so it takes no room.
		setMeasuredDimension(0, 0);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		AdError.answerLoad(placementId, this, () -> listener);
	}
}
