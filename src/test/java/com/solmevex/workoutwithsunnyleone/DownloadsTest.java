/*
 * Checks the download icons and local playback of the video grid, and the wallpaper download path
 * with its MediaStore entry, against the AppTestSupport content server. openVideos and
 * openWallpapers turn file names into entities with links under BASE and launch the screen with
 * them as intent extras. grid waits until the RecyclerView has laid out the expected number of
 * rows, and iconOf reads which drawable resource a row's download icon was created from. The
 * shared DownloadManager from getInstance is used to read statuses and stored file paths.
 */
package com.solmevex.workoutwithsunnyleone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.solmevex.parser.Video_Entity;
import com.solmevex.parser.Wallpaper_Entity;
import com.winjit.dm.DownloadManager;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest extends AppTestSupport {
	/**
	 * Each name below maps to a file of the same name under stubs/content, which the server
	 * serves.
	 */
	static final String BASE = "http://127.0.0.1:8765/";

	/**
	 * Each name becomes a video link under videos/ and a thumbnail link under thumbs/, all in an
	 * album named "Cardio".
	 */
	static AGrideViewAct openVideos(String... names) {
		ArrayList<Video_Entity> videos = new ArrayList<Video_Entity>();
		for (String name : names) {
			Video_Entity video = new Video_Entity();
			video.setVLink(BASE + "videos/" + name + ".mp4");
			video.setTLink(BASE + "thumbs/" + name + ".png");
			videos.add(video);
		}
		Intent intent = new Intent().putParcelableArrayListExtra("VideoArray", videos).putExtra("AlbumName", "Cardio");
		return Robolectric.buildActivity(AGrideViewAct.class, intent).setup().get();
	}

	/**
	 * Each name becomes a .jpg link under Wallpapers/, in an album named "Beach".
	 */
	static AWallpaper openWallpapers(String... names) {
		ArrayList<Wallpaper_Entity> wallpapers = new ArrayList<Wallpaper_Entity>();
		for (String name : names) {
			Wallpaper_Entity wallpaper = new Wallpaper_Entity();
			wallpaper.setWLink(BASE + "Wallpapers/" + name + ".jpg");
			wallpapers.add(wallpaper);
		}
		Intent intent = new Intent().putParcelableArrayListExtra("WallpaperArray", wallpapers).putExtra("AlbumName", "Beach");
		return Robolectric.buildActivity(AWallpaper.class, intent).setup().get();
	}

	/**
	 * Rows appear only after layout and binding, so the test waits for the count; waitUntil throws
	 * after about 20 s.
	 */
	static RecyclerView grid(ABase screen, int id, int rows) throws InterruptedException {
		RecyclerView grid = (RecyclerView) screen.findViewById(id);
		waitUntil(() -> grid.getChildCount() == rows);
		return grid;
	}

	/**
	 * getCreatedFromResId comes from Robolectric's drawable shadow and gives a resource id to
	 * compare with R.drawable constants.
	 */
	static int iconOf(RecyclerView grid, int row) {
		return shadowOf(((ImageView) grid.getChildAt(row).findViewById(R.id.imgvwAlbumDownload)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void videoDownloadEndsWithTheDeleteIconThenPlaysTheLocalFile() throws Exception {
		AGrideViewAct screen = openVideos("cardio1", "cardio2");
		RecyclerView grid = grid(screen, R.id.rclvw_fragmentwallpaper_allwallpaper, 2);
		assertEquals(R.drawable.ic_download, iconOf(grid, 0));
		// Clicking the icon, not the row, starts a video download. On completion the icon becomes
		// selector_delete and stays visible.
		grid.getChildAt(0).findViewById(R.id.imgvwAlbumDownload).performClick();
		waitUntil(() -> iconOf(grid, 0) == R.drawable.selector_delete);
		assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.imgvwAlbumDownload).getVisibility());
		String path = DownloadManager.getInstance(screen).getDownloadedFilePath(BASE + "videos/cardio1.mp4");
		// Equal lengths show that the whole stub file reached the stored path.
		assertEquals(new File("stubs/content/videos/cardio1.mp4").length(), new File(path).length());

		// The row click plays the local path for the downloaded video and the remote link for the
		// other, both through the "url" extra.
		grid.getChildAt(0).performClick();
		assertEquals(path, shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
		grid.getChildAt(1).performClick();
		assertEquals(BASE + "videos/cardio2.mp4", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));

		// The finished row's holder recycled for the video not downloaded shows the download icon again.
		RecyclerView.Adapter adapter = grid.getAdapter();
		// Binding the downloaded row's holder to position 1 must put ic_download back, so each
		// bind has to set the icon for its own item.
		adapter.onBindViewHolder(grid.getChildViewHolder(grid.getChildAt(0)), 1);
		assertEquals(R.drawable.ic_download, iconOf(grid, 0));
	}

	@Test
	public void offlineVideoDownloadToasts() throws Exception {
		AGrideViewAct screen = openVideos("cardio1");
		RecyclerView grid = grid(screen, R.id.rclvw_fragmentwallpaper_allwallpaper, 1);
		// Going offline only after the grid has loaded lets the click reach the connectivity
		// check, which toasts and leaves no status for the link.
		setOffline();
		grid.getChildAt(0).findViewById(R.id.imgvwAlbumDownload).performClick();
		assertEquals("Internet connection not available", ShadowToast.getTextOfLatestToast());
		assertNull(DownloadManager.getInstance(screen).getDownloadStatus(BASE + "videos/cardio1.mp4"));
	}

	@Test
	public void wallpaperDownloadGoesToTheCacheFolderAndMediaStoreAndShowsOffline() throws Exception {
		AWallpaper screen = openWallpapers("beach1", "beach2");
		RecyclerView grid = grid(screen, R.id.recycler_gv_gallery, 2);
		// For wallpapers the row click itself starts the download.
		grid.getChildAt(0).performClick();
		DownloadManager manager = DownloadManager.getInstance(screen);
		waitUntil(() -> manager.getDownloadStatus(BASE + "Wallpapers/beach1.jpg") == DownloadManager.Status.COMPLETE);
		// The file lands in the app's cache folder under external storage, named after the link's
		// last segment.
		File file = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + screen.getPackageName() + "/cache/beach1.jpg");
		assertTrue(file.exists());
		// The MediaStore insert can arrive after the COMPLETE status, hence the second wait.
		waitUntil(() -> !shadowOf(screen.getContentResolver()).getInsertStatements().isEmpty());
		ShadowContentResolver.InsertStatement insert = shadowOf(screen.getContentResolver()).getInsertStatements().get(0);
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
		ContentValues values = insert.getContentValues();
		assertEquals("image/jpeg", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
		assertEquals(file.getPath(), values.getAsString(MediaStore.Images.ImageColumns.DATA));

		setOffline();
		// A new screen opened offline shows the downloaded wallpaper from its local file as a
		// bitmap and leaves the other row's image empty.
		RecyclerView offline = grid(openWallpapers("beach1", "beach2"), R.id.recycler_gv_gallery, 2);
		ImageView downloaded = (ImageView) offline.getChildAt(0).findViewById(R.id.imgvwAlbumImage);
		assertTrue(downloaded.getDrawable() instanceof BitmapDrawable);
		assertNull(((ImageView) offline.getChildAt(1).findViewById(R.id.imgvwAlbumImage)).getDrawable());
	}
}
