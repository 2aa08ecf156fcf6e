/*
 * Waits until the logged-in task tab shows its empty group, then posts an ApiErrorEvent on the
 * default EventBus. actionText must appear and the empty group must hide. A UserInfoEvent posted
 * next must hide actionText again.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dalvodor.qakqak.model.bean.LoginBean;
import com.dalvodor.qakqak.ui.fragment.TaskFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bus.EventBus;
import event.ApiErrorEvent;
import event.UserInfoEvent;
import stubs.api.ApiServer;

/** An API error reaches the task tab through MainActivity and shows its logged-out state; a login refreshes it. */
@RunWith(RobolectricTestRunner.class)
public class TaskErrorTest {

    @Test
    public void apiErrorShowsTheErrorState() {
        ApiServer api = StartRun.api();
        TaskRun.loggedIn(api);
        TaskFragment tab = TaskRun.taskTab();
        // Waiting for the loaded state first means the error state is checked against a tab that
        // has finished loading.
        StartRun.until(() -> tab.binding.emptyGroup.getVisibility() == View.VISIBLE);

        EventBus.getDefault().post(new ApiErrorEvent("500"));
        StartRun.until(() -> tab.binding.actionText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.binding.emptyGroup.getVisibility());

        // An empty LoginBean is enough here, as only the tab leaving its error state is checked.
        EventBus.getDefault().post(new UserInfoEvent(new LoginBean()));
        StartRun.until(() -> tab.binding.actionText.getVisibility() == View.GONE);
        api.stop();
    }
}
