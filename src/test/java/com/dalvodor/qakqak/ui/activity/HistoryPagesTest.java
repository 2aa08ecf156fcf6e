/*
 * Checks that HistoryActivityNew chooses its page from AppConfig.isAutoPlay at the time it is
 * built. False gives VideoHistoryFragment and true gives BookHistoryFragment.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertNotNull;

import com.dalvodor.qakqak.ui.fragment.BookHistoryFragment;
import com.dalvodor.qakqak.ui.fragment.VideoHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.AppConfig;
import stubs.api.ApiServer;

/** The history screen shows the dramas page, or the books page in the other mode. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class HistoryPagesTest {

    @Test
    public void pageFollowsMode() {
        ApiServer api = StartRun.api();
        AccountRun.login(api, "13800000011");
        // AccountRun.login leaves the flag true, so it is reset before the first screen is built.
        AppConfig.isAutoPlay = false;
        HistoryActivityNew dramas = Robolectric.buildActivity(HistoryActivityNew.class).setup().get();
        assertNotNull(HistoryRun.page(dramas, VideoHistoryFragment.class));

        // Each mode gets its own freshly built activity, because the flag has to be set before
        // that activity's setup.
        AppConfig.isAutoPlay = true;
        HistoryActivityNew books = Robolectric.buildActivity(HistoryActivityNew.class).setup().get();
        assertNotNull(HistoryRun.page(books, BookHistoryFragment.class));
    }
}
