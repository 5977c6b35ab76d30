/*
 * Loads and shows a reward video through one shared instance. The SDK's reward result goes to
 * whichever listener is stored at that moment, until destroy clears it.
 */
package admanager;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tordatec.gg.R;

import listener.RewardVideo;
import utils.ResourceUtils;

public class RewardVideoManager {

    private static final RewardVideoManager INSTANCE = new RewardVideoManager();

    public TTRewardVideoAd rewardVideoAd;
    public RewardVideo.Listener listener;

    public static RewardVideoManager getInstance() {
        return INSTANCE;
    }

    // codeId null: the module's default code id.
    public void showRewardVideo(Activity activity, String codeId, RewardVideo.Listener listener) {
        this.listener = listener;
        // Each call loads a new ad and replaces both the held ad and the listener. A result from
        // an earlier show therefore reaches the newest listener.
        rewardVideoAd = new TTAdNative(activity).loadRewardVideoAd(codeId != null ? codeId : ResourceUtils.getString(R.string.reward_video_media_id));
        rewardVideoAd.showRewardVideoAd(activity, rewardVerify -> {
            // After destroy the listener is null, so a late reward callback is dropped.
            if (this.listener != null) {
                this.listener.onRewardVideoGG(rewardVerify);
            }
        });
    }

    public void destroy() {
        rewardVideoAd = null;
        listener = null;
    }
}
