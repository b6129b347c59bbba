/*
 * Picasso transformation that shrinks any bitmap wider than the screen to the screen width in
 * pixels and scales its height by the same ratio. Narrower bitmaps pass through untouched.
 */
package unnamed;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;
import com.winjit.lazylist.PicassoHelper;

public class FullWidthTransformation implements Transformation {

    public FullWidthTransformation(PicassoHelper helper) {
        this.helper = helper;
    }

    final PicassoHelper helper;

    @SuppressWarnings("deprecation")
    @Override
    public Bitmap transform(Bitmap source) {
        int targetWidth;

        targetWidth = helper.context.getResources()
                .getDisplayMetrics().widthPixels;
        if (source.getWidth() > targetWidth) {
            double aspectRatio = (double) source.getHeight()
                    / (double) source.getWidth();
            // Example: a 1600x1200 source on a 1080-pixel-wide screen has a ratio of 0.75 and
            // becomes 1080x810.
            int targetHeight = (int) (targetWidth * aspectRatio);
            Bitmap result = Bitmap.createScaledBitmap(source, targetWidth,
                    targetHeight, false);
            if (result != source) {
                // Same bitmap is returned if sizes are the same
                source.recycle();
            }
            return result;
        } else {
            return source;
        }
    }

    @Override
    public String key() {
        // Picasso caches by this key. It equals the key ConditionalWidthTransformation gives when
        // scaling is on, because both produce the same output.
        return "transformation desiredWidth";
    }
}
