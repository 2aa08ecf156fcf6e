/*
 * Starts the interactive player for video 301 and runs the main looper past the end of question
 * 30101 so that its option buttons appear in leftLayout. Clicking the first option must make 30102
 * the current question and start playing it. It must also hide the options again.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubs.api.ApiServer;

/** At the question's end its options show, and choosing one plays the question it leads to. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class InteractiveOptionsTest {

    @Test
    public void choosingAnOptionPlaysItsQuestion() {
        ApiServer api = StartRun.api();
        AccountRun.login(api, "13800000031");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InteractionVideoActivity.class)
                .putExtra("videoId", 301);
        InteractionVideoActivity activity = Robolectric.buildActivity(InteractionVideoActivity.class, intent).setup().get();
        // Idling only makes sense once play has begun; before that, the 61 s would pass without
        // the video's clock moving.
        StartRun.until(() -> activity.binding.controller.isPlaying());

        // The stand-in plays every video for 60 s; question 30101 then offers two ways.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // One second over the 60 s length makes sure the end has been reached; the options may
        // only show after further posted work, so the test waits for them rather than asserting at
        // once.
        StartRun.until(() -> activity.binding.leftLayout.getVisibility() == View.VISIBLE);
        // The first child of leftLayout is the option that leads to question 30102.
        activity.binding.leftLayout.getChildAt(0).performClick();

        StartRun.until(() -> activity.getVideoInfo().getGameInteractQuestionId() == 30102);
        StartRun.until(() -> activity.binding.controller.isPlaying());
        // The options must be gone once a choice is made, so they do not stay on screen over the
        // next question.
        assertEquals(View.GONE, activity.binding.leftLayout.getVisibility());
    }
}
