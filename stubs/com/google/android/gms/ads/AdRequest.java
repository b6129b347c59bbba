// Stand-in for the AdMob SDK, which no registry here serves: an ad request carries nothing; the error code of a load without an ad unit id.
package com.google.android.gms.ads;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";
	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	public static class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
