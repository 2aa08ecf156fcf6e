package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvodor.qakqak.model.bean.AdInfoBean;
import com.dalvodor.qakqak.player.VideoController;
import com.dalvodor.qakqak.ui.dialog.AdvRetainDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.util.AppConfig;
import stubs.api.ApiServer;

/** Back on the third-stage wall keeps the user with a counted-down ad that unlocks the episode. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class RetainDialogTest {

    @Test
    public void retainAdUnlocks() {
        ApiServer api = StartRun.api();
        AccountRun.login(api, "13800000046");
        VideoActivity activity = DramaRun.open(101);
        // Waits until the first episode plays before reaching the wall.
        StartRun.until(() -> DramaRun.page(activity, 0) != null && DramaRun.page(activity, 0).isPlaying());
        // The controller whose wall is the third-stage one.
        VideoController controller = DramaRun.wall(activity, 3);
        // The splash ad config must have come, because its platform list is reused below.
        StartRun.until(() -> AppConfig.splashAd != null);
        // an unlock type that asks for an interstitial, with none configured, plays the reward ad instead
        AppConfig.splashAd = new AdInfoBean(2, AppConfig.splashAd.getPlatformList(), null);

        // With the wall up, back opens the retain dialog instead of closing the screen.
        activity.onBackPressed();
        StartRun.until(() -> activity.getSupportFragmentManager().findFragmentByTag("RewardAdvDialog") instanceof AdvRetainDialog);
        assertFalse(activity.isFinishing());

        // After its 5 s countdown the dialog plays the ad; the rule's one ad unlocks the episode.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Playback resumes only once the ad has run and the unlock has come back, so the test
        // waits for it.
        StartRun.until(controller::isPlaying);
        assertFalse(controller.isPayLayoutShowing());
        assertTrue(!activity.isFinishing());
    }
}
