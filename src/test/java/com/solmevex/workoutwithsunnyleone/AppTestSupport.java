package com.solmevex.workoutwithsunnyleone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.solmevex.helper.AppConstants;

import contentserver.ContentServer;

import java.io.File;
import java.net.ResponseCache;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Starts the content server replacement for each test and clears the app's static ad flags. */
public abstract class AppTestSupport {
	protected ContentServer server;

	@Before
	public void startServer() throws Exception {
		AppConstants.bShowAdmobBanner = AppConstants.bAdMobBannerActive = AppConstants.bFBBannerActive = false;
		AppConstants.bShowAdMobInterstitials = AppConstants.bAdMobInterstitialsActive = AppConstants.bFBInterstitialsActive = false;
		server = ContentServer.start(new File("stubs/content"), 8765);
	}

	@After
	public void stopServer() {
		server.stop();
		ResponseCache.setDefault(null);
	}

	/** Runs the main looper, with the clock moving, until the condition holds (at most 20 s). */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("condition not reached");
		}
	}

	public static void setOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}
}
