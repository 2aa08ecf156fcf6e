/*
 * Drives the interactive player for video 301 as a logged-in user and jumps to a chapter that has
 * not been bought by feeding the map's result straight into onActivityResult. Play must then stop
 * behind the pay layout. The second check box starts a money order, and after a pause and resume
 * the layout must still show. The first check box pays with coins, which hides the layout and
 * restarts play with question 30201 still current.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.dalvodor.qakqak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.api.ApiServer;

/**
 * A chapter not bought stops play behind the buy layout; an order paid by money stays unpaid
 * under the billing stand-in, and coins buy the chapter so play goes on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class InteractiveBuyTest {

    @Test
    public void coinsBuyTheChapter() {
        ApiServer api = StartRun.api();
        AccountRun.login(api, "13800000048");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InteractionVideoActivity.class).putExtra("videoId", 301);
        ActivityController<InteractionVideoActivity> screen = Robolectric.buildActivity(InteractionVideoActivity.class, intent).setup();
        InteractionVideoActivity activity = screen.get();
        StartRun.until(() -> activity.binding.controller.isPlaying());

        // The map returns the second chapter's first question (chapter 3012, 50 coins).
        activity.onActivityResult(100, 200, new Intent().putExtra("questionId", 30201).putExtra("chapterId", 3012));
        StartRun.until(() -> activity.binding.payLayout.getVisibility() == View.VISIBLE);
        StartRun.until(() -> !activity.binding.controller.isPlaying());

        activity.binding.payLayout.findViewById(R.id.second_check_box).performClick();
        // Pausing and resuming is the point where a return from a money payment would be noticed;
        // the layout staying visible shows the order still counts as unpaid.
        screen.pause().resume();
        // A condition that is true at once lets pending main-thread work run once before the
        // visibility is checked.
        StartRun.until(() -> true);
        assertEquals(View.VISIBLE, activity.binding.payLayout.getVisibility());

        activity.binding.payLayout.findViewById(R.id.first_check_box).performClick();
        StartRun.until(() -> activity.binding.payLayout.getVisibility() == View.GONE);
        StartRun.until(() -> activity.binding.controller.isPlaying());
        // The current question is still 30201, the one the map sent, so buying resumes the chapter
        // at the chosen question instead of restarting it.
        assertEquals(30201, activity.getVideoInfo().getGameInteractQuestionId());
    }
}
