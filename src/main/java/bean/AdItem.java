/*
 * Holder whose final fields pair a feed ad with the width and height its banner page uses, plus a
 * cache flag.
 */
package bean;

import com.bytedance.sdk.openadsdk.TTFeedAd;

public class AdItem {
    public final boolean cacheEnabled;
    public final TTFeedAd ad;
    public final float width;
    public final float height;

    public AdItem(boolean cacheEnabled, TTFeedAd ad, float width, float height) {
        this.cacheEnabled = cacheEnabled;
        this.ad = ad;
        this.width = width;
        this.height = height;
    }
}
