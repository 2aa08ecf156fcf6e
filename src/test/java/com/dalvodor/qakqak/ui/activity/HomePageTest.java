/*
 * Hosts home tab 0 and waits for its modules and rendered rows. It then stops the API server and
 * requests that page's modules again, expecting the network-error layout.
 */
package com.dalvodor.qakqak.ui.activity;

import android.view.View;

import com.dalvodor.qakqak.ui.fragment.HomePageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.api.ApiServer;

/** A tab page shows its modules as cards; a failed reload shows the network-error layout. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class HomePageTest {

    @Test
    public void modulesThenError() {
        ApiServer api = StartRun.api();
        HomePageFragment page = HomeRun.page(0);
        // The test first waits for the adapter data (more than one module), then for the recycler
        // view to show rows.
        StartRun.until(() -> page.adapter.getData().size() > 1);
        StartRun.until(() -> page.binding.recyclerView.getChildCount() > 0);

        api.stop();
        // The request is made again directly, with the page's own key, so that it goes to the
        // stopped server and fails.
        page.presenter.getHomeModelData(page.pageBean.getPageKey());
        StartRun.until(() -> page.binding.netErrorLayout.getRoot().getVisibility() == View.VISIBLE);
    }
}
