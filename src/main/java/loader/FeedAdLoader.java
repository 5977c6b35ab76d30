/*
 * Loads feed ads through one shared loader. getInstance rebinds it to the latest activity, and
 * loadFeedAds reports the batch before rendering each ad and passing its size on.
 */
package loader;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

import listener.FeedAdListener;

public class FeedAdLoader {

    public static final class Companion {
        private static FeedAdLoader instance;

        public static FeedAdLoader getInstance(Activity activity) {
            if (instance == null) {
                instance = new FeedAdLoader();
            }
            // Rebound on every call, so loads use the activity from the most recent getInstance.
            instance.activity = activity;
            return instance;
        }
    }

    public Activity activity;
    public FeedAdListener<TTFeedAd> listener;

    public void loadFeedAds(String codeId, float width, int count, FeedAdListener<TTFeedAd> listener) {
        this.listener = listener;
        new TTAdNative(activity).loadFeedAd(codeId, width, count, loaded -> {
            // destroy nulls the listener, so results that arrive later are dropped. The render
            // callback checks again because rendering can finish after destroy.
            if (this.listener == null) {
                return;
            }
            this.listener.onADLoaded(loaded);
            for (TTFeedAd ad : loaded) {
                ad.render((view, w, h) -> {
                    if (this.listener != null) {
                        this.listener.onAdRendered(ad, w, h);
                    }
                });
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
