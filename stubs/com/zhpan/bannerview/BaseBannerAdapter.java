// Stand-in for the banner library's adapter base (not served here): makes the page of one item.
package com.zhpan.bannerview;

import android.view.View;
import android.view.ViewGroup;

public abstract class BaseBannerAdapter<T> {
    public abstract View createPage(ViewGroup parent, T data, int position);
}
