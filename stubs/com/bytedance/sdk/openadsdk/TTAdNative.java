// Stand-in for the ad SDK's ad loader (an ad service, not rebuilt here): makes the asked ads on this device, no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    public interface FeedAdListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    private final Context context;

    public TTAdNative(Context context) {
        this.context = context;
    }

    public void loadFeedAd(String codeId, float width, int count, FeedAdListener listener) {
        List<TTFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new TTFeedAd(context, codeId, width));
        }
        listener.onFeedAdLoad(ads);
    }

    public TTRewardVideoAd loadRewardVideoAd(String codeId) {
        return new TTRewardVideoAd();
    }
}
