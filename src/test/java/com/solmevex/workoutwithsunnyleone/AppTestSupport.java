package com.solmevex.workoutwithsunnyleone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.solmevex.helper.AppConstants;

import contentserver.ContentServer;

import java.io.File;
import java.net.ResponseCache;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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

	/** Serves the content again with a version JSON that holds the given ad settings. */
	protected void serveVersion(String ads) throws Exception {
		server.stop();
		File root = Files.createTempDirectory("content").toFile();
		Files.copy(new File("stubs/content/content.json").toPath(), new File(root, "content.json").toPath());
		Files.write(new File(root, "version.json").toPath(), ("{\"Version\":[{\"version\":1.5}]," + ads + "}").getBytes("UTF-8"));
		server = ContentServer.start(root, 8765);
	}

	/** Both networks active under the given names, Audience Network weighing more. */
	static String bothActive(String adMobName, String adMobId, String fbName, String fbId) {
		return "\"" + adMobName + "\":{\"Id\":\"" + adMobId + "\",\"IsActive\":\"true\",\"Weight\":\"2\"},"
				+ "\"" + fbName + "\":{\"Id\":\"" + fbId + "\",\"IsActive\":\"true\",\"Weight\":\"8\"}";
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

	/** Runs the main looper's due tasks one at a time; false if they still come after 50, as a chain that posts itself does. */
	public static boolean settles() {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (int i = 0; i < 50 && !looper.isIdle(); i++) {
			looper.runOneTask();
		}
		return looper.isIdle();
	}

	public static void setOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}
}
