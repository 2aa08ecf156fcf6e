/*
 * Logs in, opens the task tab and waits for the coins label to read 110 and for the feed-ad
 * config, whose first platform's ad id is checked. It then clears oaid to act as logged out and
 * taps the share task, which must start OneKeyLoginActivity.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;

import com.dalvodor.qakqak.model.bean.TaskType;
import com.dalvodor.qakqak.ui.fragment.TaskFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AppConfig;
import stubs.api.ApiServer;

/** The task tab shows the task list, the user's coins and the ad configs; logged out, a task asks to log in first. */
@RunWith(RobolectricTestRunner.class)
public class TaskListTest {

    @Test
    public void taskTabLoadsAndAsksLoggedOutUsersToLogIn() {
        ApiServer api = StartRun.api();
        TaskRun.loggedIn(api);
        TaskFragment tab = TaskRun.taskTab();
        StartRun.until(() -> AppConfig.feedAd != null && !tab.binding.titleText.getText().toString().isEmpty());
        StartRun.until(() -> "110".equals(tab.binding.titleText.getText().toString()));
        assertEquals("102100003", AppConfig.feedAd.getPlatformList().get(0).getAndroidAdId());
        // rowOf throws AssertionError when a type is missing, so these calls check that the rows
        // exist.
        TaskRun.rowOf(tab, TaskType.WATCH_MINI_VIDEO_TASK);
        TaskRun.rowOf(tab, TaskType.READ_TASK);
        int share = TaskRun.rowOf(tab, TaskType.SHARE_TASK);

        // An empty oaid makes the app treat the user as logged out without going through a logout.
        AppConfig.oaid = "";
        TaskRun.tap(tab, share);
        assertEquals(OneKeyLoginActivity.class.getName(),
                StartRun.nextStarted(tab.requireActivity()).getComponent().getClassName());
        api.stop();
    }
}
