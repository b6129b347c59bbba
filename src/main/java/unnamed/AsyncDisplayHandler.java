/*
 * Handler that, on message code 10, has the shared ImageLoaderAsync's loader display its current
 * url in its image view. Any other message code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.winjit.lazylist.ImageLoaderAsync;

//Displays the image in the handler
public class AsyncDisplayHandler extends Handler {
    final ImageLoaderAsync async;

    public AsyncDisplayHandler(ImageLoaderAsync imageLoaderAsync) {
        async = imageLoaderAsync;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10:
                async.loader.DisplayImage(async.url, async.imageView);
                break;
        }
    }
}
