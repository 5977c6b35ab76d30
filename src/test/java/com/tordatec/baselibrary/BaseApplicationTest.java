/*
 * Checks that startup creates the listed module, hands it the application, and leaves
 * ResourceUtils able to resolve strings.
 */
package com.tordatec.baselibrary;

import static org.junit.Assert.*;
import com.tordatec.baselibrary.applications.BaseApplication;
import com.tordatec.gg.R;
import com.tordatec.gg.application.ApplicationLike_gg;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import utils.ResourceUtils;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void startCreatesEachModuleWithTheApplication() {
        BaseApplication application = (BaseApplication) RuntimeEnvironment.getApplication();
        // One entry, because MODULES names a single class.
        assertEquals(1, application.applicationLikes.size());
        assertSame(application, ((ApplicationLike_gg) application.applicationLikes.get(0)).getApplication());
        // This resolves only because ResourceUtils.context was set during startup.
        assertEquals("feed_express_01", ResourceUtils.getString(R.string.feed_express_media_id));
    }
}
