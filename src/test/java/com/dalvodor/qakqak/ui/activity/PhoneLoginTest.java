/*
 * Starts the login screen with an empty oaid. With the API down, asking for a code must give the
 * verification_code_error toast. With the API back, asking again starts the countdown, the code
 * the server issued for that number is typed in, and titleText is clicked. Confirming the
 * agreement dialog then finishes the screen with oaid set, a user id present and the session token
 * equal to oaid.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.dalvodor.qakqak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppConfig;
import app.util.UserSession;
import stubs.api.ApiServer;

/** A failed code request says so; the SMS code logs in once the agreement is confirmed; token and user are stored. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class PhoneLoginTest {

    @Test
    public void smsCodeLogsIn() {
        ApiServer api = StartRun.api();
        // Starting with an empty oaid means the final non-empty check shows that the login set it.
        AppConfig.oaid = "";
        AppConfig.isAutoPlay = false;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.binding.accountInput.setText("13800000001");
        // with the server out of reach, the code request says it failed
        StartRun.apiDown(api, () -> {
            // passwordLabel is the control that asks the server for a code.
            login.binding.passwordLabel.performClick();
            StartRun.until(() -> StartRun.lastToast() != null);
        });
        assertEquals(login.getString(R.string.verification_code_error), StartRun.lastToast());

        login.binding.passwordLabel.performClick();
        // counting turning true shows the second code request succeeded and the countdown began.
        StartRun.until(() -> login.counting);
        login.binding.passwordInput.setText(api.smsCode("13800000001"));
        // Clicking titleText sends the number and code; the login only goes on after the agreement
        // dialog is confirmed.
        login.binding.titleText.performClick();

        // button_exit in the latest dialog is the confirmation of the agreement.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_exit).performClick();
        StartRun.until(login::isFinishing);
        assertFalse(TextUtils.isEmpty(AppConfig.oaid));
        assertTrue(UserSession.Companion.getInstance().getUserInfo().getId() != 0);
        assertEquals(AppConfig.oaid, UserSession.Companion.getInstance().getToken());
    }
}
