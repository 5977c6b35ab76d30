/*
 * Activity template: onCreate sets the subclass layout, then calls initView, initData,
 * initListener and initOther in that order.
 */
package com.tordatec.baselibrary.baseviews;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
        initListener();
        initOther();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    /**
     * Optional last step, empty unless a subclass overrides it.
     */
    public void initOther() {
    }
}
