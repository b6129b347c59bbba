/*
 * Reads the package name, app name and an optional title from the intent extras, then waits for a
 * tap on one of three rows. The Good row sends the user to the market page for packagename; Poor
 * and Medium both forward Appname to Feedback. Every handled tap closes this dialog.
 */
package com.winjit.rateus;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.IdIds;
import unnamed.LayoutIds;

/**
 * Small dialog that asks the user how they like the app. "Good" opens the app's page in the
 * market; "Poor" and "Medium" open the {@link Feedback} form instead.
 */
public class RateDialog extends Activity implements OnClickListener {

	String strPackageName, strAppName, strFeedbackString;
	TextView txtvwTitle, txtvwPoor, txtvwMedium, txtvwGood;
	ImageView imgvwPoor, imgvwMedium, imgvwGood;
	LinearLayout linlayPoor, linlayMedium, linlayGood;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title is shown in the layout itself, not in the dialog's title bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must run before setContentView, which the platform enforces.
		setContentView(LayoutIds.rate_us_dialog);

		Intent intent = getIntent();
		strPackageName = intent.getStringExtra("packagename");
		strAppName = intent.getStringExtra("Appname");
		strFeedbackString = intent.getStringExtra("FeedbackString");

		txtvwTitle = (TextView) findViewById(IdIds.xtxvwTitle);

		linlayPoor = (LinearLayout) findViewById(IdIds.xlinlayPoor);
		imgvwPoor = (ImageView) findViewById(IdIds.ximgvwPoor);
		txtvwPoor = (TextView) findViewById(IdIds.xtxtvwPoor);

		linlayMedium = (LinearLayout) findViewById(IdIds.xlinlayMedium);
		imgvwMedium = (ImageView) findViewById(IdIds.ximgvwMedium);
		txtvwMedium = (TextView) findViewById(IdIds.xtxtvwMedium);

		linlayGood = (LinearLayout) findViewById(IdIds.xlinlayGood);
		imgvwGood = (ImageView) findViewById(IdIds.ximgvwGood);
		txtvwGood = (TextView) findViewById(IdIds.xtxtvwGood);

		// Without a FeedbackString extra the title keeps the layout's text.
		if (strFeedbackString != null) {
			txtvwTitle.setText(strFeedbackString);
		}

		linlayPoor.setOnClickListener(this);
		linlayMedium.setOnClickListener(this);
		linlayGood.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == IdIds.xlinlayGood) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + strPackageName)));
			} catch (ActivityNotFoundException e) {
				// Thrown when no app handles market: links; the error is printed and the dialog
				// still closes.
				e.printStackTrace();
			}
			finish();
		} else if (id == IdIds.xlinlayPoor || id == IdIds.xlinlayMedium) {
			Intent intent = new Intent(RateDialog.this, Feedback.class);
			intent.putExtra("Appname", strAppName);
			startActivity(intent);
			// finish removes this dialog, so going back from Feedback does not return here.
			finish();
		}
	}
}
