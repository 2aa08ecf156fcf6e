/*
 * Logs in a user, opens drama 102, waits for page 0 to play, then reads the history back from
 * RemoteRepository and expects exactly drama 102.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;

import com.dalvodor.qakqak.model.bean.HistoryVideoBean;
import com.dalvodor.qakqak.model.remote.RemoteRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.api.ApiServer;

/** What the player reports while an episode plays puts the drama in the user's history. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class WatchHistoryTest {

    @Test
    public void playedDramaIsInHistory() {
        ApiServer api = StartRun.api();
        AccountRun.login(api, "13800000044");
        VideoActivity activity = DramaRun.open(102);
        // Waiting for playback is what lets the player send its reports before the history is
        // read.
        StartRun.until(() -> DramaRun.page(activity, 0) != null && DramaRun.page(activity, 0).isPlaying());

        // blockingFirst reads the history synchronously, so the assertions see the server's state
        // after the reports above.
        List<HistoryVideoBean.History> history = RemoteRepository.getInstance().getVideoHistoryList().blockingFirst();
        assertEquals(1, history.size());
        assertEquals(102, history.get(0).getSeriesId());
    }
}
