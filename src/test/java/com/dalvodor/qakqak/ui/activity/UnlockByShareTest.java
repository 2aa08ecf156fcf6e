package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertFalse;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.player.VideoController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.api.ApiServer;

/** Sharing through the share helper (after a trip to the recharge page) unlocks the episode, and the wall gives way to it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class UnlockByShareTest {

    @Test
    public void shareUnlocksTheEpisode() {
        ApiServer api = StartRun.api();
        AccountRun.login(api, "13800000045");
        ActivityController<VideoActivity> screen = DramaRun.start(101);
        VideoActivity activity = screen.get();
        StartRun.until(() -> DramaRun.page(activity, 0) != null && DramaRun.page(activity, 0).isPlaying());
        VideoController controller = DramaRun.wall(activity, 3);
        // a trip to the recharge page and back
        screen.pause().resume();

        // The share option goes through the share helper; afterwards the episode must play with
        // the wall gone.
        controller.findViewById(R.id.check_box3).performClick();

        StartRun.until(controller::isPlaying);
        assertFalse(controller.isPayLayoutShowing());
    }
}
