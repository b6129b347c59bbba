/*
 * Coordinates loading the app's home JSON data. The two public triggers show a progress dialog and
 * start a version-check or download task; those tasks end in Parse_OffLineJSON or Parsejson, which
 * start Parse_Data to read the stored copy and report to the ParseListener. The tasks share state
 * through this class's package-private fields, chiefly parserHelper and dataContainerHome.
 * setAdsData turns ad entries from the version data into static flags in AppConstants and IDs
 * saved in preferences.
 */
package com.solmevex.parser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import com.solmevex.R;
import com.solmevex.helper.AppConstants;
import com.solmevex.helper.MyLog;
import com.solmevex.helper.Utilities;

import java.io.File;

/**
 * NewApi is suppressed for executeOnExecutor, which Parsejson only reaches after its SDK_INT
 * check.
 */
@SuppressLint("NewApi")
public class Parse_Jsone {
	/**
	 * strURLname is the local file name looked up under the download directory and copied from
	 * assets; json_Content_URL is what Parse_Data passes to the parse methods.
	 */
	String json_Content_URL = "", json_Version_URL = "", strURLname = "";
	DownloadHelper downloadHelper;
	Context context;
	DataContainerHome dataContainerHome;
	ParserHelper parserHelper;
	Utilities mUtilities;
	ParseListener mParseListener;

	public Parse_Jsone(Context contxt, String strDefault, String strUrlAllVideos, String strURLname) {
		context = contxt;
		downloadHelper = new DownloadHelper(contxt);
		mUtilities = new Utilities(context);
		this.strURLname = strURLname;
		this.json_Content_URL = strUrlAllVideos;
		// The version URL comes from a string resource rather than from the caller.
		this.json_Version_URL = context.getApplicationContext().getString(R.string.json_version_url);
	}

	/**
	 * The dialog opened here is hidden by Parse_Data after its listener call.
	 */
	public void ParseJsone_Version() {
		mUtilities.showProgressDialog();
		new ParseVersionAsync(this).execute(json_Version_URL);
	}

	/**********************************************************************************************
	 * // Parser process trigger
	 *********************************************************************************************/
	public void ParseJsone_Data() {
		mUtilities.showProgressDialog();
		new ParseDataAsync(this).execute(json_Content_URL);
	}

	/**********************************************************************************************
	 * // Offline or Internal memory Parser process
	 *********************************************************************************************/

	final void Parse_OffLineJSON() {
		try {
			// No separator is added between the parts, so any slashes must come from the
			// getStrDirectory value.
			File localFile = new File(Environment.getExternalStorageDirectory() + downloadHelper.getStrDirectory() + strURLname);
			if (localFile.exists()) {
				Parsejson(true, false);
			} else { // check and copy from assets file
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					// parserHelper must already be set. Each async task assigns it in
					// doInBackground before this is reached from its onPostExecute.
					// A failed copy still parses, so the listener is called and the dialog hides.
					if (parserHelper.copyFileFromAssets(strURLname)) {
						Parsejson(true, true);
					} else {
						Parsejson(true, false);
					}
				} else {
					if (parserHelper.copyFileFromAssetsToInternalStorage(strURLname)) {
						Parsejson(false, true);
					} else {
						Parsejson(false, false);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/****************************************************************************************
	 * Parsejson
	 ****************************************************************************************/
	final void Parsejson(boolean isSD, boolean isNewVersion) {
		Parse_Data parse_Data = new Parse_Data(this, isSD, isNewVersion);
		// From API 11, execute runs tasks one at a time on a shared serial executor; the thread
		// pool lets this parse start without queuing behind other AsyncTasks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			startMyTask(parse_Data, json_Content_URL);
		} else {
			parse_Data.execute(json_Content_URL);
		}
	}

	/***************************************************************************************
	 * Runs the task on the thread pool executor (Android 3.0 and above)
	 ***************************************************************************************/
	void startMyTask(Parse_Data parse_Data, String strUrl) {
		parse_Data.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, strUrl);
	}

	/**
	 * The listener is read only in Parse_Data.onPostExecute, so it must be set before that task
	 * finishes to receive the result.
	 */
	public void setParseListener(ParseListener parseListener) {
		this.mParseListener = parseListener;
	}

	/**
	 * A null container changes nothing, and the method only logs the IDs saved so far.
	 */
	public void setAdsData(DataContainerHome dataContainerHome) {
		if (dataContainerHome != null) {
			AdCls fbBanner = dataContainerHome.getFbBanner();
			AdCls adMobBanner = dataContainerHome.getAdMobBanner();

			if (fbBanner != null && adMobBanner != null) {
				if (fbBanner.getIsActive().equalsIgnoreCase("true") && adMobBanner.getIsActive().equalsIgnoreCase("true")) {
					try {
						AppConstants.bFBBannerActive = true;
						AppConstants.bAdMobBannerActive = true;

						mUtilities.saveInPreferences("ADMOB_BANNER_ID", adMobBanner.getId());
						mUtilities.saveInPreferences("FB_BANNER_ID", fbBanner.getId());

						Integer objFBWeight = Integer.parseInt(fbBanner.getWeight());
						Integer objAdmobWeight = Integer.parseInt(adMobBanner.getWeight());

						// FB wins only with a strictly larger weight, so ties show AdMob; for
						// example, weights "5" and "2" clear bShowAdmobBanner, while "3" and "3"
						// set it. A non-numeric weight throws after both flags and IDs are set,
						// leaving bShowAdmobBanner unchanged.
						if (objFBWeight > objAdmobWeight) {
							AppConstants.bShowAdmobBanner = false;
						} else {
							AppConstants.bShowAdmobBanner = true;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (fbBanner.getIsActive().equalsIgnoreCase("true")) {
					mUtilities.saveInPreferences("FB_BANNER_ID", fbBanner.getId());
					AppConstants.bShowAdmobBanner = false;
					AppConstants.bFBBannerActive = true;
				} else if (adMobBanner.getIsActive().equalsIgnoreCase("true")) {
					mUtilities.saveInPreferences("ADMOB_BANNER_ID", adMobBanner.getId());
					AppConstants.bShowAdmobBanner = true;
					AppConstants.bAdMobBannerActive = true;
				}
			}
			
			AdCls fbInterstitials = dataContainerHome.getFbInterstitials();
			AdCls adMobInterstitials = dataContainerHome.getAdMobInterstitials();

			if (fbInterstitials != null && adMobInterstitials != null) {
				try {
					// Both interstitial IDs are saved before any active check, even when neither
					// network is active.
					mUtilities.saveInPreferences("ADMOB_INTERSTITIALS_ID", adMobInterstitials.getId());
					mUtilities.saveInPreferences("FB_INTERSTITIALS_ID", fbInterstitials.getId());

					if (fbInterstitials.getIsActive().equalsIgnoreCase("true") && adMobInterstitials.getIsActive().equalsIgnoreCase("true")) {

						AppConstants.bFBInterstitialsActive = true;
						AppConstants.bAdMobInterstitialsActive = true;
						// Check which one to active

						Integer objFBWeight = Integer.parseInt(fbInterstitials.getWeight());
						Integer objAdmobWeight = Integer.parseInt(adMobInterstitials.getWeight());


						if (objFBWeight > objAdmobWeight) {
							AppConstants.bShowAdMobInterstitials = false;
						} else {
							AppConstants.bShowAdMobInterstitials = true;
						}
					} else if (fbInterstitials.getIsActive().equalsIgnoreCase("true")) {
						mUtilities.saveInPreferences("FB_INTERSTITIALS_ID", fbInterstitials.getId());
						AppConstants.bShowAdMobInterstitials = false;
						AppConstants.bFBInterstitialsActive = true;
						AppConstants.bAdMobInterstitialsActive = false;
					} else if (adMobInterstitials.getIsActive().equalsIgnoreCase("true")) {
						mUtilities.saveInPreferences("ADMOB_INTERSTITIALS_ID", adMobInterstitials.getId());
						AppConstants.bShowAdMobInterstitials = true;
						AppConstants.bAdMobInterstitialsActive = true;
						AppConstants.bFBInterstitialsActive = false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
		// Log the stored ad IDs
		MyLog.d("AdMob Banner Id ", mUtilities.getFromPreferences("ADMOB_BANNER_ID", ""));
		MyLog.d("AdMob Inter Id ", mUtilities.getFromPreferences("ADMOB_INTERSTITIALS_ID", ""));
		MyLog.d("FB Banner Id ", mUtilities.getFromPreferences("FB_BANNER_ID", ""));
		MyLog.d("FB Inter Id ", mUtilities.getFromPreferences("FB_INTERSTITIALS_ID", ""));
	}

	/**
	 * Called on the UI thread from Parse_Data.onPostExecute with whatever that task left in
	 * dataContainerHome, which may be empty or null.
	 */
	public interface ParseListener {

		void onHomeParsingCompleted(DataContainerHome dataContainerHome);
	}
}
