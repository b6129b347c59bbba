/*
 * Runnable for the UI thread that puts a loaded bitmap into the requested view as a
 * BitmapDrawable. It skips the update when the view now belongs to another request.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.winjit.lazylist.ImageLoader_new;

//Used to display bitmap in the UI thread
public class BitmapDrawableDisplayTask implements Runnable {
    final ImageLoader_new loader;
    Bitmap bitmap;
    PhotoRequest request;

    public BitmapDrawableDisplayTask(ImageLoader_new loader, Bitmap bitmap, PhotoRequest request) {

        this.loader = loader;
        this.bitmap = bitmap;
        this.request = request;
    }

    public void run() {
        if (loader.imageViewReused(request))
            return;
        // When loading produced no bitmap, resource id 0 is passed instead of a stub image, which
        // leaves the view with no image.
        if (bitmap != null)
            request.imageView.setImageDrawable(new BitmapDrawable(bitmap));
        else
            request.imageView.setImageResource(0);
    }
}
