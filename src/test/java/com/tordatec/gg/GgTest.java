/*
 * Tests the reward-dialog annotation and the native ad fetch. In an activity, an annotated method
 * shows a dialog with the annotation text and runs only after confirm. In a fragment it runs at
 * once when unattached and is dropped on cancel once attached. The fetch test checks the emitted
 * batch and that destroying the activity releases the loader's listener.
 */
package com.tordatec.gg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import androidx.fragment.app.*;
import com.tordatec.gg.aop.rewardgg.RewardGG_Dialog;
import com.tordatec.gg.csj.nativeExpressGGList.GetNativeCSJ;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import admanager.NativeAdManager;
import bean.AdItem;
import loader.FeedAdLoader;

@RunWith(RobolectricTestRunner.class)
public class GgTest {

    /**
     * Test host whose methods count how often their bodies actually run.
     */
    public static class RewardActivity extends FragmentActivity {
        int runs;

        @RewardGG_Dialog("看完视频后使用")
        public void unlock() {
            runs++;
        }

        /**
         * Not annotated; the test expects it to run straight away with no dialog shown.
         */
        public void RewardVideoGG() {
            runs++;
        }
    }

    public static class RewardFragment extends Fragment {
        int runs;

        @RewardGG_Dialog("看完视频后使用")
        public void unlock() {
            runs++;
        }
    }

    /**
     * JUnit makes a new test instance for each test method, so each test gets a freshly set-up
     * activity.
     */
    private final ActivityController<RewardActivity> controller = Robolectric.buildActivity(RewardActivity.class).setup();
    private final RewardActivity activity = controller.get();

    /**
     * Clicks a button of the newest dialog, then drains the main looper so that the click's
     * follow-up work completes before the asserts.
     */
    private AlertDialog click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void dialogConfirmPlaysVideoThenRuns() {
        activity.unlock();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("注意:", shadowOf(dialog).getTitle());
        assertEquals("看完视频后使用", shadowOf(dialog).getMessage());
        // The body has not run while the dialog is waiting.
        assertEquals(0, activity.runs);
        assertFalse(click(DialogInterface.BUTTON_POSITIVE).isShowing());
        assertEquals(1, activity.runs);
    }

    @Test
    public void fragmentRunsAtOnceWithoutActivityElseGoesThroughItAndCancelRunsNothing() {
        RewardFragment fragment = new RewardFragment();
        // Unattached, so there is no activity to show a dialog in and the body runs directly.
        fragment.unlock();
        assertEquals(1, fragment.runs);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        fragment.unlock();
        assertFalse(click(DialogInterface.BUTTON_NEGATIVE).isShowing());
        // Still 1: the negative button dismisses the dialog without running the body.
        assertEquals(1, fragment.runs);
    }

    @Test
    public void rewardVideoGGPlaysWithoutDialogThenRuns() {
        activity.RewardVideoGG();
        assertEquals(1, activity.runs);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void fetchAdsEmitsCountRenderedAdsAndDestroyReleasesLoader() {
        // Trampoline runs io work on the calling thread, so the chain completes while the test
        // waits.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The manager is a process-wide singleton; clearing it keeps items from earlier tests out
        // of the count.
        NativeAdManager.Companion.getInstance().getAdList().clear();
        TestObserver<List<AdItem>> ads = GetNativeCSJ.getInstance(activity).bindLifecycle(activity.getLifecycle())
                .setAdConfig(2, 300, true).fetchAds().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).test();
        // The observer is already subscribed, so the emission that this load triggers is captured.
        GetNativeCSJ.getInstance(activity).startLoad(null, 3);
        shadowOf(Looper.getMainLooper()).idle();
        ads.assertValueCount(1).assertComplete();
        assertEquals(2, ads.values().get(0).size());
        assertEquals(300, ads.values().get(0).get(0).width, 0);
        assertEquals(5, NativeAdManager.Companion.getInstance().getAdList().size());
        controller.destroy();
        // getInstance returns the same singleton, so its listener shows whether the activity's
        // destroy reached the loader.
        assertNull(FeedAdLoader.Companion.getInstance(activity).listener);
        // Reset so the scheduler hook does not leak into other tests.
        RxJavaPlugins.reset();
    }
}
