/*
 * Opens drama 101 for a logged-in user, goes to the wall at page index 3, waits for an ad to be
 * ready, and taps the ad option.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertFalse;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.player.VideoController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.AppConfig;
import stubs.api.ApiServer;

/** On the wall a reward ad (and the second one the rule asks for) unlocks the episode, which then plays. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class UnlockByAdTest {

    @Test
    public void adsUnlockTheEpisode() {
        ApiServer api = StartRun.api();
        AccountRun.login(api, "13800000041");
        VideoActivity activity = DramaRun.open(101);
        // Waiting for the first page to play means the activity and its pager are loaded before
        // the test moves to the wall.
        StartRun.until(() -> DramaRun.page(activity, 0) != null && DramaRun.page(activity, 0).isPlaying());
        VideoController controller = DramaRun.wall(activity, 3);
        // The click only makes sense once AppConfig.splashAd holds an ad; before that there is
        // nothing to show.
        StartRun.until(() -> AppConfig.splashAd != null);

        controller.findViewById(R.id.check_box1).performClick();

        StartRun.until(() -> !controller.isPayLayoutShowing());
        StartRun.until(controller::isPlaying);
        // Checked again after playback starts, so the wall must not come back once the episode
        // plays.
        assertFalse(controller.isPayLayoutShowing());
    }
}
