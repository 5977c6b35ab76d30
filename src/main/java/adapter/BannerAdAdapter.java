/*
 * Builds banner pages from AdItems: each page is a new FrameLayout that holds the ad's express
 * view at the item's width and height.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zhpan.bannerview.BaseBannerAdapter;

import bean.AdItem;

public class BannerAdAdapter extends BaseBannerAdapter<AdItem> {

    public final Context context;

    public BannerAdAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View createPage(ViewGroup parent, AdItem item, int position) {
        View adView = item.ad.getExpressAdView();
        // An Android view can have only one parent, so when a page is rebuilt the ad view must be
        // detached first or addView throws.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        FrameLayout page = new FrameLayout(context);
        page.addView(adView, new FrameLayout.LayoutParams((int) item.width, (int) item.height));
        return page;
    }
}
