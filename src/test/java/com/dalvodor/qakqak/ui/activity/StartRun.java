package com.dalvodor.qakqak.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvodor.qakqak.model.remote.RemoteHelper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

import stubs.api.ApiServer;

/**
 * What the start tests share: the API stand-in the app is pointed at, and running the main looper
 * (and its clock) until the app has done what a test waits for.
 */
final class StartRun {

    private StartRun() {
    }

    /** Starts the API stand-in and points the app at it, before the app's first request. */
    static ApiServer api() {
        // The server starts first, so its base URL exists before the app is pointed at it.
        ApiServer api = new ApiServer().start();
        RemoteHelper.baseUrl = api.baseUrl();
        return api;
    }

    /** Runs the main looper, 50 ms of its clock at a time, until the condition holds (30 s at most). */
    static void until(BooleanSupplier condition) {
        // The limit is 30 s of real time, not looper time; the looper clock runs faster than real
        // time here.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            // The condition is checked before the clock, so a condition that already holds never
            // throws.
            if (System.currentTimeMillis() > end) throw new AssertionError("the app did not get there in time");
            // Advances the looper clock 50 ms so that posted and delayed work runs. The 5 ms real
            // sleep lets the server and background threads move.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the step with the API stand-in out of reach, then brings it back on the same port. */
    static void apiDown(ApiServer api, Runnable step) {
        // Expects the base URL to end in its port; for example, "…:41234" gives 41234.
        int port = Integer.parseInt(api.baseUrl().substring(api.baseUrl().lastIndexOf(':') + 1));
        api.stop();
        step.run();
        // The same port keeps the base URL the app holds valid.
        api.start(port);
    }

    /** The text of the latest toast, or null when none showed. */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads the message TextView of the toast's own view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The next activity the given one started, waiting for it; null never comes back. */
    static Intent nextStarted(Activity activity) {
        // A one-slot array, because the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept from the call that
        // returned it.
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
