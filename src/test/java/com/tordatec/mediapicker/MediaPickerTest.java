/*
 * Robolectric tests of the photo selection screen, MediaSelectorActivity and the image viewer.
 * They cover the ad banner refreshing on a bus event, album taps reaching the select or result
 * callback, camera capture and cancel, and the viewer's show, share, delete and back actions.
 * Glide and the Rx hooks are torn down after each test.
 */
package com.tordatec.mediapicker;

import static java.util.Collections.singletonList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.*;
import android.view.animation.TranslateAnimation;
import android.widget.*;
import com.bumptech.glide.Glide;
import com.tordatec.baselibrary.livedatabus.LiveDataBus;
import com.tordatec.gg.csj.nativeExpressGGList.GetNativeCSJ;
import com.tordatec.mediapicker.extension.activityfragments.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.*;
import java.util.*;
import admanager.NativeAdManager;
import callback.MediaPickerCallbacks;
import selector.MediaSelectorActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaPickerTest {

    /**
     * Fresh lists for each test; the callbacks append whatever payload they receive.
     */
    private final List<Object> selected = new ArrayList<>();
    private final List<Object> results = new ArrayList<>();

    @After
    public void tearDown() {
        // Glide keeps process-wide state, so tearing it down stops requests from one test reaching
        // the next.
        Glide.tearDown();
        RxJavaPlugins.reset();
    }

    /**
     * Taps a button on the selection screen, which is expected to finish itself and start the
     * selector. It then builds the activity that was started.
     */
    private MediaSelectorActivity open(int button) {
        SelectPhotoActivity activity = Robolectric.setupActivity(SelectPhotoActivity.class);
        activity.findViewById(button).performClick();
        assertTrue(activity.isFinishing());
        return Robolectric.buildActivity(MediaSelectorActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    private static GridView grid(MediaSelectorActivity selector) {
        return (GridView) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void bannerShowsHeldAdsAndRefreshesOnGGBeansChange() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        NativeAdManager.Companion.getInstance().getAdList().clear();
        // Only created here, so the slide-in animation set during creation is still visible before
        // start and resume.
        ActivityController<SelectPhotoActivity> controller = Robolectric.buildActivity(SelectPhotoActivity.class).create();
        SelectPhotoActivity activity = controller.get();
        assertTrue(activity.selectContainer.getAnimation() instanceof TranslateAnimation);
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.adContainer.getVisibility());
        assertEquals(6, activity.bannerPager.getChildCount());
        // Adds one more ad to the manager. The banner does not pick it up until the bus says so.
        GetNativeCSJ.getInstance(activity).startLoad(null, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // A state other than GGBeansChange leaves the banner unchanged.
        LiveDataBus.get().with("state_com.tordatec.gg.GlobalAd", String.class).setValue("other");
        assertEquals(6, activity.bannerPager.getChildCount());
        // GGBeansChange makes the banner reload, so the extra ad adds one child and 6 becomes 7.
        LiveDataBus.get().with("state_com.tordatec.gg.GlobalAd", String.class).setValue("GGBeansChange");
        assertEquals(7, activity.bannerPager.getChildCount());
    }

    @Test
    public void albumTapGoesToSelectCallbackElseResultCallbackAndBackCancels() {
        // Method references as callbacks, so every payload lands in the matching list.
        MediaPickerCallbacks.getInstance().setSelectCallback(selected::add);
        MediaPickerCallbacks.getInstance().setResultCallback(results::add);
        // One empty image row, so the grid has a single cell at position 0.
        Uri image = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaSelectorActivity.IMAGES, new ContentValues());
        MediaSelectorActivity selector = open(R.id.mediaselector_btn_album);
        assertEquals("相册选择图片", selector.getTitle());
        assertTrue(grid(selector).getAdapter().getView(0, null, grid(selector)) instanceof ImageView);
        grid(selector).performItemClick(null, 0, 0);
        // With a select callback set, the tap delivers a one-element list that holds the image.
        assertEquals(singletonList(singletonList(image)), selected);
        assertTrue(selector.isFinishing());

        // Without a select callback, the same tap goes to the result callback instead.
        MediaPickerCallbacks.getInstance().setSelectCallback(null);
        grid(open(R.id.mediaselector_btn_album)).performItemClick(null, 0, 0);
        assertEquals(singletonList(singletonList(image)), results);
        // Back counts as a cancel, so results still holds only the earlier pick.
        open(R.id.mediaselector_btn_album).onBackPressed();
        assertEquals(1, results.size());
    }

    @Test
    public void cameraCaptureHandsTheNewImageOnAndCancelRemovesIt() {
        MediaPickerCallbacks.getInstance().setSelectCallback(selected::add);
        MediaSelectorActivity selector = open(R.id.mediaselector_btn_camera);
        assertEquals("相机选择图片", selector.getTitle());
        // The camera path starts the capture intent straight from onCreate instead of showing a
        // grid.
        Intent capture = shadowOf(selector).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Replays a successful capture. The delivered Uri must equal the EXTRA_OUTPUT the camera
        // was told to write to.
        shadowOf(selector).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(singletonList(singletonList(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))), selected);

        MediaSelectorActivity cancelled = open(R.id.mediaselector_btn_camera);
        Intent second = shadowOf(cancelled).getNextStartedActivityForResult().intent;
        // A cancelled capture adds nothing to selected and deletes the empty row that was inserted
        // for it.
        shadowOf(cancelled).receiveResult(second, Activity.RESULT_CANCELED, null);
        assertEquals(1, selected.size());
        assertEquals(singletonList(second.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), shadowOf(cancelled.getContentResolver()).getDeletedUris());
    }

    /**
     * Registers the result callback before the viewer starts, so delete results are captured.
     */
    private ImageViewActivity start(Intent intent) {
        MediaPickerCallbacks.getInstance().setResultCallback(results::add);
        return Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
    }

    private static int pixel(ImageViewActivity activity) {
        // Reads the top-left pixel of the shown bitmap, or 0 until a bitmap drawable is set.
        return activity.imageView.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap().getPixel(0, 0) : 0;
    }

    @Test
    public void showsSharesAndDeletesTheUri() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 1x1 red PNG served for the new row, so the loaded image can be recognised by its
        // colour.
        Bitmap.createBitmap(new int[]{Color.RED}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(resolver).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        ImageViewActivity activity = start(new Intent().putExtra("showUri", uri));
        // The image arrives asynchronously. The loop polls up to 200 times, 10 ms apart (about 2
        // s), idling the looper each time so that posted results are applied.
        for (int i = 0; i < 200 && pixel(activity) != Color.RED; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Color.RED, pixel(activity));

        activity.shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share goes through a chooser, and the actual send intent is nested in its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("image/*", send.getType());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Delete removes the shown Uri, reports true to the result callback and closes the viewer.
        activity.deleteButton.performClick();
        assertEquals(singletonList(uri), shadowOf(resolver).getDeletedUris());
        assertEquals(singletonList(true), results);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutUriDeleteStillReportsTrueAndBackFinishes() {
        ImageViewActivity activity = start(new Intent());
        // With no Uri to delete, the viewer still reports true and closes, so callers see the same
        // result either way.
        activity.deleteButton.performClick();
        assertEquals(singletonList(true), results);
        assertTrue(activity.isFinishing());
        // A fresh viewer, since the first one is already finishing.
        activity = start(new Intent());
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
