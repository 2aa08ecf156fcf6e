/*
 * Logs in a user and reports one episode of drama 101 through getLimitsOfVideo. It then opens
 * HistoryActivityNew, waits for the video history list to show one row, taps it, and checks that
 * VideoActivity starts for drama 101.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dalvodor.qakqak.model.remote.RemoteRepository;
import com.dalvodor.qakqak.ui.fragment.VideoHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.AppConfig;
import stubs.api.ApiServer;

/** A watched drama is listed, and tapping it opens that drama. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class VideoHistoryTest {

    @Test
    public void watchedDramaOpens() {
        ApiServer api = StartRun.api();
        AccountRun.login(api, "13800000012");
        // The call the player makes when an episode starts (drama 101, episode 1).
        RemoteRepository.getInstance().getLimitsOfVideo(10101).blockingFirst();
        AppConfig.isAutoPlay = false;
        HistoryActivityNew history = Robolectric.buildActivity(HistoryActivityNew.class).setup().get();
        // HistoryRun.page gives the VideoHistoryFragment held by the history screen.
        VideoHistoryFragment page = HistoryRun.page(history, VideoHistoryFragment.class);

        // Exactly one row is expected, the single drama reported above; blockingFirst on that call
        // made sure the report was done before the screen loaded.
        StartRun.until(() -> page.binding.recyclerView.getChildCount() == 1);
        page.binding.recyclerView.getChildAt(0).performClick();
        Intent open = StartRun.nextStarted(history);
        assertEquals(VideoActivity.class.getName(), open.getComponent().getClassName());
        // The videoId extra must be the drama id 101, not the 10101 passed to getLimitsOfVideo.
        assertEquals(101, open.getIntExtra("videoId", 0));
    }
}
