package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.util.AppConfig;
import app.util.PushManager;

import com.blankj.utilcode.util.LanguageUtils;
import com.dalvodor.qakqak.App;
import com.dalvodor.qakqak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 2, blocked status 0: the Chinese UI, no splash ad and no push, straight to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class IpCheckChineseTest {

    @Test
    public void statusZeroGoesStraightToMain() {
        StartRun.api().setIpBlackStatus(0);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_11).performClick();

        assertEquals(MainActivity.class.getName(), StartRun.nextStarted(splash).getComponent().getClassName());
        assertTrue(AppConfig.showGuide);
        assertEquals("zh", LanguageUtils.getAppliedLanguage().getLanguage());
        assertNull(App.typeface);
        assertFalse(PushManager.registered);
        assertEquals(0, splash.binding.frameLayout.getChildCount());
    }
}
