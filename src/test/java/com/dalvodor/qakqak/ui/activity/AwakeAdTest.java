package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import app.util.AppConfig;
import app.util.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.api.ApiServer;

/**
 * Coming back from the background shows the wake ad of the cached config; its
 * interstitial is capped by the day's count; the ad closes back to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AwakeAdTest {

    @Test
    public void comingBackShowsTheWakeAd() {
        ApiServer api = StartRun.api();
        api.setIpBlackStatus(1);
        // Two platforms in order: the interstitial may show once (requestNum 1), so the second
        // return falls through to csj (requestNum 3).
        api.setAdPlatforms("app_wake_ad_config", "[{\"platform\":\"groMoreInsert\",\"androidAdId\":\"102200002\",\"requestNum\":1},"
                + "{\"platform\":\"csj\",\"androidAdId\":\"887100002\",\"requestNum\":3}]");
        // The agreement is stored as given, so the splash goes on and starts MainActivity, whose
        // intent is read below.
        PrefsManager.getInstance().putBoolean(AppConfig.spAgreeKey, true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, StartRun.nextStarted(splash.get())).setup();
        splash.pause().stop().destroy();
        // The main screen must not go to the background before videoAd is set; the wake ad comes
        // from that cached config.
        StartRun.until(() -> AppConfig.videoAd != null);

        // first return: the interstitial, in its host
        main.pause().stop();
        // Restart and resume stand for the return from the background that starts
        // AwakeAdvActivity.
        main.restart().resume();
        Intent awake = StartRun.nextStarted(main.get());
        assertEquals(AwakeAdvActivity.class.getName(), awake.getComponent().getClassName());
        ActivityController<AwakeAdvActivity> first = Robolectric.buildActivity(AwakeAdvActivity.class, awake).setup();
        Intent host = StartRun.nextStarted(first.get());
        assertEquals(DialogAdvActivity.class.getName(), host.getComponent().getClassName());
        ActivityController<DialogAdvActivity> interstitial = Robolectric.buildActivity(DialogAdvActivity.class, host).setup();
        // Both the interstitial host and the wake screen close themselves, while the main screen
        // below them stays.
        StartRun.until(() -> interstitial.get().isFinishing() && first.get().isFinishing());
        assertFalse(main.get().isFinishing());
        // Both are torn down before the second return, so only the new wake screen is live.
        interstitial.pause().stop().destroy();
        first.pause().stop().destroy();

        // second return: the interstitial's count is used up, so the splash ad of the next platform shows
        main.pause().stop();
        main.restart().resume();
        AwakeAdvActivity second = Robolectric.buildActivity(AwakeAdvActivity.class, StartRun.nextStarted(main.get())).setup().get();
        // The splash ad is shown by adding a view to zoneFrame; the screen closes after that.
        StartRun.until(() -> second.binding.zoneFrame.getChildCount() > 0);
        StartRun.until(second::isFinishing);
        assertFalse(main.get().isFinishing());
    }
}
