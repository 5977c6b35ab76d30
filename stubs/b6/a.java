// Stand-in for the share helper library (not served here): shares one Uri through the system chooser.
package b6;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class a {

    private final b builder;

    a(b builder) {
        this.builder = builder;
    }

    public void c() {
        Intent send = new Intent(Intent.ACTION_SEND).setType(builder.type).putExtra(Intent.EXTRA_STREAM, builder.uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        builder.activity.startActivity(Intent.createChooser(send, builder.title));
    }

    public static class b {
        private final Activity activity;
        private String type;
        private Uri uri;
        private String title;

        public b(Activity activity) {
            this.activity = activity;
        }

        public void k(String type) {
            this.type = type;
        }

        public void l(Uri uri) {
            this.uri = uri;
        }

        public void m(String title) {
            this.title = title;
        }

        public a j() {
            return new a(this);
        }
    }
}
