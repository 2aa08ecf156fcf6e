/*
 * Hosts HomeVideoFragment in a bare AppCompatActivity, waits for the feed's pager to fill with
 * more than one page, and waits for page 0 to play. It then taps the "more" text and checks that
 * VideoActivity is started with a videoId. The controller helper digs the VideoController out of a
 * laid-out page of the pager.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvodor.qakqak.player.VideoController;
import com.dalvodor.qakqak.ui.fragment.HomeVideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.AppConfig;
import app.util.PrefsManager;

/** The channel feed loads a page of dramas, plays the current one, and opens the full drama. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class VideoFeedTest {

    @Test
    public void feedPlaysAndOpensDrama() {
        StartRun.api();
        // A returning user: both swipe guides were already shown.
        PrefsManager.getInstance().putBoolean(AppConfig.spHomeVideoGuide1Key, false);
        PrefsManager.getInstance().putBoolean(AppConfig.spHomeVideoGuide2Key, false);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeVideoFragment feed = new HomeVideoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();

        // Both conditions are needed: the adapter is null until the feed's data arrives, and a
        // count above 1 shows a whole page of dramas loaded, not a single item.
        StartRun.until(() -> feed.binding.contentPager.getAdapter() != null
                && feed.binding.contentPager.getAdapter().getItemCount() > 1);
        StartRun.until(() -> controller(feed, 0) != null && controller(feed, 0).isPlaying());
        // The feed starts at index 0, and nothing in the test scrolls it.
        assertEquals(0, feed.getCurrentIndex());

        feed.binding.moreText.performClick();
        Intent open = StartRun.nextStarted(host);
        assertEquals(VideoActivity.class.getName(), open.getComponent().getClassName());
        // Only a positive id is checked, because which drama is first depends on the feed the API
        // returns.
        assertTrue(open.getIntExtra("videoId", 0) > 0);
    }

    /**
     * Returns null until the page at that index is laid out, so callers poll it together with a
     * null check.
     */
    private static VideoController controller(HomeVideoFragment feed, int index) {
        // The pager's first child is taken as the RecyclerView that holds its pages; before layout
        // it may be absent, hence the null check below.
        RecyclerView pages = (RecyclerView) feed.binding.contentPager.getChildAt(0);
        // findViewByPosition gives null for a position that is not laid out, which this passes on
        // as null.
        View view = pages == null || pages.getLayoutManager() == null ? null : pages.getLayoutManager().findViewByPosition(index);
        // The VideoController is looked up by type inside the page's view, whatever view holds it.
        return view == null ? null : SplashActivity.findViewByType(view, VideoController.class);
    }
}
