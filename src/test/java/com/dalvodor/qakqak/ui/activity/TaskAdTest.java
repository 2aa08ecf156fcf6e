/*
 * Logs a user in and opens the task tab, where the coins read 110. Tapping the watch-video task
 * must raise its progress to 1/3 and the coins to 130. Tapping the read task must start
 * DialogAdvActivity, which the test builds itself from the same intent. After that the read task's
 * complete state must become 2 and the coins 145.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dalvodor.qakqak.model.bean.TaskType;
import com.dalvodor.qakqak.ui.fragment.TaskFragment;
import com.dalvodor.qakqak.utils.adv.TTAdManagerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppConfig;
import stubs.api.ApiServer;

/** The watch-ad task's reward video plays through the ad stand-in and the task completes with its coins; the read task likewise with its interstitial. */
@RunWith(RobolectricTestRunner.class)
public class TaskAdTest {

    @Test
    public void adTasksCompleteAfterTheirAds() {
        ApiServer api = StartRun.api();
        TaskRun.loggedIn(api);
        TTAdManagerHolder.init();
        TaskFragment tab = TaskRun.taskTab();
        // 110 is the starting balance; the later targets are this plus each task's reward, 110 +
        // 20 = 130, then 130 + 15 = 145.
        StartRun.until(() -> AppConfig.feedAd != null && "110".equals(tab.binding.titleText.getText().toString()));

        TaskRun.tap(tab, TaskRun.rowOf(tab, TaskType.WATCH_MINI_VIDEO_TASK));
        // The row index is looked up again inside the condition, so a rebuilt list still gives the
        // right row.
        StartRun.until(() -> "1/3".equals(TaskRun.rows(tab).get(TaskRun.rowOf(tab, TaskType.WATCH_MINI_VIDEO_TASK)).getUnLockProgress()));
        StartRun.until(() -> "130".equals(tab.binding.titleText.getText().toString()));

        TaskRun.tap(tab, TaskRun.rowOf(tab, TaskType.READ_TASK));
        Intent ad = StartRun.nextStarted(tab.requireActivity());
        assertEquals(DialogAdvActivity.class.getName(), ad.getComponent().getClassName());
        // Robolectric does not launch started activities on its own, so the ad screen is built
        // from the captured intent for it to run.
        Robolectric.buildActivity(DialogAdvActivity.class, ad).setup();
        StartRun.until(() -> state(tab, TaskType.READ_TASK) == 2);
        StartRun.until(() -> "145".equals(tab.binding.titleText.getText().toString()));
        api.stop();
    }

    /**
     * A null complete state becomes -1, so the comparison never unboxes null.
     */
    private static int state(TaskFragment tab, TaskType type) {
        Integer state = TaskRun.rows(tab).get(TaskRun.rowOf(tab, type)).getCompleteState();
        return state == null ? -1 : state;
    }
}
