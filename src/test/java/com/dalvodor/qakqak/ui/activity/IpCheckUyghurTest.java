/*
 * Uses the same launch as the Chinese case but with blocked status 1. The splash must put the ad
 * view into frameLayout, leave showGuide off and load App.typeface. It must also register push
 * before going on to MainActivity.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import app.util.AppConfig;
import app.util.PrefsManager;
import app.util.PushManager;

import com.dalvodor.qakqak.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Any other status (a launch after the agreement): the Uyghur font, push registration and the splash ad, then main. */
@RunWith(RobolectricTestRunner.class)
public class IpCheckUyghurTest {

    @Test
    public void otherStatusShowsTheSplashAdFirst() {
        StartRun.api().setIpBlackStatus(1);
        PrefsManager.getInstance().putBoolean(AppConfig.spAgreeKey, true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Main is checked only after the ad has been placed and push registration is done, so the
        // move to main may follow the ad.
        StartRun.until(() -> splash.binding.frameLayout.getChildCount() > 0);
        assertFalse(AppConfig.showGuide);
        assertNotNull(App.typeface);
        StartRun.until(() -> PushManager.registered);
        assertEquals(MainActivity.class.getName(), StartRun.nextStarted(splash).getComponent().getClassName());
    }
}
