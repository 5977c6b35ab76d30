/*
 * Configures an image pick and launches MediaSelectorActivity. The setters fill in options, and
 * startForResult stores the callback and publishes this selector in the static current field,
 * which the activity reads on creation. release drops the callback, the loader and, if still
 * current, the static reference.
 */
package selector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import result.ResultCallback;

public class MediaSelector {

    // The selector that MediaSelectorActivity serves.
    public static MediaSelector current;

    public final Activity activity;
    public String title;
    public boolean showAlbum;
    public boolean showCamera;
    /**
     * When false, deliver finishes the activity without calling onResult.
     */
    public boolean returnResult;
    public ImageLoader imageLoader;
    public ResultCallback<Uri> callback;

    public MediaSelector(Activity activity) {
        this.activity = activity;
    }

    public static MediaSelector with(Activity activity) {
        return new MediaSelector(activity);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowAlbum(boolean showAlbum) {
        this.showAlbum = showAlbum;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setReturnResult(boolean returnResult) {
        this.returnResult = returnResult;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void startForResult(ResultCallback<Uri> callback) {
        this.callback = callback;
        // Set before startActivity, because the activity reads current in its onCreate.
        current = this;
        activity.startActivity(new Intent(activity, MediaSelectorActivity.class));
    }

    public void release() {
        callback = null;
        imageLoader = null;
        // Clears current only if no newer selector has replaced this one.
        if (current == this) {
            current = null;
        }
    }
}
