// Stand-in for the ad SDK's reward video (an ad service, not rebuilt here): shown, it reports the reward earned and closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {

    public interface CloseListener {
        void onAdClose(boolean rewardVerify);
    }

    public void showRewardVideoAd(Activity activity, CloseListener listener) {
        listener.onAdClose(true);
    }
}
