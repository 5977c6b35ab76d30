package media;

import android.content.Context;
import android.net.Uri;

public class MediaUtils {

    // Deletes the item, then tells the collection's observers.
    public static int deleteMedia(Context context, Uri collection, Uri item) {
        int deleted = context.getContentResolver().delete(item, null, null);
        context.getContentResolver().notifyChange(collection, null);
        return deleted;
    }
}
