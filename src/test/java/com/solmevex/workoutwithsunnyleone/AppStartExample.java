/*
 * Starts its own content server from stubs/content on port 8765, since it does not extend
 * AppTestSupport. It then opens AHome, prints each listed category and draws the window into
 * target/ahome.png. The finally block stops the server even when a step throws. The fixed 360×640
 * dp xhdpi configuration gives the screenshot a fixed size.
 */
package com.solmevex.workoutwithsunnyleone;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: runs the app from its launcher screen against the content server
 * replacement, prints the rows it lists and writes a screenshot to target/ahome.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartExample {

	@Test
	public void start() throws Exception {
		ContentServer server = ContentServer.start(new File("stubs/content"), 8765);
		try {
			AHome home = Robolectric.buildActivity(AHome.class).setup().get();
			ListView list = (ListView) home.findViewById(R.id.lstvw_home);
			// Polls up to 400 times at 50 ms, about 20 s, running due main-looper tasks each time
			// until the list has rows.
			for (int i = 0; i < 400 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				System.out.println("row " + i + ": " + list.getAdapter().getItem(i));
			}
			// One second of looper time runs posted work before the view is drawn.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			View root = home.getWindow().getDecorView();
			// The bitmap takes the decor view's laid-out size.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			FileOutputStream out = new FileOutputStream("target/ahome.png");
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("screenshot: target/ahome.png");
		} finally {
			server.stop();
		}
	}
}
