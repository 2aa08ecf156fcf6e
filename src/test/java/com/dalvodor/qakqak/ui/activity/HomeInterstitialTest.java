package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dalvodor.qakqak.ui.fragment.HomeFragment;
import com.dalvodor.qakqak.utils.adv.TTAdManagerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.AppConfig;

/** Issue 8 job 6: the home interstitial of its config is loaded and shown in its host screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class HomeInterstitialTest {

    @Test
    public void homeInterstitialIsShown() {
        StartRun.api();
        TTAdManagerHolder.init();
        AppConfig.isAutoPlay = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartRun.until(() -> main.currentFragment instanceof HomeFragment && main.currentFragment.isResumed());
        HomeFragment home = (HomeFragment) main.currentFragment;

        // The stand-in always offers an update, whose dialog holds the ad back; as after closing it:
        AppConfig.isVideoPlaying = false;
        home.presenter.requestHomeBanner();
        Intent shown;
        do {
            shown = StartRun.nextStarted(main);
        } while (!DialogAdvActivity.class.getName().equals(shown.getComponent().getClassName()));
        assertEquals("adv_type_home", shown.getStringExtra("type"));
    }
}
