/*
 * Module hook that BaseApplication creates by reflection and calls once at startup.
 */
package applike;

import com.tordatec.baselibrary.applications.BaseApplication;

public interface ApplicationLike {
    void onCreate(BaseApplication application);
}
