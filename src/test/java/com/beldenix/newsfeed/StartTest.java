/*
 * Checks that a cold launch with the default topics file ends on MainActivity, with the tab strip
 * showing WORLD, TECHNOLOGY and SCIENCE followed by BOOKMARKS, in exactly that order.
 */
package com.beldenix.newsfeed;

import static org.junit.Assert.assertEquals;

import com.beldenix.newsfeed.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void newProcess() {
        // Static state left by an earlier test in the same JVM would otherwise carry over into
        // this launch.
        AppDriver.newProcess();
    }

    @Test
    public void launcherReachesTheNewsTabsOfTheEnabledDefaultTopics() {
        MainActivity main = AppDriver.start(AppDriver.launcherIntent()).get();
        assertEquals(Arrays.asList("WORLD", "TECHNOLOGY", "SCIENCE", "BOOKMARKS"), AppDriver.tabTitles(main, R.id.ViewPagerTabs));
    }
}
