/*
 * Wraps one Context for small UI and storage helpers: a network check, short toasts, string values
 * in the default shared preferences, and a spinner dialog the user cannot cancel.
 * showProgressDialog builds the dialog and its ProgressWheel once and reuses them, and
 * hideProgressDialog stops that same wheel, so both must be called on the same Utilities instance.
 */
package com.solmevex.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.Toast;

import com.winjit.dm.circularprogressbar.ProgressWheel;

public class Utilities {
	Context context;
	Dialog progressDialog;
	ProgressWheel progressWheel;

	public Utilities(Context context) {
		this.context = context;
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active, which counts as offline.
		return netInfo != null && netInfo.isConnected();
	}

	public void showNetworkErrorToast() {
		showToast("Internet connection not available");
	}

	public void showToast(String message) {
		showToast(message, context);
	}

	public void showToast(String message, Context cntxt) {
		Toast.makeText(cntxt, message, Toast.LENGTH_SHORT).show();
	}

	public void saveInPreferences(String key, String value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putString(key, value);
		// commit writes synchronously, so a following getFromPreferences sees the value.
		editor.commit();
	}

	public String getFromPreferences(String key, String defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
	}

	/**
	 * Shows a dialog holding a spinning ProgressWheel, until hideProgressDialog.
	 */
	public void showProgressDialog() {
		try {
			if (progressDialog == null) {
				progressDialog = new Dialog(context);
				progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				progressDialog.setCancelable(false);
				progressWheel = new ProgressWheel(context);
				// 64 dp in pixels: at density 2.0 the wheel is 128 by 128 px.
				int size = (int) (64 * context.getResources().getDisplayMetrics().density);
				progressDialog.setContentView(progressWheel, new android.view.ViewGroup.LayoutParams(size, size));
				progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			// Only a hidden dialog is shown, so repeated calls don't restart the spin; any
			// exception is printed and dropped.
			if (!progressDialog.isShowing()) {
				progressDialog.show();
				progressWheel.spin();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void hideProgressDialog() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				// The wheel stops before the dialog goes away, which clears its pending spin
				// messages.
				progressWheel.stopSpinning();
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
