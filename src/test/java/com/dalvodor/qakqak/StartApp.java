/*
 * Starts the app's launcher activity under Robolectric against a local ApiServer and prints the
 * visible texts on screen. If a dialog is showing, its texts are printed, and the run stops there
 * unless the qakqak.agree system property is true, in which case the agree view is clicked. It
 * then idles the main looper until the launcher activity starts another activity, builds that
 * activity, lets it settle, and prints its class, fragments and texts.
 */
package com.dalvodor.qakqak;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalvodor.qakqak.model.remote.RemoteHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.api.ApiServer;

/**
 * The README's start command: runs the app from its launcher activity against the API stand-in
 * and prints what is on screen. On this first run the agreement dialog shows; with
 * -Dqakqak.agree=true the start taps its "agree" button, as a user would, and follows the app to
 * its main screen. Not a test (its name keeps it out of "mvn test"); run it with
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dqakqak.agree=true]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer api = new ApiServer().start();
        // Set before launch, since the app's client keeps the base URL it is built with.
        RemoteHelper.baseUrl = api.baseUrl();
        System.out.println("API stand-in at " + api.baseUrl());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher is found by querying MAIN/LAUNCHER within this package; get(0) throws if
        // the manifest declares none.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        ActivityInfo info = launcher.activityInfo;
        launch.setClassName(info.packageName, info.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(info.name);
        // setup drives the activity through create, start and resume with the launch intent.
        Activity splash = Robolectric.buildActivity(launcherClass, launch).setup().get();
        System.out.println("Launched " + info.name);

        // The most recent dialog shown, or null if there is none; a dismissed one fails the
        // isShowing check.
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement == null || !agreement.isShowing()) {
            System.out.println("No dialog is showing");
        } else {
            System.out.println("Dialog showing: " + agreement.getClass().getName());
            print(agreement.getWindow().getDecorView(), "  ");
            if (!Boolean.getBoolean("qakqak.agree")) {
                System.out.println("(run with -Dqakqak.agree=true to agree and go on)");
                api.stop();
                return;
            }
            // ll_11 is the dialog's agree view, and clicking it runs the app's own agreement path.
            agreement.findViewById(R.id.ll_11).performClick();
            System.out.println("Tapped agree");
        }

        Intent next = null;
        long end = System.currentTimeMillis() + 30_000;
        while (next == null && System.currentTimeMillis() < end) {
            // Each pass advances the main looper's clock by 50 ms so that posted delays fire, and
            // the short real sleep lets network threads answer, for up to 30 s of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
            // Returns and removes the next intent the splash activity started, or null.
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            System.out.println("The splash screen started nothing within 30 s");
            api.stop();
            return;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> nextClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(nextClass, next).setup().get();
        // 100 passes give the new screen 5 s of looper time and about 0.5 s of real time to load.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        System.out.println("Now showing " + main.getClass().getName());
        // Fragments are listed only for a FragmentActivity, and visible ones are marked.
        if (main instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                System.out.println("  fragment " + f.getClass().getName() + (f.isVisible() ? " (visible)" : ""));
            }
        }
        print(main.getWindow().getDecorView(), "  ");
        api.stop();
    }

    /** The visible texts of a view tree. */
    private static void print(View view, String indent) {
        // A hidden view skips its whole subtree; empty texts are not printed, and the indent stays
        // the same at every depth.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }
}
