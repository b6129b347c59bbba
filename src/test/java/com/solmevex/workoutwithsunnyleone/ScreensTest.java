/*
 * Covers the About Us screen (logo links, the register button, banner fallback and the Share menu)
 * and the video screen (playback of its url extra, closing at the end and the interstitial order).
 * The interstitial tests call serveVersion with AdMob at weight 2 and Audience Network at 8, and
 * load AHome so that those settings are parsed into AppConstants. They then drive a video to
 * completion. settles, from AppTestSupport, checks that failing ads do not keep posting work.
 */
package com.solmevex.workoutwithsunnyleone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.pushnotification.android.UserRegistration;
import com.solmevex.constant.Constant;
import com.solmevex.helper.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** About Us, the video screen and Share. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTestSupport {

	@Test
	public void aboutUsLogoAsksThenOpensTheSiteOrToastsOffline() {
		AaboutUs about = Robolectric.buildActivity(AaboutUs.class).setup().get();
		about.findViewById(R.id.aboutus_imgvw_clientlogo).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("harbortunes.example"));
		// Confirming the dialog leads to an ACTION_VIEW intent for the site; idle runs any work
		// the click posts.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent site = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.harbortunes.example", site.getDataString());

		// Offline, confirming the other logo's dialog starts nothing and shows the no-connection
		// toast.
		setOffline();
		about.findViewById(R.id.aboutus_imgvw_developerlogo).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(null, shadowOf(about).getNextStartedActivity());
		assertEquals("Internet connection is not available.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutUsRegisterButtonHidesOnceRegistered() {
		ActivityController<AaboutUs> controller = Robolectric.buildActivity(AaboutUs.class).setup();
		View register = controller.get().findViewById(R.id.imgv_aboutus_user_Reg_btn);
		assertEquals(View.VISIBLE, register.getVisibility());
		register.performClick();
		assertEquals(UserRegistration.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
		// Storing the registration flag and then pausing and resuming hides the button, so the
		// screen checks the flag on resume; INVISIBLE keeps its space in the layout.
		PreferenceManager.getDefaultSharedPreferences(controller.get()).edit().putBoolean("UserRegistration", true).commit();
		controller.pause().resume();
		assertEquals(View.INVISIBLE, register.getVisibility());
	}

	/**
	 * setup runs create, start and resume, so playback has begun when this returns.
	 */
	static ActivityController<VideoViewActivity> playVideo(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("url", url);
		return Robolectric.buildActivity(VideoViewActivity.class, intent).setup();
	}

	@Test
	public void videoScreenPlaysTheUrlAndClosesAtTheEnd() {
		VideoViewActivity video = playVideo("http://127.0.0.1:8765/videos/yoga1.mp4").get();
		VideoView view = (VideoView) video.findViewById(R.id.video);
		assertEquals("http://127.0.0.1:8765/videos/yoga1.mp4", shadowOf(view).getVideoURIString());
		// The completion listener is invoked directly with a null player, which it must accept.
		shadowOf(view).getOnCompletionListener().onCompletion(null);
		assertTrue(video.isFinishing());
	}

	/** Loads the start screen with these interstitial settings and plays a video to its end; the screen stays open while an ad loads. */
	VideoViewActivity endVideoWithInterstitials(String adMobId, String fbId) throws Exception {
		serveVersion(bothActive("AdMobInterstitials", adMobId, "FaceBookInterstitials", fbId));
		// Waiting for AHome's rows ensures the version JSON, and with it the interstitial flags,
		// has been parsed before the video ends.
		AHomeTest.rows(Robolectric.buildActivity(AHome.class).setup().get());
		VideoViewActivity video = playVideo("http://127.0.0.1:8765/videos/yoga1.mp4").get();
		shadowOf((VideoView) video.findViewById(R.id.video)).getOnCompletionListener().onCompletion(null);
		// The screen stays open while an interstitial loads instead of finishing at once.
		assertFalse(video.isFinishing());
		return video;
	}

	/** As endVideoWithInterstitials, then waits for the screen to close and gives the latest toast. */
	String videoEndsWithInterstitials(String adMobId, String fbId) throws Exception {
		waitUntil(endVideoWithInterstitials(adMobId, fbId)::isFinishing);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void videoScreenClosesAfterTheHeavierAudienceNetworkInterstitialIsDismissed() throws Exception {
		// The toast text tells the networks apart. "Loading Ad" comes from the heavier Audience
		// Network, and "Loading Ad." with a period comes from AdMob after an empty Audience
		// Network ID.
		assertEquals("Loading Ad", videoEndsWithInterstitials("admob-inter", "fb-inter"));
	}

	@Test
	public void videoScreenFallsBackToAdMobWhenTheAudienceNetworkIdIsEmpty() throws Exception {
		assertEquals("Loading Ad.", videoEndsWithInterstitials("admob-inter", ""));
	}

	@Test
	public void videoScreenClosesWhenBothInterstitialsFail() throws Exception {
		// With both IDs empty, both loads fail. The looper must settle within 50 tasks and the
		// screen must have closed.
		VideoViewActivity video = endVideoWithInterstitials("", "");
		assertTrue(settles());
		assertTrue(video.isFinishing());
	}

	@Test
	public void bannersStopOnceBothNetworksFail() {
		// Both banner flags are active with no stored IDs, so both networks fail. After settling,
		// the AdMob view is still in the layout.
		AppConstants.bAdMobBannerActive = AppConstants.bFBBannerActive = true;
		AaboutUs about = Robolectric.buildActivity(AaboutUs.class).create().get();
		assertTrue(settles());
		assertTrue(((LinearLayout) about.findViewById(R.id.adLayout)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
	}

	@Test
	public void shareSendsAChooserWithTheShareText() {
		AaboutUs about = Robolectric.buildActivity(AaboutUs.class).setup().get();
		// The Share item sends a chooser wrapping an ACTION_SEND whose text contains
		// Constant.bitly_link.
		shadowOf(about).clickMenuItem(R.id.share);
		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(Constant.bitly_link));
	}
}
