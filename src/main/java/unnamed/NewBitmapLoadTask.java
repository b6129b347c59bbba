/*
 * Background job that fetches a bitmap for a PhotoRequest and caches it in the loader's memory
 * cache. It then runs a BitmapDrawableDisplayTask on the UI thread of the activity that owns the
 * target view.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.winjit.lazylist.ImageLoader_new;

//Loads and caches the bitmap, then shows it on the UI thread
public class NewBitmapLoadTask implements Runnable {
    final ImageLoader_new loader;
    PhotoRequest request;

    public NewBitmapLoadTask(ImageLoader_new loader, PhotoRequest p) {

        this.loader = loader;
        request = p;
    }

    public void run() {
        if (loader.imageViewReused(request))
            return;
        Bitmap bmp = loader.getBitmap(request.url);
        loader.memoryCache.put(request.url, bmp);
        if (loader.imageViewReused(request))
            return;
        BitmapDrawableDisplayTask bd = new BitmapDrawableDisplayTask(loader, bmp, request);
        // The view's context must be an Activity, because any other context makes this cast throw.
        Activity a = (Activity) request.imageView.getContext();
        a.runOnUiThread(bd);
    }
}
