/*
 * Picasso transformation that shrinks a bitmap to the screen width in pixels and keeps its aspect
 * ratio. It does nothing when scaling is switched off or the bitmap already fits.
 */
package unnamed;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;
import com.winjit.lazylist.PicassoHelper;

public class ConditionalWidthTransformation implements Transformation {

    final PicassoHelper helper;
    private final boolean skipScaling;

    public ConditionalWidthTransformation(PicassoHelper helper, boolean skipScaling) {

        this.helper = helper;
        this.skipScaling = skipScaling;
    }

    @SuppressWarnings("deprecation")
    @Override
    public Bitmap transform(Bitmap source) {
        int targetWidth = helper.context.getResources()
                .getDisplayMetrics().widthPixels;
        // Bitmaps no wider than the screen are returned as they are, so nothing is ever enlarged.
        if (skipScaling || source.getWidth() <= targetWidth) {
            return source;
        } else {
            double aspectRatio = (double) source.getHeight()
                    / (double) source.getWidth();
            // Example: a 2000x1000 source on a 1080-pixel-wide screen gives a ratio of 0.5 and a
            // height of 540. The int cast drops any fraction.
            int targetHeight = (int) (targetWidth * aspectRatio);
            Bitmap result = Bitmap.createScaledBitmap(source, targetWidth,
                    targetHeight, false);
            // Picasso expects the supplied bitmap to be recycled whenever a different bitmap is
            // returned.
            if (result != source) {
                // Same bitmap is returned if sizes are the same
                source.recycle();
            }
            return result;
        }
    }

    @Override
    public String key() {
        // Unscaled output must not share the key of the fitted one, which FullWidthTransformation
        // also gives.
        return skipScaling ? "transformation skipScaling" : "transformation desiredWidth";
    }
}
