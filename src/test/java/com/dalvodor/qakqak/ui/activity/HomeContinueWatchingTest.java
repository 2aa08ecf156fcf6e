/*
 * Builds MainActivity, logs in while it is paused, records a watch through the repository, and
 * then resumes it. HomeFragment's banner group must show on resume, tapping the banner must start
 * VideoActivity for drama 102, and a LogoutEvent posted on the EventBus must hide the group.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.dalvodor.qakqak.model.remote.RemoteRepository;
import com.dalvodor.qakqak.ui.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.util.AppConfig;
import bus.EventBus;
import event.LogoutEvent;
import stubs.api.ApiServer;

/** Back from watching, the continue-watching banner shows the last watched drama, opens it, and hides on logout. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class HomeContinueWatchingTest {

    @Test
    public void bannerOpensDramaAndHidesOnLogout() {
        ApiServer api = StartRun.api();
        AppConfig.isAutoPlay = false;
        AppConfig.showCoverFlag = true;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // currentFragment is assigned asynchronously, so the test polls before it casts.
        StartRun.until(() -> main.currentFragment instanceof HomeFragment);
        HomeFragment home = (HomeFragment) main.currentFragment;
        // From the main screen: log in, watch (the call the player makes when drama 102's episode 1 starts), come back.
        controller.pause();
        AccountRun.login(api, "13800000021");
        // Login leaves the flag true, so it is reset here.
        AppConfig.isAutoPlay = false;
        // According to the existing comment, 10201 is drama 102, episode 1. blockingFirst makes
        // sure the watch is recorded before the resume.
        RemoteRepository.getInstance().getLimitsOfVideo(10201).blockingFirst();
        controller.resume();
        StartRun.until(() -> home.binding.group.getVisibility() == View.VISIBLE);

        home.binding.bannerImage.performClick();
        Intent open;
        // Other activities may be started before the player, so intents are skipped until one
        // names VideoActivity.
        do {
            open = StartRun.nextStarted(main);
        } while (!VideoActivity.class.getName().equals(open.getComponent().getClassName()));
        assertEquals(102, open.getIntExtra("videoId", 0));

        EventBus.getInstance().post(new LogoutEvent());
        // After logout the group is expected to be GONE, not INVISIBLE.
        StartRun.until(() -> home.binding.group.getVisibility() == View.GONE);
    }
}
