/*
 * Logs a user in, opens the settings screen and checks that its textView8 button reads as logout.
 * Clicking that button must empty AppConfig.oaid, reset the session user's id to 0 and relabel the
 * same button as log in.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.dalvodor.qakqak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.AppConfig;
import app.util.UserSession;
import stubs.api.ApiServer;

/** Logging out in the settings clears the token and the user. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class SettingsLogoutTest {

    @Test
    public void logoutClearsSession() {
        ApiServer api = StartRun.api();
        AccountRun.login(api, "13800000004");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Comparing with the string resource keeps the check right in whatever language the
        // resources supply.
        assertEquals(settings.getString(R.string.logout), settings.binding.textView8.getText().toString());

        settings.binding.textView8.performClick();
        // Waiting on oaid covers a logout that finishes later; the checks below assume it has
        // finished.
        StartRun.until(() -> TextUtils.isEmpty(AppConfig.oaid));
        assertTrue(UserSession.Companion.getInstance().getUserInfo().getId() == 0);
        assertEquals(settings.getString(R.string.log_in), settings.binding.textView8.getText().toString());
    }
}
