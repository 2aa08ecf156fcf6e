/*
 * Sets blocked status 1, accepts the agreement, stores a launch count of 1 and turns notifications
 * off in the NotificationManager shadow. It runs the splash and builds MainActivity from the
 * intent the splash started. The main screen must then hold a NotificationDialogFragment under the
 * tag "LoginCheckDialog".
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.util.AppConfig;
import app.util.PrefsManager;

import com.dalvodor.qakqak.ui.dialog.NotificationDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** On the counted (second) launch, with notifications off, the main screen offers to turn them on. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPromptTest {

    @Test
    public void secondLaunchOffersNotifications() {
        StartRun.api().setIpBlackStatus(1);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        PrefsManager.getInstance().putBoolean(AppConfig.spAgreeKey, true);
        // The stored count of 1 is what makes this launch the counted second one.
        PrefsManager.getInstance().putInt(AppConfig.spLaunchCountKey, 1);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent toMain = StartRun.nextStarted(splash);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();

        StartRun.until(() -> main.getSupportFragmentManager().findFragmentByTag("LoginCheckDialog") != null);
        // The cast throws ClassCastException if some other dialog holds the tag, so this checks
        // the type as well as that the dialog is there.
        assertNotNull((NotificationDialogFragment) main.getSupportFragmentManager().findFragmentByTag("LoginCheckDialog"));
    }
}
