/*
 * Logs in a new user and opens history in drama mode, expecting VideoHistoryFragment to show its
 * no-data layout. After the API server is stopped, a direct reload must show the network-error
 * layout.
 */
package com.dalvodor.qakqak.ui.activity;

import android.view.View;

import com.dalvodor.qakqak.ui.fragment.VideoHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.AppConfig;
import stubs.api.ApiServer;

/** No history shows the no-data layout; a failed load shows the network-error layout with a retry. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class HistoryEmptyErrorTest {

    @Test
    public void emptyThenError() {
        ApiServer api = StartRun.api();
        AccountRun.login(api, "13800000014");
        // Login leaves the flag true. False selects the dramas page, and the flag must be set
        // before the activity is built.
        AppConfig.isAutoPlay = false;
        HistoryActivityNew history = Robolectric.buildActivity(HistoryActivityNew.class).setup().get();
        VideoHistoryFragment page = HistoryRun.page(history, VideoHistoryFragment.class);
        // Nothing is watched by this user within the test, so the first load comes back empty.
        StartRun.until(() -> page.binding.notDataLayout.getRoot().getVisibility() == View.VISIBLE);

        api.stop();
        // Once the server is stopped, the request fails. loadHistory is called directly because
        // nothing else triggers a reload.
        page.loadHistory();
        StartRun.until(() -> page.binding.netErrorLayout.getRoot().getVisibility() == View.VISIBLE);
    }
}
