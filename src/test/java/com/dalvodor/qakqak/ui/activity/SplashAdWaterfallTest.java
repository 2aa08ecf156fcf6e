/*
 * Sets up four open-ad platforms, agrees to the terms ahead of time and launches the splash
 * screen. It waits until the current platform is tencent, the last entry, and an ad view has been
 * added. MainActivity must then start, and ten more seconds of looper time must bring no second
 * start.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.util.AppConfig;
import app.util.PrefsManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.api.ApiServer;

/** The splash ad goes down the configured platforms past the ones that fail, then main starts once. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdWaterfallTest {

    @Test
    public void failingPlatformsAreSkipped() {
        ApiServer api = StartRun.api();
        // Set before the splash opens, so its first request already sees this status.
        api.setIpBlackStatus(1);
        // The first three entries are the ones the splash must get past, so tencent is reached
        // only after each of them is dropped in turn.
        api.setAdPlatforms("app_open_ad_config", "[{\"platform\":\"csj\",\"androidAdId\":\"\",\"requestNum\":5},"
                + "{\"platform\":\"kuaishou\",\"androidAdId\":\"500\",\"requestNum\":5},"
                + "{\"platform\":\"groMore\",\"androidAdId\":\"\",\"requestNum\":5},"
                + "{\"platform\":\"tencent\",\"androidAdId\":\"4000100001\",\"requestNum\":5}]");
        // With consent already stored, no agreement dialog stops the flow.
        PrefsManager.getInstance().putBoolean(AppConfig.spAgreeKey, true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        StartRun.until(() -> splash.currentPlatform != null && "tencent".equals(splash.currentPlatform.getPlatform()));
        StartRun.until(() -> splash.binding.frameLayout.getChildCount() > 0);
        assertEquals(MainActivity.class.getName(), StartRun.nextStarted(splash).getComponent().getClassName());
        // Ten seconds lets any pending timer fire; nextStarted already took the first start, so
        // any second start of main would show up here as non-null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
