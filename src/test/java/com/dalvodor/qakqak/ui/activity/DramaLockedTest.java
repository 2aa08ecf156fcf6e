package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvodor.qakqak.player.VideoController;
import com.dalvodor.qakqak.ui.dialog.SkipSetDialog;
import com.dalvodor.qakqak.ui.dialog.VideoSeriseDialog;
import com.dalvodor.qakqak.widget.MyPayLayoutByStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A locked episode shows the unlock wall with its stage and rule, and the
 * picker sends a pick beyond the first locked episode to that one first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class DramaLockedTest {

    @Test
    public void lockedEpisodeShowsWall() {
        StartRun.api();
        VideoActivity activity = DramaRun.open(101);
        // Page 0 must be playing before the swipe, so the swipe starts from a loaded player.
        StartRun.until(() -> DramaRun.page(activity, 0) != null && DramaRun.page(activity, 0).isPlaying());

        // Drama 101 has 3 free episodes: episode 4 is the first locked one.
        VideoController controller = DramaRun.wall(activity, 3);
        assertFalse(controller.isPlaying());
        MyPayLayoutByStage wall = controller.getPayLayout();
        assertEquals(MyPayLayoutByStage.UnLockStage.STAGE3, wall.getUnLockStage());
        // 2 is the one-ad unlock count from the unlock rule of this drama.
        assertEquals(2, (int) wall.getUnlockRule().getOneAdUnlockNum());
        // Swiping is off while the wall shows, so the user cannot page past it.
        assertFalse(activity.binding.viewPager.isUserInputEnabled());

        activity.showSeriesDialog();
        // Only a resumed picker has its list laid out.
        StartRun.until(() -> activity.getSupportFragmentManager().findFragmentByTag("VideoSeriseDialog") != null
                && activity.getSupportFragmentManager().findFragmentByTag("VideoSeriseDialog").isResumed());
        VideoSeriseDialog picker = (VideoSeriseDialog) activity.getSupportFragmentManager().findFragmentByTag("VideoSeriseDialog");
        // Episode 6 is locked and not the first locked one: the skip dialog asks for episode 4 first.
        StartRun.until(() -> picker.getBinding().evaluateListView.getChildCount() >= 6);
        picker.getBinding().evaluateListView.getChildAt(5).performClick();
        // The skip dialog is added under the tag "UnLockSucDialog", so the type is checked as well
        // as the tag.
        StartRun.until(() -> activity.getSupportFragmentManager().findFragmentByTag("UnLockSucDialog") instanceof SkipSetDialog);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("UnLockSucDialog").isAdded());
    }
}
