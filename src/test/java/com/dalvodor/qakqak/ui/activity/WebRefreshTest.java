/*
 * Opens WebViewActivity on the buy-record page, taps the reload icon, and expects exactly one
 * reload of the web view.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.api.ApiServer;

/** The refresh button reloads the page. */
@RunWith(RobolectricTestRunner.class)
public class WebRefreshTest {

    @Test
    public void refreshReloads() {
        ApiServer api = StartRun.api();
        Intent intent = new Intent().putExtra("url", api.baseUrl() + "/pages/buyRecord").putExtra("title", "buy record");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        page.reloadIcon.performClick();
        // Exactly 1: the first load during setup is not a reload, so only the tap is counted.
        assertEquals(1, shadowOf(page.videoPlayer.getWebview()).getReloadInvocations());
        api.stop();
    }
}
