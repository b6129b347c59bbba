package unnamed;

import android.widget.ImageView;

import com.winjit.lazylist.ImageLoader_new;

//Holds the url and the target view of an image request
public class PhotoRequest {
    final ImageLoader_new loader;
    public String url;
    public ImageView imageView;

    /**
     * One request: the url and the view it is meant for.
     */
    public PhotoRequest(ImageLoader_new loader, String u, ImageView i) {

        this.loader = loader;
        url = u;
        imageView = i;
    }
}
