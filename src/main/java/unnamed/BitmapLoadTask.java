/*
 * Background job that fetches a bitmap by url through the ImageLoader and stores it in the
 * loader's memory cache. It then posts a BitmapDisplayTask to the loader's handler.
 */
package unnamed;

import android.graphics.Bitmap;

import com.winjit.lazylist.ImageLoader;

//Loads and caches the bitmap, then posts it for display
public class BitmapLoadTask implements Runnable {
    final ImageLoader loader;
    PhotoToLoad photo;

    public BitmapLoadTask(ImageLoader loader, PhotoToLoad p) {

        this.loader = loader;
        photo = p;
    }

    public void run() {
        try {
            if (loader.imageViewReused(photo))
                return;
            Bitmap bmp = loader.getBitmap(photo.url);
            loader.memoryCache.put(photo.url, bmp);
            // Checked again because the view may have been reused while the fetch ran.
            if (loader.imageViewReused(photo))
                return;
            BitmapDisplayTask bd = new BitmapDisplayTask(loader, bmp, photo);
            loader.handler.post(bd);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
