package utils;

import android.content.Context;

public class ResourceUtils {

    // Set by BaseApplication at start.
    public static Context context;

    public static String getString(int id) {
        return context.getString(id);
    }
}
