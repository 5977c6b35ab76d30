/*
 * Robolectric driver that opens the photo selection screen and then the image viewer on a
 * generated image. It saves each screen as a PNG under target/ and prints its visible view tree.
 */
package com.tordatec;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.*;
import android.widget.TextView;
import com.tordatec.mediapicker.extension.activityfragments.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import java.io.*;
import java.time.Duration;

// Starts the app under Robolectric (mvn test -Dtest=Launch): saves a PNG of each screen under target/ and prints its views.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        show(Robolectric.setupActivity(SelectPhotoActivity.class), "select_photo");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // An empty MediaStore row gives a real content Uri. The resolver shadow then serves PNG
        // bytes for it.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 240 by 160 solid image, so the viewer has something visible to draw.
        Bitmap image = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        image.eraseColor(0xFFFFC107);
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(resolver).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        show(Robolectric.buildActivity(ImageViewActivity.class, new Intent().putExtra("showUri", uri)).setup().get(), "image_view");
    }

    private static void show(Activity activity, String name) throws Exception {
        // Thirty rounds of a short real sleep plus 200 ms of looper time let work on other threads
        // post back to the main looper before the screen is drawn.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        View root = activity.getWindow().getDecorView();
        // Draws the whole window, decor included, at its laid-out size.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        screen.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/" + name + ".png"));
        System.out.println(activity.getClass().getSimpleName() + " -> target/" + name + ".png");
        print(root, "  ");
    }

    private static void print(View view, String indent) {
        // Views that are not VISIBLE are skipped along with their children. TextViews also print
        // their text, and each level indents two more spaces.
        if (view.getVisibility() == View.VISIBLE) {
            System.out.println(indent + view.getClass().getSimpleName() + (view instanceof TextView ? " " + ((TextView) view).getText() : ""));
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
