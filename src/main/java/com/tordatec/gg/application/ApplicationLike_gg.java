/*
 * Keeps the BaseApplication handed to onCreate so that getApplication can return it later. The
 * field stays null until onCreate runs.
 */
package com.tordatec.gg.application;

import android.annotation.SuppressLint;
import android.app.Application;

import com.tordatec.baselibrary.applications.BaseApplication;

import applike.ApplicationLike;

public class ApplicationLike_gg implements ApplicationLike {
    public static final String TAG = "ApplicationLike_gg_qq";

    public Application mApplication;

    public Application getApplication() {
        return mApplication;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onCreate(BaseApplication application) {
        mApplication = application;
    }
}
