/*
 * Hosts PersonlBlackIpFragment in a bare AppCompatActivity after AppConfig.oaid is set to a stale
 * value, then checks that the next activity started is LoginActivity and that the value was
 * cleared.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvodor.qakqak.ui.fragment.PersonlBlackIpFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.AppConfig;

/** A 401 from the API logs the user out and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class UnauthorizedTest {

    @Test
    public void expiredTokenOpensLogin() {
        StartRun.api();
        AppConfig.isAutoPlay = true;
        AppConfig.oaid = "expired-token";
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its requests start before the test looks for
        // the next started activity.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonlBlackIpFragment()).commitNow();

        assertEquals(LoginActivity.class.getName(), StartRun.nextStarted(host).getComponent().getClassName());
        // TextUtils.isEmpty is true for both null and "", so this passes however the logout clears
        // the value.
        assertTrue(TextUtils.isEmpty(AppConfig.oaid));
    }
}
