/*
 * Picasso load callback that logs each result with the helper's url and relays it to the helper's
 * status listener if one is set. A failure first swaps in a fallback image.
 */
package unnamed;

import com.squareup.picasso.Callback;
import com.solmevex.helper.MyLog;
import com.winjit.lazylist.PicassoHelper;

public class PicassoDrawableStatusCallback implements Callback {

    public PicassoDrawableStatusCallback(PicassoHelper picassoHelper) {
        helper = picassoHelper;
    }

    final PicassoHelper helper;

    @Override
    public void onSuccess() {

        MyLog.d("PicassoHelper", "ImageLoadSuccess: url=" + helper.strImageUrl);
        if (helper.mStatusListener != null) {
            helper.mStatusListener.onSuccess();
        }
    }

    @Override
    public void onError() {

        MyLog.d("PicassoHelper", "ImageLoadError: url=" + helper.strImageUrl);
        // The view gets the default drawable if there is one, and otherwise the default bitmap.
        // With neither set, nothing changes.
        if (helper.imageView != null && helper.defaultDrawable != null) {
            helper.imageView.setImageDrawable(helper.defaultDrawable);
        } else if (helper.imageView != null && helper.defaultBitmap != null) {
            helper.imageView.setImageBitmap(helper.defaultBitmap);
        }
        // The status listener is told after the fallback has been applied.
        if (helper.mStatusListener != null) {
            helper.mStatusListener.onError();
        }
    }
}
