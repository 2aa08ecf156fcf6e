package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.AppConfig;
import app.util.PrefsManager;

/** Issue 8 job 6: from the second launch on, the home interstitial from its config is shown in its host screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class HomeInterstitialTest {

    @Test
    public void secondLaunchShowsHomeInterstitial() {
        StartRun.api();
        AppConfig.isAutoPlay = false;
        PrefsManager.getInstance().putBoolean(AppConfig.spFirstInstallKey, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent shown;
        do {
            shown = StartRun.nextStarted(main);
        } while (!DialogAdvActivity.class.getName().equals(shown.getComponent().getClassName()));
        assertEquals("adv_type_home", shown.getStringExtra("type"));
    }
}
