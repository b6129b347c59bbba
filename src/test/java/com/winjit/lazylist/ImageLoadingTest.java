/*
 * Checks under Robolectric, with native graphics, that the image loaders first put the placeholder
 * logo in an ImageView and then show the thumbnail fetched over HTTP, and that PicassoHelper
 * reports success or error to its listener. JUnit builds a new test instance for each test, so
 * every test gets its own activity, view and ImageLoader. Tests poll a condition with waitUntil,
 * then run any queued main-looper work with idle() before they assert what the view shows. A
 * served image is recognised by comparing its top-left pixel with the same file decoded from disk.
 */
package com.winjit.lazylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.solmevex.workoutwithsunnyleone.AppTestSupport;
import com.solmevex.workoutwithsunnyleone.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ConditionalWidthTransformation;
import unnamed.FullWidthTransformation;
import unnamed.MarginWidthTransformation;
import unnamed.PercentWidthTransformation;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoadingTest extends AppTestSupport {
	/**
	 * This is the address ContentServer binds by default, and its default root stubs/content holds
	 * the thumbs folder that colourOf decodes, so that server must be running on those defaults.
	 */
	static final String THUMBS = "http://127.0.0.1:8765/thumbs/";
	final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	final ImageView view = new ImageView(activity);
	/**
	 * The resource passed here is what the tests expect in the view before a download finishes and
	 * after it fails.
	 */
	final ImageLoader loader = new ImageLoader(activity, R.drawable.action_bar_logo);

	/** The colour of the served thumbnail, as its file on disk has it. */
	static int colourOf(String name) {
		// The path is relative to the working directory, and decodeFile gives null for a missing
		// file, so getPixel then throws. Only one pixel is compared, so each thumbnail needs a
		// distinct corner colour.
		return BitmapFactory.decodeFile("stubs/content/thumbs/" + name).getPixel(0, 0);
	}

	boolean shows(String name) {
		Drawable drawable = view.getDrawable();
		// A null drawable, or any type other than BitmapDrawable, counts as not showing the image.
		return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0) == colourOf(name);
	}

	@Test
	public void imageLoaderShowsTheStubThenTheServedImage() throws Exception {
		loader.DisplayImage(THUMBS + "cardio1.png", view);
		// DisplayImage must set the placeholder before it returns, because this check runs before
		// any waiting or looper idling.
		assertEquals(R.drawable.action_bar_logo, shadowOf(view.getDrawable()).getCreatedFromResId());
		waitUntil(() -> shows("cardio1.png"));
	}

	@Test
	public void aFailingLinkKeepsTheStub() throws Exception {
		loader.DisplayImage(THUMBS + "missing.png", view);
		// The URL's cache entry shows that the attempt is over. Work posted to the main looper may
		// still be pending, so idle() runs it before the placeholder is checked.
		waitUntil(() -> loader.memoryCache.containsKey(THUMBS + "missing.png"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.action_bar_logo, shadowOf(view.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aViewGivenASecondUrlEndsWithTheSecond() throws Exception {
		loader.DisplayImage(THUMBS + "cardio1.png", view);
		loader.DisplayImage(THUMBS + "yoga2.png", view);
		waitUntil(() -> shows("yoga2.png"));
		// Once yoga2 shows, the cardio1 request may still be running. Draining the executor and
		// then the main looper lets every task finish, so the final check proves the earlier URL
		// never overwrites the later one.
		loader.executorService.shutdown();
		assertTrue(loader.executorService.awaitTermination(10, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shows("yoga2.png"));
	}

	@Test
	public void imageLoaderNewShowsAServedImage() throws Exception {
		new ImageLoader_new(activity, 0).DisplayImage(THUMBS + "yoga1.png", view);
		waitUntil(() -> shows("yoga1.png"));
	}

	@Test
	public void imageLoaderAsyncShowsAServedImage() throws Exception {
		new ImageLoaderAsync(loader, THUMBS + "cardio2.png", view).execute();
		waitUntil(() -> shows("cardio2.png"));
	}

	/**
	 * Both apply calls in a test share the outcomes list, so the wait for "error" cannot be met by
	 * an earlier "success" entry.
	 */
	PicassoHelper picasso(String url, List<String> outcomes) {
		PicassoHelper helper = new PicassoHelper(activity, view, url);
		helper.setDefaultDrawable(activity.getResources().getDrawable(R.drawable.action_bar_logo));
		helper.setStatusListener(new PicassoHelper.StatusListener() {
			@Override
			public void onSuccess() {
				outcomes.add("success");
			}

			@Override
			public void onError() {
				outcomes.add("error");
			}
		});
		return helper;
	}

	@Test
	public void picassoHelperReportsSuccessAndShowsTheLogoOnError() throws Exception {
		List<String> outcomes = new ArrayList<String>();
		picasso(THUMBS + "yoga1.png", outcomes).apply();
		waitUntil(() -> outcomes.contains("success"));
		assertTrue(shows("yoga1.png"));

		picasso(THUMBS + "missing.png", outcomes).apply();
		waitUntil(() -> outcomes.contains("error"));
		// On error, the helper must put the default drawable set in picasso() back into the view.
		assertEquals(R.drawable.action_bar_logo, shadowOf(view.getDrawable()).getCreatedFromResId());
	}

	/**
	 * Only the keys are compared; building transformations loads nothing, so this test needs no
	 * waiting.
	 */
	@Test
	public void transformationsThatGiveOtherSizesHaveOtherCacheKeys() {
		PicassoHelper helper = new PicassoHelper(activity, view, THUMBS + "yoga1.png");
		assertNotEquals(new ConditionalWidthTransformation(helper, true).key(), new ConditionalWidthTransformation(helper, false).key());
		assertNotEquals(new ConditionalWidthTransformation(helper, true).key(), new FullWidthTransformation(helper).key());
		assertNotEquals(new PercentWidthTransformation(helper, 50).key(), new PercentWidthTransformation(helper, 25).key());
		assertNotEquals(new MarginWidthTransformation(helper, 10).key(), new MarginWidthTransformation(helper, 20).key());
	}
}
