// Stand-in for the Facebook Audience Network SDK, which no registry here serves: an ad error (code and message).
package com.facebook.ads;

public class AdError {
	public static final AdError INVALID_REQUEST = new AdError(1, "Invalid request: no placement id");

	private final int errorCode;
	private final String errorMessage;

	public AdError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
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
