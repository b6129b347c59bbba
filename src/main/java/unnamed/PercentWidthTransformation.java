/*
 * Picasso transformation that shrinks bitmaps wider than a given percentage of the screen width
 * down to that width, keeping the aspect ratio.
 */
package unnamed;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;
import com.winjit.lazylist.PicassoHelper;

public class PercentWidthTransformation implements Transformation {

    final PicassoHelper helper;
    private final float widthPercent;

    public PercentWidthTransformation(PicassoHelper helper, float percentWidth) {

        this.helper = helper;
        widthPercent = percentWidth;

    }

    @SuppressWarnings("deprecation")
    @Override
    public Bitmap transform(Bitmap source) {
        int targetWidth;

        // Example: 50 percent of a 1080-pixel-wide screen is 540, so a 1620x810 source becomes
        // 540x270. The int cast drops any fraction.
        targetWidth = (int) ((helper.context.getResources()
                .getDisplayMetrics().widthPixels * widthPercent) / 100);
        if (source.getWidth() > targetWidth) {
            double aspectRatio = (double) source.getHeight()
                    / (double) source.getWidth();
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
        // The percentage is part of the key, so each width is cached separately. A float such as
        // 50 prints as "50.0".
        return "transformation desiredWidth percent " + widthPercent;
    }
}
