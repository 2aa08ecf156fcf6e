package com.dalvodor.qakqak.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.dalvodor.qakqak.player.VideoController;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the short-drama tests share: the player screen opened on a drama, and the controller of one page. */
final class DramaRun {

    private DramaRun() {
    }

    static VideoActivity open(int videoId) {
        return start(videoId).get();
    }

    static ActivityController<VideoActivity> start(int videoId) {
        // The application context is enough; no activity has to be running to build the intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("videoId", videoId);
        return Robolectric.buildActivity(VideoActivity.class, intent).setup();
    }

    /** The controller on the pager's page, or null while that page has no view. */
    static VideoController page(VideoActivity activity, int index) {
        // The first child of the ViewPager2 is its RecyclerView; null until laid out.
        RecyclerView pages = (RecyclerView) activity.binding.viewPager.getChildAt(0);
        // A page that is not laid out has no view, and the result is null.
        View view = pages == null || pages.getLayoutManager() == null ? null : pages.getLayoutManager().findViewByPosition(index);
        return view == null ? null : activity.findViewOfType(view, VideoController.class);
    }

    /** Swipes to the page and waits until its unlock wall shows; returns that page's controller. */
    static VideoController wall(VideoActivity activity, int index) {
        // false jumps straight to the page, without a smooth scroll over the pages between.
        activity.binding.viewPager.setCurrentItem(index, false);
        StartRun.until(() -> page(activity, index) != null && page(activity, index).isPayLayoutShowing());
        return page(activity, index);
    }
}
