/*
 * On start, the application publishes itself to ResourceUtils. It then creates each class named in
 * MODULES by reflection, runs its onCreate with the application, and keeps it in applicationLikes.
 */
package com.tordatec.baselibrary.applications;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import applike.ApplicationLike;
import utils.ResourceUtils;

public class BaseApplication extends Application {

    // The base library does not import the modules: each is named here.
    public static final String[] MODULES = {"com.tordatec.gg.application.ApplicationLike_gg"};

    public List<ApplicationLike> applicationLikes = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the modules run, so their onCreate can already read strings.
        ResourceUtils.context = this;
        for (String module : MODULES) {
            try {
                ApplicationLike applicationLike = (ApplicationLike) Class.forName(module).newInstance();
                applicationLike.onCreate(this);
                applicationLikes.add(applicationLike);
            } catch (ReflectiveOperationException e) {
                // A module class that cannot be loaded or created stops startup instead of being
                // skipped.
                throw new RuntimeException(e);
            }
        }
    }
}
