/*
 * Base screen that wraps every subclass layout in a shared frame with a toolbar, a category title
 * and a banner ad area, and sets up the download manager, analytics and banner ads. A subclass
 * calls setContentView with its own layout after super.onCreate. The frame is built first and the
 * subclass layout is then placed inside it, so the inflater set in onCreate must already exist.
 * Static fields such as screen size, downloadManager, progressMap, mPlayer and adsTimer are shared
 * by every screen built on this class. Banners come from AdMob or Facebook depending on a flag,
 * and a failed load can fall back to the other network once.
 */
package com.solmevex.workoutwithsunnyleone;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.solmevex.constant.Constant;
import com.solmevex.helper.AppConstants;
import com.solmevex.helper.MyLog;
import com.solmevex.helper.Utilities;
import com.solmevex.parser.DownloadHelper;
import com.solmevex.parser.ParseVersion;
import com.solmevex.parser.ParserHelper;
import com.winjit.dm.DownloadActivity;
import com.winjit.dm.DownloadManager;
import com.winjit.dm.DownloadManager.Status;
import com.winjit.dm.Downloader;

import java.util.HashMap;

@SuppressLint("NewApi")
public class ABase extends DownloadActivity implements ParseVersion.ParseListenerAds {
	/**
	 * Static and reassigned in every onCreate, so it holds the most recently created screen rather
	 * than the one running this code.
	 */
	static Context cntxtBase;
	LayoutInflater inflater;
	LinearLayout linlayMain;
	Utilities mUtilities;
	public Drawable upArrow;
	Toolbar toolbar;
	TextView tv_catname;
	public static int iScnWidth;
	public static int iScnHeight;
	Typeface type_Bold, type_Normal;
	ImageView imageViewuserreg;
	public static MediaPlayer mPlayer = null;
	AlertDialog.Builder ExitConfirmationDialog;
	ParserHelper parserHelper;
	public static boolean bShowAds = false;
	private DownloadHelper downloadHelper;
	Bundle bundle;
	InterstitialAd interstitialAd;
	public static DownloadManager downloadManager;
	public static String strTiming = "00:00";
	public static int iCurrentTiming = 0;
	public static int temp_progress = 0;
	public static int iTotalTiming = 0;
	public static HashMap<String, Integer> progressMap = new HashMap<String, Integer>();
	Handler timerHandler = new Handler();
	/**
	 * Filled from string resources in onCreate; they are empty strings until then.
	 */
	String strURLname="",json_Content_URL = "",json_Version_URL="";
	public static int adsTimer = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bundle = savedInstanceState;
		inflater = LayoutInflater.from(this);
		cntxtBase = this;
		mUtilities = new Utilities(cntxtBase);
		downloadHelper = new DownloadHelper(cntxtBase);
		strURLname=cntxtBase.getApplicationContext().getString(R.string.Baseurl);
		json_Content_URL=cntxtBase.getApplicationContext().getString(R.string.Jsondata);
		json_Version_URL=cntxtBase.getApplicationContext().getString(R.string.VersionJsondata);
	}

	@Override
	public void setContentView(int layoutResID) {
		// The window always gets the shared frame layout; the requested layout is only added into
		// it at the end.
		super.setContentView(R.layout.abase);
		getScnDimension();
		setDownloadManager();
		setToolBarTitleBar();
		// Must run before the addView below, because linlayMain is looked up here and is null
		// until then.
		setupBaseViews();
		SetTypeface();
		// Inflated without a parent, so layout attributes on the child's root element are not
		// applied and it takes LinearLayout defaults.
		linlayMain.addView(inflater.inflate(layoutResID, null));
	}

	private void SetTypeface() {
		type_Bold = Typeface.createFromAsset(getAssets(), "OilBats.ttf");
		type_Normal = Typeface.createFromAsset(getAssets(), "ROBOTO-REGULAR.TTF");
	}

	public void setDownloadManager() {
		// Assigned to a static, so each screen that sets its content replaces the instance every
		// other screen sees; a null result skips the configuration.
		downloadManager = getDownloadManager();
		if (downloadManager != null) {
			downloadManager.setShowNotification(true);
			downloadManager.setAutoResume(true);
			downloadManager.setRetryOnFailure(true);
			// Five downloads run at once, and failed ones are retried.
			downloadManager.setMaxConcurrentDownloads(5);
		}
	}

	private void setToolBarTitleBar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(getResources().getString(R.string.app_name));
		toolbar.setTitleTextColor(getResources().getColor(R.color.white));
		toolbar.setPadding(2, 0, 0, 0);
		setSupportActionBar(toolbar);
	}

	private void setupBaseViews() {
		linlayMain = (LinearLayout) findViewById(R.id.abase_linearLayout_main);
		tv_catname = (TextView) findViewById(R.id.main_category_name_tvw);
	}

	protected void ShowNetworkToat() {
		if (!mUtilities.isOnline()) {
			mUtilities.showNetworkErrorToast();
		}
	}

	private void getScnDimension() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		iScnWidth = dm.widthPixels;
		iScnHeight = dm.heightPixels;
	}

	protected void showFullScreenAds1234() {
	}

	void exitDialog() {
		ExitConfirmationDialog = new AlertDialog.Builder(this);
		ExitConfirmationDialog.setTitle("Confirm Exit");
		ExitConfirmationDialog.setMessage("Are you sure you want to exit?");
		ExitConfirmationDialog.setPositiveButton("Yes. Exit", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The shared player is stopped and reset before the process is killed.
				if (mPlayer != null) {
					if (mPlayer.isPlaying()) {
						mPlayer.stop();
					}
					mPlayer.reset();
				}
				finish();
				android.os.Process.killProcess(android.os.Process.myPid());
				dialog.dismiss();
			}
		});
		ExitConfirmationDialog.setNegativeButton("No. Continue", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}

		});
	}

	@Override
	protected void onResume() {
		// The first tick comes one second after resume, and each tick schedules the next; onPause
		// removes any pending tick, so counting stops while the screen is hidden.
		timerHandler.postDelayed(fullscreenRunnable, 1000);
		super.onResume();
	}

	@Override
	protected void onPause() {
		timerHandler.removeCallbacks(fullscreenRunnable);
		super.onPause();
	}

	// Counts seconds in a repeating 45-second cycle while the screen is in the foreground
	final Runnable fullscreenRunnable = new Runnable() {
		public void run() {
			adsTimer++;
			// The counter runs 1 to 45 and goes back to 0 on the next tick.
			if (adsTimer > 45) {
				adsTimer = 0;
			}
			timerHandler.postDelayed(this, 1000);
		}
	};

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
		// The tracker is keyed by the tracking id in the string resources.
		analytics.getTracker(cntxtBase.getApplicationContext().getString(R.string.GATrackingID));
		// Sent on every start of any subclass with the same "Home Screen" category unless a
		// subclass overrides onStart.
		TrackEvent("Home Screen", "Screen Viewed", "Screen Opened", null);
	}

	/**
	 * value may be null, and all callers pass null.
	 */
	protected void TrackEvent(String Category, String action, String Label, Long value) {
		EasyTracker.getInstance(this).send(MapBuilder.createEvent(Category, action, Label, value).build());
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance(this).activityStop(this);
		super.onStop();
	}

	@Override
	public void onItemDownloadProgressChanged(String downloadId, int downloadProgress) {

	}

	@Override
	public void onDownloadStatusChanged(Downloader.DownloadStatus arg0, String arg1, String arg2) {
	}

	@Override
	public void onDownloadStatusChanged(Status arg0, String arg1, String arg2) {

	}
	protected void ShowAdd_onSeeAllClick() {
	}
	@SuppressWarnings("deprecation")
	protected void createShareIntent() {
		try {

			Intent i = new Intent(Intent.ACTION_SEND);
			i.putExtra(Intent.EXTRA_SUBJECT, cntxtBase.getResources().getString(R.string.app_name));
			// The message is the app name followed by the link in Constant.bitly_link.
			String sAux = "Check out amazing '" + cntxtBase.getResources().getString(R.string.app_name) + "' app by Northwind Studios on Google Play Store \n" + Constant.bitly_link + " ";
			i.putExtra(Intent.EXTRA_TEXT, sAux);
			i.putExtra(android.content.Intent.EXTRA_TITLE, cntxtBase.getResources().getString(R.string.app_name));
			i.setType("text/plain");
			startActivity(Intent.createChooser(i, "Share via..."));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}

	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onHomeParsingCompleted() {
	}

	public void loadBannerAds() {
		try {
			// The flag chooses which network is tried first.
			if (AppConstants.bShowAdmobBanner) {
				showAdMobBanner();
			} else {
				showFBBanner();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void showAdMobBanner() {
		final AdView adView = new AdView(ABase.this);
		adView.setAdSize(AdSize.BANNER);
		// The ad unit id comes from preferences and is an empty string if none is stored.
		adView.setAdUnitId(mUtilities.getFromPreferences("ADMOB_BANNER_ID", ""));

		MyLog.d("AdMob Banner","Loading Banner "+mUtilities.getFromPreferences("ADMOB_BANNER_ID", ""));
		final LinearLayout layout = (LinearLayout) findViewById(R.id.adLayout);
		// Clearing the container keeps at most one banner in it at a time.
		layout.removeAllViews();
		layout.addView(adView);

		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		// Requests made on the emulator are marked as test requests.
		adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);

		AdRequest adRequest = adRequestBuilder.build();
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				adView.setVisibility(View.VISIBLE);
				layout.setVisibility(View.VISIBLE);
				TrackEvent("Banner Ads", "Loaded Banner Ads", "Banner Ads", null);
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
				TrackEvent("Banner Ads", "Opened Banner Ads", "Banner Ads", null);
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				TrackEvent("Banner Ads", "Closed Banner Ads", "Banner Ads", null);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// Only the first choice falls back, so two failing networks do not call each other
				// without end.
				if (mUtilities.isOnline()) {
					if (AppConstants.bFBBannerActive && AppConstants.bShowAdmobBanner) {
						showFBBanner();
					}
				}
				// The failure is tracked whether or not the Facebook fallback was started.
				TrackEvent("Banner Ads", "Failed Banner Ads", "Banner Ads", null);
			}

		});

		adView.loadAd(adRequest);
	}

	public void showFBBanner() {
		// The placement id also comes from preferences, with an empty default.
		final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(ABase.this, mUtilities.getFromPreferences("FB_BANNER_ID", ""), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
		final LinearLayout layout = (LinearLayout) findViewById(R.id.adLayout);
		layout.removeAllViews();
		layout.addView(adView);
		adView.loadAd();

		adView.setAdListener(new com.facebook.ads.AdListener() {
			@Override
			public void onAdLoaded(com.facebook.ads.Ad ads) {
				MyLog.e("BaseAct", "FB Ad Loaded : " + ads);
				layout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onError(com.facebook.ads.Ad ad, AdError error) {
				MyLog.e("BaseAct", "FB Loading Error : " + error);
				// The ad area is hidden on failure, so an empty slot takes no space.
				layout.setVisibility(View.GONE);
				if (mUtilities.isOnline()) {
					// Example: with bShowAdmobBanner false and bAdMobBannerActive true, a Facebook
					// error loads AdMob; if AdMob then fails, its handler requires
					// bShowAdmobBanner to be true, so Facebook is not tried again.
					if (AppConstants.bAdMobBannerActive && !AppConstants.bShowAdmobBanner) {
						showAdMobBanner();
					}
				}
			}

			@Override
			public void onAdClicked(com.facebook.ads.Ad ad) {
			}
		});
	}
}
