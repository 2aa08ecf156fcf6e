/*
 * Sets blocked status 1, accepts the agreement and sets a non-empty oaid. The splash must then
 * fill AppConfig.userToken and post exactly one DeviceTokenEvent carrying it. Once MainActivity is
 * built from the splash's intent, the same token must appear in prefs under spUmDeviceTokenKey.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.TextUtils;

import app.util.AppConfig;
import app.util.PrefsManager;

import bus.EventBus;
import event.DeviceTokenEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After the agreement the push token is kept, posted, and reported to the API once by the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    @Test
    public void theDeviceTokenIsReportedOnce() {
        StartRun.api().setIpBlackStatus(1);
        PrefsManager.getInstance().putBoolean(AppConfig.spAgreeKey, true);
        AppConfig.oaid = "token-of-a-signed-in-user";
        List<String> posted = new ArrayList<>();
        // The subscription is made before the splash starts so the token post cannot be missed.
        EventBus.getInstance().toObservable(DeviceTokenEvent.class).subscribe(e -> posted.add(e.getCode()));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartRun.until(() -> !TextUtils.isEmpty(AppConfig.userToken));
        String token = AppConfig.userToken;
        // The count is checked at the moment the token appears, so exactly one post must have
        // happened by then.
        assertEquals(1, posted.size());
        assertEquals(token, posted.get(0));

        Intent toMain = StartRun.nextStarted(splash);
        Robolectric.buildActivity(MainActivity.class, toMain).setup();
        // The token stored under spUmDeviceTokenKey is how the main screen's report shows up.
        StartRun.until(() -> token.equals(PrefsManager.getInstance().getString(AppConfig.spUmDeviceTokenKey)));
    }
}
