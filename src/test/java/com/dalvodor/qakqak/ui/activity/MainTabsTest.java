/*
 * Opens the main screen with autoplay off and both home-video guides stored as false, then clicks
 * through the bottom tabs. Each switch must hide the old fragment and show the new one. The test
 * dismisses the update dialog raised at start, checks that a second click on the channel tab keeps
 * its video playing, and goes back to the home tab. It then presses back twice. The second back is
 * expected to exit the process, so a temporary SecurityManager turns System.exit into an exception
 * the test can catch, and the previous manager is restored afterwards.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.player.VideoController;
import com.dalvodor.qakqak.ui.fragment.HomeFragment;
import com.dalvodor.qakqak.ui.fragment.HomeVideoFragment;

import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppConfig;
import app.util.PrefsManager;

/** The drama face shows its history and task tabs; the shown tabs switch the fragment in the container; back twice leaves. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void tabsSwitchTheFragment() {
        StartRun.api();
        AppConfig.isAutoPlay = false;
        PrefsManager.getInstance().putBoolean(AppConfig.spHomeVideoGuide1Key, false);
        PrefsManager.getInstance().putBoolean(AppConfig.spHomeVideoGuide2Key, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartRun.until(() -> main.currentFragment instanceof HomeFragment);
        // The home fragment is kept by reference to check later that it is hidden and then shown
        // again as the same instance.
        Fragment home = main.currentFragment;
        // the drama face shows the history and task tabs
        assertEquals(View.VISIBLE, main.tabIcon3.getVisibility());
        assertEquals(View.VISIBLE, main.tabIcon5.getVisibility());

        main.tabIcon2.performClick();
        // The transaction counts as complete only when the current fragment is a different one and
        // is visible.
        StartRun.until(() -> main.currentFragment != home && main.currentFragment.isVisible());
        assertTrue(home.isHidden());
        Fragment personal = main.currentFragment;

        // the channel tab chosen again keeps its drama playing, once the update offered at start is put off
        StartRun.until(() -> main.getSupportFragmentManager().findFragmentByTag("UpdateVersionDialog") != null
                && main.getSupportFragmentManager().findFragmentByTag("UpdateVersionDialog").getView() != null);
        // Both the dialog and its view must exist before tvCancel can be looked up; clicking it
        // puts off the update so the channel tab can be used.
        main.getSupportFragmentManager().findFragmentByTag("UpdateVersionDialog").getView().findViewById(R.id.tvCancel).performClick();
        main.findViewById(R.id.tab_channel).performClick();
        StartRun.until(() -> main.currentFragment instanceof HomeVideoFragment && playing(main.currentFragment));
        main.findViewById(R.id.tab_channel).performClick();
        // One second of idle gives a repeated tab click time to stop or restart play before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(playing(main.currentFragment));

        main.tabIcon1.performClick();
        StartRun.until(() -> main.currentFragment == home && home.isVisible());
        assertTrue(personal.isHidden());

        // The first back only arms the exit, so the screen must not be finishing yet.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        SecurityManager previous = System.getSecurityManager();
        // The empty checkPermission lets every other check pass, so only exit is blocked and the
        // rest of the app runs as usual.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            main.onBackPressed();
            // Reaching fail means the second back returned without calling System.exit.
            fail("the second back leaves the app");
        } catch (SecurityException left) {
            assertTrue(main.isFinishing());
        } finally {
            // Restoring the manager in finally holds even when an assertion fails, so later tests
            // in the same JVM run without it.
            System.setSecurityManager(previous);
        }
    }

    /**
     * Finds a VideoController in the fragment's view tree; a fragment without one counts as not
     * playing instead of throwing.
     */
    private static boolean playing(Fragment video) {
        VideoController controller = SplashActivity.findViewByType(video.getView(), VideoController.class);
        return controller != null && controller.isPlaying();
    }
}
