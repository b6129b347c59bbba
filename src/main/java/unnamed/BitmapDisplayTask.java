/*
 * Runnable posted to the loader's handler that shows a loaded bitmap in the requested view, unless
 * that view has since been reused for another request.
 */
package unnamed;

import android.graphics.Bitmap;

import com.winjit.lazylist.ImageLoader;

//Task for the UI thread
public class BitmapDisplayTask implements Runnable {
    final ImageLoader loader;
    Bitmap bitmap;
    PhotoToLoad photo;

    public BitmapDisplayTask(ImageLoader loader, Bitmap b, PhotoToLoad photoToLoad) {

        this.loader = loader;
        bitmap = b;
        photo = photoToLoad;
    }

    public void run() {
        if (loader.imageViewReused(photo))
            return;
        // A null bitmap means loading failed, so the loader's stub image is shown instead.
        if (bitmap != null)
            photo.imageView.setImageBitmap(bitmap);
        else
            photo.imageView.setImageResource(loader.stub_id);
    }
}
