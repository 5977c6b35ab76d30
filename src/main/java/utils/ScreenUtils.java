package utils;

import android.content.res.Resources;

public class ScreenUtils {

    // In pixels, valid before any context exists.
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
}
