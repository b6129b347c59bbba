/*
 * Picasso load callback that logs the result together with the helper's url. It then passes the
 * result on to the helper's status listener when one is set.
 */
package unnamed;

import com.squareup.picasso.Callback;
import com.solmevex.helper.MyLog;
import com.winjit.lazylist.PicassoHelper;

public class PicassoBitmapCallback implements Callback {
    final PicassoHelper helper;

    public PicassoBitmapCallback(PicassoHelper picassoHelper) {
        helper = picassoHelper;
    }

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
        // On failure, the default bitmap replaces the image only when both a view and a default
        // bitmap are set.
        if (helper.imageView != null && helper.defaultBitmap != null) {
            helper.imageView.setImageBitmap(helper.defaultBitmap);
        }
        if (helper.mStatusListener != null) {
            helper.mStatusListener.onError();
        }
    }
}
