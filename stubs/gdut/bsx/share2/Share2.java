// Stand-in for the share helper library (not served here): shares one Uri through the system chooser.
package gdut.bsx.share2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares one stream Uri through an ACTION_SEND chooser.
 */
public class Share2 {

    private final Builder builder;

    Share2(Builder builder) {
        this.builder = builder;
    }

    public void shareBySystem() {
        Intent send = new Intent(Intent.ACTION_SEND).setType(builder.type).putExtra(Intent.EXTRA_STREAM, builder.uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        builder.activity.startActivity(Intent.createChooser(send, builder.title));
    }

    public static class Builder {
        private final Activity activity;
        private String type;
        private Uri uri;
        private String title;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Returns void here; the library's setters return the Builder for chaining.
         */
        public void setContentType(String type) {
            this.type = type;
        }

        public void setShareFileUri(Uri uri) {
            this.uri = uri;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
