/*
 * Creates a BannerViewPager for an activity and adds it to a container at full width and content
 * height.
 */
package banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.zhpan.bannerview.BannerViewPager;

import bean.AdItem;

public class BannerAdHelper {

    public final Activity activity;

    public BannerAdHelper(Activity activity) {
        this.activity = activity;
    }

    public static BannerAdHelper with(Activity activity) {
        return new BannerAdHelper(activity);
    }

    public BannerViewPager<AdItem> create(ViewGroup container) {
        BannerViewPager<AdItem> bannerViewPager = new BannerViewPager<>(activity);
        // The pager is attached before it is returned, so callers set it up while it is already in
        // the container.
        container.addView(bannerViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return bannerViewPager;
    }
}
