/*
 * Stops the API server before the splash starts so that the IP check fails, clicks through the
 * dialog shown at start, and expects the network-error layout. It then restarts the server on its
 * old port and clicks the error message. This must hide the layout and lead on to MainActivity.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.view.View;

import com.dalvodor.qakqak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.api.ApiServer;

/** A failed IP check shows the network-error layout; its retry checks the network and asks again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class IpCheckFailureTest {

    @Test
    public void retryAsksAgain() {
        ApiServer api = StartRun.api();
        // The port is kept so the server can come back at the same base URL the app is already
        // using.
        int port = Uri.parse(api.baseUrl()).getPort();
        api.stop();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The failing check, and so the error layout, only shows after this dialog button is
        // clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_11).performClick();
        View error = splash.binding.netErrorLayout.getRoot();
        StartRun.until(() -> error.getVisibility() == View.VISIBLE);

        api.start(port);
        // Clicking messageText is the retry; it must find the server back up before the layout
        // hides.
        splash.binding.netErrorLayout.messageText.performClick();
        StartRun.until(() -> error.getVisibility() == View.GONE);
        assertEquals(MainActivity.class.getName(), StartRun.nextStarted(splash).getComponent().getClassName());
    }
}
