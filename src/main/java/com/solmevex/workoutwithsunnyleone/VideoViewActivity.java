/*
 * Plays one audio or video stream from the URL in the launching intent, then shows an interstitial
 * ad when playback ends and closes the screen. setupViews wires the player listeners and starts
 * loading. Completion calls startAdsTimer, which picks AdMob or Facebook from the AppConstants
 * flags, and each network's failure may fall back to the other. Ad dismissal, a failed fallback or
 * a disabled network leads to onCompletionVideo. The static playback position is shared by
 * onPause, onResume and onDestroy so playback resumes where it stopped.
 */
package com.solmevex.workoutwithsunnyleone;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.solmevex.constant.Constant;
import com.solmevex.helper.AppConstants;
import com.solmevex.helper.MyLog;
import com.solmevex.helper.Utilities;
import com.winjit.rateus.RateDialog;

import java.util.List;

public class VideoViewActivity extends ABase implements InterstitialAdListener {
	VideoView mVideoView;
	String videoURL = "";
	MediaController mediaController;
	/**
	 * When true, the background image view is made visible behind the player.
	 */
	boolean bisaudio = false;
	ImageView rl_bg;
	Handler adsHandler;
	int iIndex;
	/**
	 * Static, so the saved position outlives this instance; 0 means nothing is saved, because
	 * onResume skips seeking at 0.
	 */
	static int iCurrentpostion = 0;
	Utilities utility;
	Context context;

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_video_play);
		Toolbarview();
		setupViews();

		loadBannerAds();

	}

	/**
	 * Sets the bShowAds flag inherited from ABase and hides the toolbar; any exception is only
	 * printed.
	 */
	private void Toolbarview() {

		try {
			bShowAds = true;
			toolbar.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setupViews() {

		context = VideoViewActivity.this;
		utility = new Utilities(VideoViewActivity.this);
		Constant.isActivityisRunning = true;
		// getExtras() must be non-null, or this line throws a NullPointerException.
		videoURL = getIntent().getExtras().getString("url");
		bisaudio = getIntent().getBooleanExtra("isaudio", false);
		tv_catname.setVisibility(View.GONE);
		// The progress dialog stays up until onPrepared or onError hides it.
		utility.showProgressDialog();
		rl_bg = (ImageView) findViewById(R.id.imageView1);
		if (bisaudio) {
			rl_bg.setVisibility(View.VISIBLE);
		}
		mVideoView = (VideoView) findViewById(R.id.video);
		mediaController = new MediaController(context);
		// A timeout of 0 keeps the controller visible until it is hidden explicitly.
		mediaController.show(0);
		mVideoView.setMediaController(mediaController);

		// Playback starts only once the media is prepared, which happens asynchronously after
		// setVideoURI.
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				utility.hideProgressDialog();
				mVideoView.start();
				mVideoView.requestFocus();
			}

		});

		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer arg0) {
				// Completion starts the ad flow instead of closing the screen, so the screen
				// closes only after the ad path ends.
				startAdsTimer();
			}
		});
		// Returning false leaves the error to VideoView's default handling, which reports the
		// error and then invokes the completion listener above.
		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				utility.hideProgressDialog();
				return false;
			}
		});

		playVideoFile();
	}

	/**
	 * Resets the saved position so the next launch starts from the beginning.
	 */
	public void onCompletionVideo() {
		finish();
		iCurrentpostion = 0;
		bShowAds = false;
	}

	private void playVideoFile() {
		try {
			// A failure here hides the dialog and stops playback; nothing else is retried.
			mVideoView.setVideoURI(Uri.parse(videoURL));
		} catch (Exception e) {
			utility.hideProgressDialog();
			if (mVideoView != null) {
				mVideoView.stopPlayback();
			}
		}
	}

	@Override
	protected void onPause() {
		Constant.isActivityisRunning = false;
		utility.hideProgressDialog();
		if (mVideoView != null) {
			// The position is read before pausing so onResume can seek back to it.
			iCurrentpostion = mVideoView.getCurrentPosition();
			mVideoView.pause();
		}

		super.onPause();
	}

	@Override
	protected void onResume() {
		Constant.isActivityisRunning = true;
		if (mVideoView != null) {
			mVideoView.requestFocus();
			// For example, leaving at 12500 ms stores 12500, and returning seeks there before
			// restarting.
			if (iCurrentpostion != 0) {
				mVideoView.seekTo(iCurrentpostion);
			}
			mVideoView.start();
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		try {
			Constant.isActivityisRunning = false;
			if (mVideoView != null) {
				// Nulling mVideoView makes onPause, onResume and mHandler skip the player
				// afterwards; exceptions during teardown are swallowed.
				mVideoView.stopPlayback();
				mVideoView = null;
				iCurrentpostion = 0;
				utility.hideProgressDialog();
			}
			super.onDestroy();
		} catch (Exception e) {
		}

	}
	
	

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		bShowAds = false;
	}
	// pauses playback once it reaches 30 seconds, otherwise checks again in a second
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0 && mVideoView != null) {
				if (mVideoView.getCurrentPosition() >= (30 * 1000)) {

					mVideoView.pause();

				} else {
					checkForDuration();
				}
			}

		}
	};

	int counter = 0;

	/**
	 * Each call queues one message 0 after 1000 ms, and mHandler calls back here until 30000 ms is
	 * reached, so polling repeats once per second.
	 */
	void checkForDuration() {
		mHandler.sendEmptyMessageDelayed(0, 1000);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_video_view, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// This item closes the screen directly, with no ad.
		if (id == R.id.action_video_back_btn) {
			finish();
		} else if (id == R.id.i_action_rate_app) {
			// Opens the rating screen with the package name, app name and a feedback label as
			// extras.
			Intent iRating = new Intent(VideoViewActivity.this , RateDialog.class);
			iRating.putExtra("packagename", getPackageName());
			iRating.putExtra("Appname", getString(R.string.app_name));
			iRating.putExtra("FeedbackString", "Feedback & Rating");
			startActivity(iRating);


			return true;
		} else if (id == R.id.i_action_share_app) {
			createShareIntent();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * The placement ID comes from preferences, defaulting to an empty string, and this activity is
	 * the listener, so onAdLoaded, onError and onInterstitialDismissed below carry the result.
	 */
	protected void showFBInterstitials() {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				interstitialAd = new InterstitialAd(VideoViewActivity.this,
						mUtilities.getFromPreferences(
								"FB_INTERSTITIALS_ID", ""));
				// Set the listener to use the callbacks below
				interstitialAd.setAdListener(VideoViewActivity.this);
				// Load the ad
				interstitialAd.loadAd();

			}
		});
	}

	protected void showAdmobinterstitials() {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// The ad unit ID is read from preferences, defaulting to an empty string, in the
				// same way as the Facebook placement.
				final com.google.android.gms.ads.InterstitialAd ad = new com.google.android.gms.ads.InterstitialAd(
						VideoViewActivity.this);
				// Insert the Ad Unit ID
				ad.setAdUnitId(mUtilities.getFromPreferences(
						"ADMOB_INTERSTITIALS_ID", ""));

				// Request for Ads
				AdRequest adRequest = new AdRequest.Builder().build();

				// Load ads into Interstitial Ads
				ad.loadAd(adRequest);

				// Prepare an Interstitial Ad Listener
				ad.setAdListener(new AdListener() {
					public void onAdLoaded() {

						// The ad is shown only if the app is in the foreground, one second after
						// loading; bShowAds is cleared either way.
						if (isAppOnForeground(context)) {

							Toast.makeText(getApplicationContext(),
									"Loading Ad.", Toast.LENGTH_SHORT).show();
							new Handler().postDelayed(new Runnable() {

								@Override
								public void run() {
									ad.show();
								}
							}, 1000);
						}
						AppConstants.bShowAds = false;
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						// An AdMob failure falls back to Facebook only when AdMob was the first
						// choice, while online and Facebook is active; otherwise the screen closes.
						AppConstants.bShowAds = true;
						super.onAdFailedToLoad(errorCode);
						if (mUtilities.isOnline()) {
							if (AppConstants.bFBInterstitialsActive && AppConstants.bShowAdMobInterstitials) {
								showFBInterstitials();
							} else {
								onCompletionVideo();
							}
						} else {
							onCompletionVideo();
						}
						MyLog.e("SplashAct", "started onAdFailedToLoad errorCode="
								+ errorCode);
					}

					// Closing the AdMob ad ends the screen.
					public void onAdClosed() {
						AppConstants.bShowAds = true;
						super.onAdClosed();
						onCompletionVideo();

					}

				});

			}
		});
	}

	/**
	 * bShowAdMobInterstitials chooses the first network; if that network is inactive the screen
	 * closes without trying the other. For example, AdMob chosen but inactive with Facebook active
	 * still closes at once.
	 */
	public void startAdsTimer() {
		if (AppConstants.bShowAdMobInterstitials) {
			if (AppConstants.bAdMobInterstitialsActive) {
				showAdmobinterstitials();
			}else {
				onCompletionVideo();
			}
		} else {
			if (AppConstants.bFBInterstitialsActive) {
				showFBInterstitials();
			} else {
				onCompletionVideo();
			}
		}
	}
	/**
	 * Looks for a running process named after this package with foreground importance; a null
	 * process list yields false.
	 */
	static boolean isAppOnForeground(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null) {
			return false;
		}
		final String packageName = context.getPackageName();
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
					&& appProcess.processName.equals(packageName)) {
				return true;
			}
		}
		return false;
	}
	@Override
	public void onAdClicked(Ad arg0) {
		
	}


	@Override
	public void onAdLoaded(final Ad arg0) {
		// Foreground is checked at load time and again after the one-second delay, so the ad is
		// not shown if the user has left in between.
		if (isAppOnForeground(context)) {
			AppConstants.bShowAds = false;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (isAppOnForeground(context)) {
						interstitialAd.show();
					}
				}
			}, 1000);
			mUtilities.showToast("Loading Ad");
		}
	}

	/**
	 * A Facebook failure falls back to AdMob only when Facebook was the first choice, while online
	 * and AdMob is active; otherwise the screen closes.
	 */
	@Override
	public void onError(Ad arg0, AdError arg1) {
		if (mUtilities.isOnline()) {
			// For example, Facebook chosen first, online, and AdMob active tries AdMob; if AdMob
			// was chosen first, this branch closes instead, which prevents the two networks from
			// falling back to each other repeatedly.
			if (AppConstants.bAdMobInterstitialsActive && !AppConstants.bShowAdMobInterstitials) {
				showAdmobinterstitials();
			} else {
				onCompletionVideo();
			}
		} else {
			onCompletionVideo();
		}
	}

	@Override
	public void onInterstitialDismissed(Ad arg0) {
		// Dismissing the Facebook ad ends the screen.
		onCompletionVideo();
	}

	@Override
	public void onInterstitialDisplayed(Ad arg0) {
		
	}
}
