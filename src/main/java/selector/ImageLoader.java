/*
 * Pluggable way to show a Uri in an ImageView, used by the selector grid.
 */
package selector;

import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, Uri uri);
}
