/*
 * Runs through six ad type strings. For each one it loads a full-screen interstitial into
 * AppConfig.fullScreenAd, starts DialogAdvActivity with that type, and builds the started activity
 * from the recorded intent. AdvEvents from the app's event bus are collected throughout. Each
 * round expects exactly two events, a show carrying the matching AdvType and then a close, and the
 * shown activity must be finishing.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.util.AppConfig;

import bus.EventBus;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.dalvodor.qakqak.utils.adv.TTAdManagerHolder;
import com.dalvodor.qakqak.utils.adv.TTAdManagerHolder.AdvState;
import com.dalvodor.qakqak.utils.adv.TTAdManagerHolder.AdvType;

import event.AdvEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The interstitial host shows the cached interstitial for each type the app asks for, and closes. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialHostTest {

    @Test
    public void eachTypeIsShownAndClosed() {
        TTAdManagerHolder.init();
        List<AdvEvent> events = new ArrayList<>();
        // The subscription lasts for the whole test, so each round clears the list after loading
        // the ad and counts only the events from showing it.
        EventBus.getInstance().toObservable(AdvEvent.class).subscribe(events::add);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String[] types = {"adv_type_home", "adv_type_home_video", "adv_type_task", "adv_type_pay", "adv_type_pay_second", "adv_type_awake"};

        for (String type : types) {
            // advTypeOf gives the AdvType that the show event must carry for this string.
            AdvType advType = DialogAdvActivity.advTypeOf(type);
            TTAdManagerHolder.getInterstitialFullAd(host, "102200001", true, advType, false, null);
            // The dialog is started only once an ad is cached, so there is something to show.
            StartRun.until(() -> AppConfig.fullScreenAd instanceof TTFullScreenVideoAd);
            events.clear();

            DialogAdvActivity.start(host, type, false);
            // Under Robolectric, starting an activity only records its intent, so the dialog is
            // built by hand from that intent.
            Intent intent = StartRun.nextStarted(host);
            DialogAdvActivity shown = Robolectric.buildActivity(DialogAdvActivity.class, intent).setup().get();
            StartRun.until(() -> events.size() == 2);
            assertEquals(advType, events.get(0).advType);
            assertEquals(AdvState.ADV_SHOW, events.get(0).advState);
            assertEquals(AdvState.ADV_CLOSE, events.get(1).advState);
            // The type string is the failure message, so a failed round names its type.
            assertTrue(type, shown.isFinishing());
        }
    }
}
