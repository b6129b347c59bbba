/*
 * Runs the AHome launcher activity under Robolectric against the content server that
 * AppTestSupport starts, and checks where its category list comes from. That source can be a
 * server download, a local copy whose stored version matches the server's, or the bundled asset
 * when offline. Further tests check that rows open the video or wallpaper screen with their
 * extras, that the banner falls back once, and that Back asks before exiting. rows waits for the
 * list adapter and reads its items as category names. writeLocalCopy plants a cache file and a
 * stored version so that start-up treats the copy as current.
 */
package com.solmevex.workoutwithsunnyleone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AHomeTest extends AppTestSupport {
	/**
	 * The cache file under external storage that AHome writes after a download and reads on later
	 * runs.
	 */
	static final String CONTENT = "/Android/data/com.solmevex.workoutwithsunnyleone/cache/workout_content.json";

	/**
	 * The adapter is set only after the content has been fetched and parsed, so the test waits for
	 * it. Each item is cast to String, so the list must hold the category names themselves.
	 */
	static List<String> rows(AHome home) throws InterruptedException {
		ListView list = (ListView) home.findViewById(R.id.lstvw_home);
		waitUntil(() -> list.getAdapter() != null);
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add((String) adapter.getItem(i));
		}
		return rows;
	}

	/**
	 * The default of -1 tells "never stored" apart from the 0 stored after an offline first run.
	 */
	static float storedVersion() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getFloat("VERSION", -1f);
	}

	/** A local copy with its own categories, marked as the server's current version. */
	static void writeLocalCopy() throws Exception {
		// mkdirs is needed because the cache folders do not exist in a fresh Robolectric file
		// system.
		File file = new File(Environment.getExternalStorageDirectory() + CONTENT);
		file.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(file);
		// One video category, "Local Videos", and no wallpapers, so the rows differ clearly from
		// the server's four categories.
		writer.write("{\"Video\":[{\"Category\":\"Local Videos\",\"VLink\":\"http://127.0.0.1:8765/videos/yoga1.mp4\"}],\"WallPaper\":[]}");
		writer.close();
		// 1.5 is the version serveVersion writes and the one the first-run test sees stored after
		// a download, so AHome finds nothing newer and parses this file.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putFloat("VERSION", 1.5f).commit();
	}

	@Test
	public void firstRunDownloadsTheContentAndListsItsCategories() throws Exception {
		AHome home = Robolectric.buildActivity(AHome.class).setup().get();
		// The stub content lists these four categories in this order, and the download also stores
		// version 1.5 and writes the cache file.
		assertEquals(List.of("Cardio", "Yoga", "Beach", "Gym"), rows(home));
		assertEquals(1.5f, storedVersion(), 0f);
		assertTrue(new File(Environment.getExternalStorageDirectory() + CONTENT).exists());
	}

	@Test
	public void laterRunWithTheSameVersionParsesTheLocalCopy() throws Exception {
		writeLocalCopy();
		AHome home = Robolectric.buildActivity(AHome.class).setup().get();
		assertEquals(List.of("Local Videos"), rows(home));
	}

	@Test
	public void firstRunOfflineCopiesTheBundledAsset() throws Exception {
		setOffline();
		AHome home = Robolectric.buildActivity(AHome.class).setup().get();
		// Offline, the two categories come from the bundled asset, and the stored version becomes
		// 0, so the next online run sees any server version as newer.
		assertEquals(List.of("Starter Cardio", "Starter Beach"), rows(home));
		assertEquals(0f, storedVersion(), 0f);
	}

	@Test
	public void parseDataReloadsFromTheServerEvenWhenCurrent() throws Exception {
		writeLocalCopy();
		AHome home = Robolectric.buildActivity(AHome.class).setup().get();
		assertEquals(List.of("Local Videos"), rows(home));
		// Calling ParseJsone_Data directly skips the version check, so the server's content
		// replaces the current local copy.
		home.parseJsone.ParseJsone_Data();
		// albumNames grows to the server's four categories once that parse completes.
		waitUntil(() -> home.albumNames.size() == 4);
		assertEquals(List.of("Cardio", "Yoga", "Beach", "Gym"), home.albumNames);
	}

	@Test
	public void rowsOpenTheirAlbumsWithTheirExtras() throws Exception {
		AHome home = Robolectric.buildActivity(AHome.class).setup().get();
		rows(home);
		ListView list = (ListView) home.findViewById(R.id.lstvw_home);
		// Row 1 is "Yoga", a video category, so it opens AGrideViewAct with its 2 videos and the
		// row index as "position".
		list.performItemClick(null, 1, 1);
		Intent videos = shadowOf(home).getNextStartedActivity();
		assertEquals(AGrideViewAct.class.getName(), videos.getComponent().getClassName());
		assertEquals("Yoga", videos.getStringExtra("AlbumName"));
		assertEquals(1, videos.getIntExtra("position", -1));
		assertEquals(2, videos.getParcelableArrayListExtra("VideoArray").size());
		// Row 2 is "Beach", a wallpaper category, so it opens AWallpaper with its 3 wallpapers
		// instead.
		list.performItemClick(null, 2, 2);
		Intent wallpapers = shadowOf(home).getNextStartedActivity();
		assertEquals(AWallpaper.class.getName(), wallpapers.getComponent().getClassName());
		assertEquals("Beach", wallpapers.getStringExtra("AlbumName"));
		assertEquals(2, wallpapers.getIntExtra("position", -1));
		assertEquals(3, wallpapers.getParcelableArrayListExtra("WallpaperArray").size());
	}

	@Test
	public void bannerFallsBackOnceToAdMobWhenTheHeavierAudienceNetworkIdIsEmpty() throws Exception {
		// Audience Network weighs 8 against AdMob's 2 but has an empty ID, so the layout is
		// expected to end up showing the AdMob view.
		serveVersion(bothActive("AdMobBanner", "admob-banner", "FaceBookBanner", ""));
		AHome home = Robolectric.buildActivity(AHome.class).setup().get();
		rows(home);
		LinearLayout adLayout = (LinearLayout) home.findViewById(R.id.adLayout);
		waitUntil(() -> adLayout.getChildAt(0) instanceof com.google.android.gms.ads.AdView && adLayout.getVisibility() == View.VISIBLE);
		View banner = adLayout.getChildAt(0);
		// Five seconds of looper time lets any delayed reload run. The same single view must
		// remain afterwards, which shows the fallback happens only once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertSame(banner, adLayout.getChildAt(0));
		assertEquals(1, adLayout.getChildCount());
	}

	@Test
	public void backAsksToConfirmExit() throws Exception {
		AHome home = Robolectric.buildActivity(AHome.class).setup().get();
		// Back only opens a dialog titled "Confirm Exit"; the activity must not start finishing
		// until it is answered.
		home.onBackPressed();
		assertEquals("Confirm Exit", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertTrue(!home.isFinishing());
	}
}
