/*
 * Launches MainActivity and checks its startup calls in turn. AppConfig.config and the video-ad
 * config must be set, a non-empty value must be stored under spOaidKey, and the
 * UpdateVersionDialog must appear. Its update button starts a download, and the install button,
 * shown afterwards, must start an activity to view or install the package.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.util.AppConfig;
import app.util.PrefsManager;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.ui.dialog.UpdateVersionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's start-up calls: update check and download, config and wake-ad config, device report. */
@RunWith(RobolectricTestRunner.class)
public class StartupCallsTest {

    @Test
    public void startUpCallsAreMadeAndTheUpdateIsOffered() {
        StartRun.api();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // These are two static fields filled by separate responses, so one wait covers either
        // order of arrival.
        StartRun.until(() -> AppConfig.config != null && AppConfig.videoAd != null);
        assertFalse(AppConfig.videoAd.getPlatformList().isEmpty());
        // Read through PrefsManager, so this checks what was stored and not only what is held in
        // memory.
        StartRun.until(() -> !TextUtils.isEmpty(PrefsManager.getInstance().getString(AppConfig.spOaidKey)));

        // the stand-in reports a newer version, of a type that is not forced
        UpdateVersionDialog[] dialog = new UpdateVersionDialog[1];
        // Finding the tag is not enough, because getView stays null until the dialog's view is
        // made; the array lets the lambda hand the fragment back.
        StartRun.until(() -> (dialog[0] = (UpdateVersionDialog) main.getSupportFragmentManager()
                .findFragmentByTag("UpdateVersionDialog")) != null && dialog[0].getView() != null);
        // The update is not forced, so the dialog must show the update button checked below.
        assertFalse(dialog[0].forceUpdate);
        View update = dialog[0].getView().findViewById(R.id.buttonView);
        assertEquals(View.VISIBLE, update.getVisibility());

        update.performClick();
        // downloaded is the dialog's own flag; the install button is looked at only once it is
        // set.
        StartRun.until(() -> dialog[0].downloaded);
        View install = dialog[0].getView().findViewById(R.id.tvConfirm);
        assertEquals(View.VISIBLE, install.getVisibility());
        install.performClick();
        // The install start is read from the application's shadow, since the intent is expected
        // there and not on the activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        // Either action passes; the action is also the failure message, so a wrong one shows in
        // the report.
        assertTrue(next.getAction(), Intent.ACTION_VIEW.equals(next.getAction()) || Intent.ACTION_INSTALL_PACKAGE.equals(next.getAction()));
    }
}
