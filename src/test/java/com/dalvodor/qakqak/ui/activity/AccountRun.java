package com.dalvodor.qakqak.ui.activity;

import org.robolectric.Robolectric;

import app.util.AppConfig;
import stubs.api.ApiServer;

/** What the account and history tests share: a user logged in through the login screen. */
final class AccountRun {

    private AccountRun() {
    }

    /** Logs the phone's user in through LoginActivity (agreement ticked, SMS code from the stand-in). */
    static void login(ApiServer api, String phone) {
        // Set before the screen is built, so the login screen starts in the mode this flag
        // selects.
        AppConfig.isAutoPlay = true;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.rememberCheckBox.setChecked(true);
        login.binding.accountInput.setText(phone);
        login.binding.passwordLabel.performClick();
        // The code is read only once counting turns true after the passwordLabel click, so it
        // exists when asked for.
        StartRun.until(() -> login.counting);
        login.binding.passwordInput.setText(api.smsCode(phone));
        login.binding.titleText.performClick();
        // A finished login screen marks the login as done.
        StartRun.until(login::isFinishing);
        login.counting = false;
    }
}
