/*
 * Hosts home tab 0 through HomeRun, waits for its cards, taps the poster of the second card, and
 * checks that it starts VideoActivity for drama 101.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.ui.fragment.HomePageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Tapping a drama card opens that drama's player. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class HomeCardTest {

    @Test
    public void cardOpensDrama() {
        StartRun.api();
        HomePageFragment page = HomeRun.page(0);
        // More than one child is needed, because the card at child index 1 is the one tapped.
        StartRun.until(() -> page.binding.recyclerView.getChildCount() > 1);

        page.binding.recyclerView.getChildAt(1).findViewById(R.id.cl_item_poster_layout).performClick();
        // HomeRun.host is the activity that HomeRun.page created and added the fragment to, so it
        // is the one that starts the intent.
        Intent open = StartRun.nextStarted(HomeRun.host);
        assertEquals("com.dalvodor.qakqak.ui.activity.VideoActivity", open.getComponent().getClassName());
        assertEquals(101, open.getIntExtra("videoId", 0));
    }
}
