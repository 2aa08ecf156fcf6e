/*
 * Logs a user in, taps the share task on the task tab and waits until that row's complete state is
 * 2.
 */
package com.dalvodor.qakqak.ui.activity;

import com.dalvodor.qakqak.model.bean.TaskType;
import com.dalvodor.qakqak.ui.fragment.TaskFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.api.ApiServer;

/** The share task runs the share helper and then completes. */
@RunWith(RobolectricTestRunner.class)
public class TaskShareTest {

    @Test
    public void shareTaskCompletes() {
        ApiServer api = StartRun.api();
        TaskRun.loggedIn(api);
        TaskFragment tab = TaskRun.taskTab();
        TaskRun.tap(tab, TaskRun.rowOf(tab, TaskType.SHARE_TASK));
        // Integer.valueOf(2).equals does not unbox, so a row whose state is still null just keeps
        // the wait going.
        StartRun.until(() -> Integer.valueOf(2).equals(TaskRun.rows(tab).get(TaskRun.rowOf(tab, TaskType.SHARE_TASK)).getCompleteState()));
        api.stop();
    }
}
