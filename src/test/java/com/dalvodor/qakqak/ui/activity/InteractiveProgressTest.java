/*
 * Plays question 30101 of video 301 for 20 simulated seconds, reads the controller's position in
 * whole seconds and pauses the screen. It then reads the question back from the repository until
 * its watch time is above zero. That stored time must equal the position read before the pause.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalvodor.qakqak.model.remote.RemoteRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubs.api.ApiServer;

/** Pausing the interactive drama reports how far its question was played (type 6). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class InteractiveProgressTest {

    @Test
    public void pauseReportsProgress() {
        ApiServer api = StartRun.api();
        AccountRun.login(api, "13800000049");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InteractionVideoActivity.class).putExtra("videoId", 301);
        ActivityController<InteractionVideoActivity> screen = Robolectric.buildActivity(InteractionVideoActivity.class, intent).setup();
        InteractionVideoActivity activity = screen.get();
        StartRun.until(() -> activity.binding.controller.isPlaying());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // Integer division drops the milliseconds, so 20 400 ms becomes 20; the report is expected
        // in whole seconds.
        int played = activity.binding.controller.getMCurrentDuration() / 1000;
        // The position is read before pausing because the pause is what sends the report.
        screen.pause();

        // The report arrives after the pause returns, so the test keeps re-reading the question
        // until its stored watch time is no longer zero.
        StartRun.until(() -> RemoteRepository.getInstance().getInteractionVideoInfo(30101).blockingFirst().getWatchTime() > 0);
        assertEquals(played, RemoteRepository.getInstance().getInteractionVideoInfo(30101).blockingFirst().getWatchTime());
    }
}
