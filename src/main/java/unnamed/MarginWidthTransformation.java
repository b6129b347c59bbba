/*
 * Picasso transformation that shrinks bitmaps wider than the screen width minus a fixed pixel
 * margin down to that width, keeping the aspect ratio.
 */
package unnamed;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;
import com.winjit.lazylist.PicassoHelper;

public class MarginWidthTransformation implements Transformation {

    final PicassoHelper helper;
    private final int widthOffset;

    public MarginWidthTransformation(PicassoHelper helper, int marginWidth) {

        this.helper = helper;
        widthOffset = marginWidth;

    }

    @SuppressWarnings("deprecation")
    @Override
    public Bitmap transform(Bitmap source) {
        int targetWidth;

        // Example: a 1080-pixel-wide screen with a margin of 80 gives 1000, so a 2000x1000 source
        // becomes 1000x500. Sources 1000 pixels wide or narrower are returned unchanged.
        targetWidth = (helper.context.getResources()
                .getDisplayMetrics().widthPixels) - widthOffset;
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
        // The margin is part of the key, so results for different margins are cached separately.
        return "transformation desiredWidth margin " + widthOffset;
    }
}
