/*
 * Launches the splash screen three times against the same preferences. On the first launch the
 * AgreementDialog's disagree button finishes the activity and stores no consent. On the second,
 * the agree button stores spAgreeKey and leads to MainActivity. The third launch must open no
 * dialog.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.AppConfig;
import app.util.PrefsManager;

import com.dalvodor.qakqak.R;

import dialog.AgreementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The agreement on the first launch; each button says what it does: skip closes the app, agree goes on; later launches skip it. */
@RunWith(RobolectricTestRunner.class)
public class SplashAgreementTest {

    @Test
    public void theAgreementIsAskedUntilItIsGiven() {
        // Points the app at the test server before the second launch sends its request.
        StartRun.api();

        SplashActivity skipped = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // getLatestDialog gives the dialog shown most recently, which here is the one this launch
        // opened.
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof AgreementDialog && first.isShowing());
        // Each label is read from its button's first child, so the check ties the visible text to
        // the button that is clicked.
        assertEquals(skipped.getString(R.string.agreement_disagree), label(first, R.id.ll_1));
        assertEquals(skipped.getString(R.string.agreement_agree), label(first, R.id.ll_11));
        first.findViewById(R.id.ll_1).performClick();
        assertTrue(skipped.isFinishing());
        // false is also the default passed in, so this holds whether the key was never written or
        // was written false.
        assertFalse(PrefsManager.getInstance().getBoolean(AppConfig.spAgreeKey, false));

        SplashActivity agreed = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second instanceof AgreementDialog && second.isShowing());
        second.findViewById(R.id.ll_11).performClick();
        assertTrue(PrefsManager.getInstance().getBoolean(AppConfig.spAgreeKey, false));
        // the IP check answers, then the main screen follows
        assertEquals(MainActivity.class.getName(), StartRun.nextStarted(agreed).getComponent().getClassName());

        // With consent stored, this launch must open no dialog, so the latest is still the second
        // one, now dismissed.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertSame(second, ShadowDialog.getLatestDialog());
        assertFalse(second.isShowing());
    }

    /**
     * Expects the button to be a ViewGroup whose first child is a TextView; any other layout
     * throws ClassCastException.
     */
    private static String label(Dialog dialog, int button) {
        return ((TextView) ((ViewGroup) dialog.findViewById(button)).getChildAt(0)).getText().toString();
    }
}
