package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dalvodor.qakqak.ui.dialog.AdvNumDialog;
import com.dalvodor.qakqak.ui.fragment.HomeFragment;
import com.dalvodor.qakqak.utils.adv.TTAdManagerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.AppConfig;
import stubs.api.ApiServer;

/** The home interstitial of its config is loaded and shown in its host screen; closed, the ad-count dialog follows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class HomeInterstitialTest {

    @Test
    public void homeInterstitialIsShown() {
        ApiServer api = StartRun.api();
        AccountRun.login(api, "13800000022");
        // The ad holder is set up before the main screen asks for ads.
        TTAdManagerHolder.init();
        AppConfig.isAutoPlay = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only a resumed home fragment has its presenter loading.
        StartRun.until(() -> main.currentFragment instanceof HomeFragment && main.currentFragment.isResumed());
        HomeFragment home = (HomeFragment) main.currentFragment;

        // The stand-in always offers an update, whose dialog holds the ad back; as after closing it:
        AppConfig.isVideoPlaying = false;
        // The banner request is made again with the flag cleared, as after the update dialog
        // closes.
        home.presenter.requestHomeBanner();
        Intent shown;
        // Other starts may come first; they are skipped until the ad host.
        do {
            shown = StartRun.nextStarted(main);
        } while (!DialogAdvActivity.class.getName().equals(shown.getComponent().getClassName()));
        assertEquals("adv_type_home", shown.getStringExtra("type"));

        // closed, it is followed by the count of the day's free ad views left (the stand-in's limit of 10, none used)
        StartRun.until(() -> AppConfig.config != null);
        Robolectric.buildActivity(DialogAdvActivity.class, shown).setup();
        StartRun.until(() -> home.getChildFragmentManager().findFragmentByTag("AdvNumDialog") != null);
        // Limit 10, none used: 10 left.
        assertEquals(10, ((AdvNumDialog) home.getChildFragmentManager().findFragmentByTag("AdvNumDialog")).getCount());
    }
}
