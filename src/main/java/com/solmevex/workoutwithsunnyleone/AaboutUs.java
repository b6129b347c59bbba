/*
 * Shows the about screen: two HTML-formatted texts, two logos and a registration button. The
 * button is hidden once a stored preference flag records registration, and the check is repeated
 * on every resume. Each logo tap builds a confirmation dialog for its site and opens that site in
 * a browser only on "Yes" while online. Analytics tracking for the screen starts in onStart and
 * stops in onStop, and each tap sends an event.
 */
package com.solmevex.workoutwithsunnyleone;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pushnotification.android.UserRegistration;
import com.solmevex.helper.Utilities;
import com.winjit.rateus.RateDialog;

import unnamed.AnalyticsTracker;

/**
 * This class is for Aboutus.
 */
public class AaboutUs extends ABase {

	/**
	 * Mirrors the "UserRegistration" preference, false until it is read.
	 */
	private boolean buserInfo = false;
	TextView txtvwAboutus_Client, txtvwAboutusWinjit;
	Utilities mUtilities;
	Context cntxtAboutus;
	AlertDialog.Builder RedirectConfirmationDialog;
	String strCategory;
	private ImageView imgvwWinjit_logo, imgvwclient_logo, imgvwUserReg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_aboutus);
		// Sets the context field and the Utilities before bindViews, because the registration
		// check and the dialogs both depend on them.
		mUtilities = new Utilities(cntxtAboutus = this);

		bindViews();
		Toolbarview();
		loadBannerAds();
	}

	/**
	 * Function to set the toolbar view and navigation icon
	 */
	private void Toolbarview() {
		try {
			toolbar.setNavigationIcon(R.drawable.back_btn);
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			if (toolbar != null) {

				toolbar.setNavigationOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Setting image for User registration
	 */
	private void setUserRegImage() {
		SharedPreferences appPreferences = PreferenceManager
				.getDefaultSharedPreferences(cntxtAboutus);
		try {
			// A missing key gives false, so the button stays visible.
			buserInfo = appPreferences.getBoolean("UserRegistration", false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (buserInfo) {
			// INVISIBLE hides the button but keeps its space in the layout.
			imgvwUserReg.setVisibility(View.INVISIBLE);
		} else {
			imgvwUserReg.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Find the Views in the layout
	 */
	private void bindViews() {

		try {
			tv_catname.setVisibility(View.VISIBLE);
			tv_catname.setText("About Us");

			txtvwAboutus_Client = (TextView) findViewById(R.id.aboutus_txtclientName);
			txtvwAboutusWinjit = (TextView) findViewById(R.id.aboutus_txtdeveloperName);
			txtvwAboutusWinjit.setText(Html.fromHtml(getResources().getString(
					R.string.txtv_about_content2)));
			txtvwAboutus_Client.setText(Html.fromHtml(getResources().getString(
					R.string.txtv_about_content3)));

			imgvwWinjit_logo = (ImageView) findViewById(R.id.aboutus_imgvw_developerlogo);
			imgvwclient_logo = (ImageView) findViewById(R.id.aboutus_imgvw_clientlogo);
			imgvwUserReg = (ImageView) findViewById(R.id.imgv_aboutus_user_Reg_btn);
			// Runs only after imgvwUserReg has been found above, since it changes that view's
			// visibility.
			setUserRegImage();

			imgvwUserReg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(cntxtAboutus,
							UserRegistration.class);
					startActivity(intent);

					AnalyticsTracker.getInstance(AaboutUs.this).sendEvent("About Us Activity",
							 "Register Button", "Register Button Clicked",
							null);

				}
			});

			imgvwclient_logo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The builder is recreated on every tap with site code 1 for the client logo;
					// show() then builds and displays the dialog.
					createRedirectConfirmationDialog(1);
					RedirectConfirmationDialog.show();

					
					AnalyticsTracker.getInstance(AaboutUs.this).sendEvent("About Us Activity",
							 "Daybreak logo", "Daybreak logo Clicked",
							null);

				}
			});

			imgvwWinjit_logo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Site code 2 selects the second site's message and address.
					createRedirectConfirmationDialog(2);
					RedirectConfirmationDialog.show();

					AnalyticsTracker.getInstance(AaboutUs.this).sendEvent("About Us Activity",
							 "Brightleaf logo", "Brightleaf logo Clicked",
							null);

				}
			});

		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the flag so the button hides after the user returns from registration.
		setUserRegImage();
	}

	/**
	 * Code 1 picks the first site; any other value falls to the second. Call this before using
	 * RedirectConfirmationDialog, which is null until then.
	 */
	final void createRedirectConfirmationDialog(final int site) {

		RedirectConfirmationDialog = new AlertDialog.Builder(cntxtAboutus);

		RedirectConfirmationDialog.setTitle(getResources().getString(
				R.string.app_name));
		if (site == 1) {
			RedirectConfirmationDialog
					.setMessage("Redirecting to harbortunes.example\nDo you want to continue?");
		} else {
			RedirectConfirmationDialog
					.setMessage("Redirecting to brightleafstudio.example\nDo you want to continue?");
		}

		RedirectConfirmationDialog.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						try {
							// Connectivity is checked only when "Yes" is pressed; offline, a toast
							// is shown and no browser is opened.
							if (mUtilities.isOnline()) {
								if (site == 1) {

									Uri uri = Uri.parse("http://www.harbortunes.example");
									Intent goToMarket = new Intent(
											Intent.ACTION_VIEW, uri);
									startActivity(goToMarket);
								} else {

									Uri uri = Uri.parse("http://www.brightleafstudio.example");
									Intent goToMarket = new Intent(
											Intent.ACTION_VIEW, uri);
									startActivity(goToMarket);
								}
							} else {
								mUtilities
										.showToast(
												"Internet connection is not available.",
												cntxtAboutus);

							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});

		RedirectConfirmationDialog.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
	}

	@Override
	public void onStart() {
		super.onStart();

		// The screen name "About Us" must match the one given to stopTracking in onStop.
		AnalyticsTracker.getInstance(AaboutUs.this).startTracking(
				this.cntxtAboutus.getApplicationContext().getString(
						R.string.analytics_app_name), "About Us");

	}

	@Override
	public void onStop() {
		super.onStop();
		AnalyticsTracker.getInstance(AaboutUs.this).stopTracking("About Us");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menuabout_us, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Handled items return true; home finishes the screen and defers to the superclass, as do
		// unmatched items.
		if (id == R.id.home) {
			finish();
			return super.onOptionsItemSelected(item);

		}else if (id == R.id.rateus) {
			Intent intent = new Intent(AaboutUs.this,
					RateDialog.class);
			intent.putExtra("packagename", getPackageName());
			intent.putExtra("Appname", getString(R.string.app_name));
			intent.putExtra("FeedbackString", "Feedback & Rating");
			startActivity(intent);
		}else if (id == R.id.share) {
			createShareIntent();

		}else {

			return super.onOptionsItemSelected(item);
		}
		return true;

	}
}
