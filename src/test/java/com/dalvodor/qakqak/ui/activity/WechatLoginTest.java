/*
 * Drives LoginActivity under Robolectric: it registers a package in the shadow package manager,
 * clicks eyeImage twice, then sends the auth-code broadcast and waits for the activity to finish.
 * It checks three things: exactly one receiver for that action exists after the repeated click,
 * AppConfig.oaid is non-empty after the broadcast, and destroying the activity leaves no such
 * receiver.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.text.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.util.AppConfig;

/** The WeChat button asks WeChat for auth, and the code it returns logs in; a tap again and leaving leave no receiver behind. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class WechatLoginTest {

    @Test
    public void returnedCodeLogsIn() {
        StartRun.api();
        // oaid is cleared first, so the later non-empty check shows it was set during this run.
        AppConfig.oaid = "";
        AppConfig.isAutoPlay = true;
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("0123")};
        shadowOf(login.getPackageManager()).installPackage(wechat);

        login.binding.rememberCheckBox.setChecked(true);
        login.binding.eyeImage.performClick();
        // The second click must not add a receiver, so the count below must be 1, not 2.
        login.binding.eyeImage.performClick();
        assertFalse(login.isFinishing());
        assertEquals(1, authReceivers(login));

        // What WXEntryActivity sends when WeChat hands back the auth code.
        login.sendBroadcast(new Intent("WXChangeReceiver").setPackage(login.getPackageName())
                .putExtra("isSuccess", true).putExtra("code", "auth-code-1"));
        StartRun.until(login::isFinishing);
        assertFalse(TextUtils.isEmpty(AppConfig.oaid));
        // destroy runs the activity's teardown, after which no receiver for the action may remain.
        screen.destroy();
        assertEquals(0, authReceivers(login));
    }

    /**
     * Counts the application's registered receivers whose filter includes the WXChangeReceiver
     * action.
     */
    private static long authReceivers(LoginActivity login) {
        return shadowOf(login.getApplication()).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.getIntentFilter().hasAction("WXChangeReceiver")).count();
    }
}
