/*
 * Sets the IP check to return blocked status 0, marks the agreement as accepted and launches the
 * splash. The next started activity must be MainActivity with the guide flag on and Chinese
 * applied. There must be no custom typeface, push must be unregistered, and the splash ad
 * container must be empty.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.util.AppConfig;
import app.util.PrefsManager;
import app.util.PushManager;

import com.blankj.utilcode.util.LanguageUtils;
import com.dalvodor.qakqak.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Blocked status 0 (a launch after the agreement): the Chinese UI, no splash ad and no push, straight to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class IpCheckChineseTest {

    @Test
    public void statusZeroGoesStraightToMain() {
        StartRun.api().setIpBlackStatus(0);
        PrefsManager.getInstance().putBoolean(AppConfig.spAgreeKey, true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // This is checked straight after setup with no waiting, so the move to main must happen
        // without any ad step in between.
        assertEquals(MainActivity.class.getName(), StartRun.nextStarted(splash).getComponent().getClassName());
        assertTrue(AppConfig.showGuide);
        assertEquals("zh", LanguageUtils.getAppliedLanguage().getLanguage());
        assertNull(App.typeface);
        assertFalse(PushManager.registered);
        // An empty frameLayout is how the missing splash ad shows; IpCheckUyghurTest instead waits
        // for it to fill.
        assertEquals(0, splash.binding.frameLayout.getChildCount());
    }
}
