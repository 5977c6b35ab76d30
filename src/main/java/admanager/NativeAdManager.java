/*
 * Keeps one process-wide list of AdItems. createAd wraps an ad with its size and appends it,
 * getAdList hands out the live list, and getBannerData hands out a copy.
 */
package admanager;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.ArrayList;
import java.util.List;

import bean.AdItem;

public class NativeAdManager {

    public static final class Companion {
        private static final NativeAdManager INSTANCE = new NativeAdManager();

        public static NativeAdManager getInstance() {
            return INSTANCE;
        }
    }

    public final List<AdItem> adList = new ArrayList<>();

    public AdItem createAd(boolean cacheEnabled, TTFeedAd ad, float width, float height) {
        AdItem item = new AdItem(cacheEnabled, ad, width, height);
        adList.add(item);
        return item;
    }

    public List<AdItem> getAdList() {
        return adList;
    }

    public List<AdItem> getBannerData() {
        // This is a snapshot, so later createAd calls do not change data already given to a
        // banner.
        return new ArrayList<>(adList);
    }
}
