package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dalvodor.qakqak.ui.fragment.HomeFragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.util.AppConfig;

/** The home screen puts the tabs into the indicator and the pager, with the default tab selected; a recreated main screen restores its pages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class HomeTabsTest {

    /**
     * The tab titles, the pages and the default tab are checked, and then the screen is recreated.
     */
    @Test
    public void tabsFillIndicatorAndPager() {
        StartRun.api();
        // This flag is left set by a status 0 launch (see IpCheckChineseTest), and the main screen
        // is built with it already set.
        AppConfig.showGuide = true;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        StartRun.until(() -> main.currentFragment instanceof HomeFragment);
        HomeFragment home = (HomeFragment) main.currentFragment;

        // The pages arrive after the screen is set up, so the test waits for all three before it
        // reads the indicator, which must count the same three.
        StartRun.until(() -> home.binding.viewPager.getAdapter() != null && home.binding.viewPager.getAdapter().getItemCount() == 3);
        CommonNavigator tabs = (CommonNavigator) home.binding.magicIndicator.getNavigator();
        assertEquals(3, tabs.getAdapter().getCount());
        assertEquals("推荐", ((TextView) tabs.getAdapter().getTitleView(main, 0)).getText().toString());
        // Index 0 is the default tab.
        assertEquals(0, home.binding.viewPager.getCurrentItem());

        // recreated (as the language switch at start does), the restored pages have no tab and must not crash
        controller.recreate();
        // Idling runs the work of the restored fragments; the test fails only if something throws
        // here.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
