package unnamed;

import android.widget.ImageView;

import com.winjit.lazylist.ImageLoader;

//Holds the url and the target view of an image request
public class PhotoToLoad {
    final ImageLoader loader;
    public String url;
    public ImageView imageView;

    /**
     * One request: the url and the view it is meant for.
     */
    public PhotoToLoad(ImageLoader loader, String u, ImageView i) {

        this.loader = loader;
        url = u;
        imageView = i;
    }
}
