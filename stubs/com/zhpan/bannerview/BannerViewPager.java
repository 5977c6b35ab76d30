// Stand-in for the banner library's BannerViewPager (not served here): a plain row with one page per item.
package com.zhpan.bannerview;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays every page out in one plain LinearLayout row, without the library's ViewPager2 swiping or
 * auto-looping.
 */
public class BannerViewPager<T> extends LinearLayout implements LifecycleObserver {

    private BaseBannerAdapter<T> adapter;

    public BannerViewPager(Context context) {
        super(context);
    }

    public void setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    public void create() {
        refreshData(new ArrayList<>());
    }

    public void refreshData(List<T> list) {
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            addView(adapter.createPage(this, list.get(i), i));
        }
    }
}
