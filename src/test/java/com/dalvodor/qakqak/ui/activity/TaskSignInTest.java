/*
 * Logs a user in, opens the task tab and waits for the SignDialog it shows. The dialog's list must
 * hold 7 days, the first with complete state 2, and the user's score must reach 110. A second
 * sign_day_1 claim through the presenter must leave the score on the server at 110.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;

import com.dalvodor.qakqak.ui.dialog.SignDialogFragment;
import com.dalvodor.qakqak.ui.fragment.TaskFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.UserSession;
import com.dalvodor.qakqak.model.remote.RemoteRepository;
import stubs.api.ApiServer;

/** The day's sign-in is claimed once and shown in the 7-day dialog; a second claim the same day adds nothing. */
@RunWith(RobolectricTestRunner.class)
public class TaskSignInTest {

    @Test
    public void signInAddsTheDaysCoinsOnce() {
        ApiServer api = StartRun.api();
        TaskRun.loggedIn(api);
        TaskFragment tab = TaskRun.taskTab();
        // The dialog is looked up in the tab's parent fragment manager, which is where it is
        // found.
        StartRun.until(() -> tab.getParentFragmentManager().findFragmentByTag("SignDialog") != null);
        SignDialogFragment dialog = (SignDialogFragment) tab.getParentFragmentManager().findFragmentByTag("SignDialog");
        StartRun.until(() -> dialog.getAdapter() != null && !dialog.getAdapter().getData().isEmpty()
                && Integer.valueOf(2).equals(dialog.getAdapter().getData().get(0).getCompleteState()));
        assertEquals(7, dialog.getAdapter().getData().size());
        StartRun.until(() -> Integer.valueOf(110).equals(UserSession.Companion.getInstance().getUserInfo().getScore()));

        // Calls the presenter directly to repeat the same day's claim.
        tab.presenter.requestTaskReward("sign_day_1");
        // With no change to wait for, the looper runs for 1.5 s; the score is then read fresh from
        // the server with a blocking call, not from the session held in memory.
        long end = System.currentTimeMillis() + 1500;
        StartRun.until(() -> System.currentTimeMillis() > end);
        assertEquals(Integer.valueOf(110), RemoteRepository.getInstance().getUserInfo().blockingFirst().getScore());
        api.stop();
    }
}
