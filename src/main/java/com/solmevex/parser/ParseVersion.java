/*
 * Fetches the version JSON in the background and turns its ad settings into app-wide flags.
 * ParseJsone_Version starts ParseVersionAsync, whose doInBackground asks ParserHelper for a
 * DataContainerHome when the device is online. onPostExecute then runs setAdsData on the main
 * thread, which writes ad ids to preferences, sets static flags in AppConstants and finally calls
 * the listener. setParseListenerAds must therefore be called before the task finishes, or the
 * final callback hits a null listener.
 */
package com.solmevex.parser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.solmevex.R;
import com.solmevex.helper.AppConstants;
import com.solmevex.helper.MyLog;
import com.solmevex.helper.Utilities;

@SuppressLint("NewApi")
public class ParseVersion {
	DownloadHelper downloadHelper;
	String strURLname = "";
	String json_Content_URL = "";
	String json_Version_URL = "";
	DataContainerHome dataContainerHome;
	ParseListenerAds mParseListener;
	ParserHelper parserHelper;
	Context context;
	Utilities mUtilities;

	/**
	 * The version URL comes from the version_url string resource; content and urlName are kept for
	 * the ParserHelper built later in doInBackground.
	 */
	public ParseVersion(Context ctx, String name, String content, String urlName) {
		this.context = ctx;
		downloadHelper = new DownloadHelper(ctx);
		mUtilities = new Utilities(context);
		strURLname = urlName;
		json_Content_URL = content;		
		json_Version_URL = ctx.getApplicationContext().getString(R.string.version_url);
		
	}
	
	/**
	 * Each call creates a new task because an AsyncTask instance can run only once. The URL passed
	 * to execute is not read by doInBackground, which uses the fields instead.
	 */
	public void ParseJsone_Version() {
		ParseVersionAsync asycParser = new ParseVersionAsync();
		asycParser.execute(json_Version_URL);
		
	}
	
	/**
	 * A null container, whether from being offline or from a failed parse, skips all ad setup but
	 * still logs the stored ids and notifies the listener.
	 */
	public void setAdsData(DataContainerHome data) {

		if (data != null) {
			AdCls mAdObj_FB = data.getFbBanner();
			AdCls mAdObj_AdMob = data.getAdMobBanner();

			// Both banner entries must be present. With both active, the higher weight wins and a
			// tie goes to adMob: fbBanner weight 5 against 2 sets bShowAdmobBanner false, while 3
			// against 3 sets it true. isActive counts as true in any letter case.
			if (mAdObj_FB != null && mAdObj_AdMob != null) {
				if (mAdObj_FB.getIsActive().equalsIgnoreCase("true")
						&& mAdObj_AdMob.getIsActive().equalsIgnoreCase("true")) {
					try {
						AppConstants.bFBBannerActive = true;
						AppConstants.bAdMobBannerActive = true;
						mUtilities.saveInPreferences(
								"ADMOB_BANNER_ID",
								mAdObj_AdMob.getId());
						mUtilities.saveInPreferences("FB_BANNER_ID",
								mAdObj_FB.getId());
						// Weights are parsed as ints. A non-numeric weight throws here after the
						// active flags and ids are already saved, leaving bShowAdmobBanner at its
						// earlier value.
						if (Integer.parseInt(mAdObj_FB.getWeight()) > Integer
								.parseInt(mAdObj_AdMob.getWeight())) {
							AppConstants.bShowAdmobBanner = false;
						} else {
							AppConstants.bShowAdmobBanner = true;
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else if (mAdObj_FB.getIsActive().equalsIgnoreCase("true")) {
					mUtilities.saveInPreferences("FB_BANNER_ID",
							mAdObj_FB.getId());
					AppConstants.bShowAdmobBanner = false;
					AppConstants.bFBBannerActive = true;
				} else if (mAdObj_AdMob.getIsActive().equalsIgnoreCase("true")) {
					mUtilities.saveInPreferences(
							"ADMOB_BANNER_ID",
							mAdObj_AdMob.getId());
					AppConstants.bShowAdmobBanner = true;
					AppConstants.bAdMobBannerActive = true;
				}

			}

			mAdObj_FB = data.getFbInterstitials();
			mAdObj_AdMob = data.getAdMobInterstitials();

			// For interstitials, both ids are saved before isActive is checked. The single-active
			// branches also set the other active flag to false.
			if (mAdObj_FB != null && mAdObj_AdMob != null) {
				try {

					mUtilities.saveInPreferences(
							"ADMOB_INTERSTITIALS_ID",
							mAdObj_AdMob.getId());
					mUtilities.saveInPreferences(
							"FB_INTERSTITIALS_ID",
							mAdObj_FB.getId());

					if (mAdObj_FB.getIsActive().equalsIgnoreCase("true") && mAdObj_AdMob.getIsActive().equalsIgnoreCase("true")) {
						AppConstants.bFBInterstitialsActive = true;
						AppConstants.bAdMobInterstitialsActive = true;
						// Same weight rule as banners: fbInterstitials wins only with a strictly
						// greater weight.
						if (Integer.parseInt(mAdObj_FB.getWeight()) > Integer.parseInt(mAdObj_AdMob.getWeight())) {
							AppConstants.bShowAdMobInterstitials = false;
						} else {
							AppConstants.bShowAdMobInterstitials = true;
						}
						
					} else if (mAdObj_FB.getIsActive().equalsIgnoreCase("true")) {
						mUtilities.saveInPreferences("FB_INTERSTITIALS_ID", mAdObj_FB.getId());
						AppConstants.bShowAdMobInterstitials = false;
						AppConstants.bFBInterstitialsActive = true;	
						AppConstants.bAdMobInterstitialsActive = false;
					}
					else if (mAdObj_AdMob.getIsActive().equalsIgnoreCase("true")) {
						mUtilities.saveInPreferences(
								"ADMOB_INTERSTITIALS_ID",
								mAdObj_AdMob.getId());
						AppConstants.bShowAdMobInterstitials = true;
						AppConstants.bAdMobInterstitialsActive = true;
						AppConstants.bFBInterstitialsActive = false;
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

		// These reads show whatever the preferences hold, including ids saved on earlier runs,
		// since nothing here clears them.
		MyLog.d("AdMob Banner Id ", mUtilities.getFromPreferences(
				"ADMOB_BANNER_ID", ""));

		MyLog.d("AdMob Inter Id ", mUtilities.getFromPreferences(
				"ADMOB_INTERSTITIALS_ID", ""));

		MyLog.d("FB Banner Id ", mUtilities.getFromPreferences(
				"FB_BANNER_ID", ""));

		MyLog.d("FB Inter Id ", mUtilities.getFromPreferences(
				"FB_INTERSTITIALS_ID", ""));

		mParseListener.onHomeParsingCompleted();
	}
	
	public void setParseListenerAds(ParseListenerAds listener) {
		mParseListener = listener;
	}

	public interface ParseListenerAds {
		
		public void onHomeParsingCompleted();
	}

	class ParseVersionAsync extends AsyncTask<String, Void, Void>{
		/**
		 * Shadows the outer dataContainerHome field; this copy is the one handed to setAdsData.
		 */
		DataContainerHome dataContainerHome;
		boolean isnewversion = false;


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			setAdsData(dataContainerHome);
		}
		
		@Override
		protected Void doInBackground(String... params) {
			
			// When offline, or when parseVersion throws, dataContainerHome stays null, which
			// setAdsData treats as no ad data. An empty Version list throws at get(0) after the
			// container is already set, so ads are still applied.
			parserHelper = new ParserHelper(context, "Version",
					json_Content_URL, strURLname);
			
			if (mUtilities.isOnline()) {
				try {
					dataContainerHome = parserHelper.parseVersion(
							json_Version_URL, "Version");
					isnewversion = dataContainerHome.getVersion_List().get(0).isNewVersion;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			return null;
		
		}
	}

}
