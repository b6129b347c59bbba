/*
 * Downloads the first and third of three wallpapers and then taps the third. The viewer intent
 * must carry only the downloaded wallpapers, with the position re-indexed among them. It then
 * opens PhotoViewerActNew with that intent and waits until the gallery's selected image shows the
 * third file. Native graphics mode makes decoded bitmaps hold real pixels, so pixel values can be
 * compared.
 */
package com.solmevex.workoutwithsunnyleone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.Gallery;
import android.widget.ImageView;

import com.solmevex.parser.Wallpaper_Entity;
import com.winjit.dm.DownloadManager;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoViewerTest extends AppTestSupport {

	@Test
	public void tappingADownloadedWallpaperOpensTheViewerAtIt() throws Exception {
		AWallpaper screen = DownloadsTest.openWallpapers("beach1", "beach2", "beach3");
		RecyclerView grid = DownloadsTest.grid(screen, R.id.recycler_gv_gallery, 3);
		DownloadManager manager = DownloadManager.getInstance(screen);
		grid.getChildAt(0).performClick();
		// beach2 is left undownloaded so the viewer's list skips it.
		grid.getChildAt(2).performClick();
		waitUntil(() -> manager.getDownloadStatus(DownloadsTest.BASE + "Wallpapers/beach1.jpg") == DownloadManager.Status.COMPLETE
				&& manager.getDownloadStatus(DownloadsTest.BASE + "Wallpapers/beach3.jpg") == DownloadManager.Status.COMPLETE);

		// Clicking a completed row opens the viewer. Only two wallpapers are downloaded, so beach3
		// is at position 1, not its grid index 2.
		grid.getChildAt(2).performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(PhotoViewerActNew.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("position", -1));
		ArrayList<Wallpaper_Entity> shown = intent.getParcelableArrayListExtra("ArrayListWallpaper");
		assertEquals(2, shown.size());
		assertEquals(DownloadsTest.BASE + "Wallpapers/beach3.jpg", shown.get(1).getWLink());

		PhotoViewerActNew viewer = Robolectric.buildActivity(PhotoViewerActNew.class, intent).setup().get();
		Gallery gallery = (Gallery) viewer.findViewById(R.id.gallery_photoviewer);
		assertEquals(2, gallery.getAdapter().getCount());
		assertEquals(1, gallery.getSelectedItemPosition());
		// The top-left pixel of the stub file is compared with the selected image's, to confirm
		// that beach3 and not beach1 is shown.
		int beach3 = BitmapFactory.decodeFile("stubs/content/Wallpapers/beach3.jpg").getPixel(0, 0);
		waitUntil(() -> ((ImageView) gallery.getSelectedView()).getDrawable() instanceof BitmapDrawable drawable
				&& drawable.getBitmap().getPixel(0, 0) == beach3);
	}
}
