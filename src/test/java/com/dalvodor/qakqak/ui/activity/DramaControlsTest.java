package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.player.VideoController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Pause and resume, the drag label in mm:ss, the end of an episode moving on to the next, and the last one ending on the end screen; the full-screen player and its Back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class DramaControlsTest {

    @Test
    public void pauseSeekAndNextEpisode() {
        StartRun.api();
        VideoActivity activity = DramaRun.open(101);
        // page() is null until page 0 has a view, so both checks are needed.
        StartRun.until(() -> DramaRun.page(activity, 0) != null && DramaRun.page(activity, 0).isPlaying());
        VideoController controller = DramaRun.page(activity, 0);

        // The pause is immediate; the resume is waited for.
        controller.togglePlayPause();
        assertTrue(controller.isPaused());
        controller.togglePlayPause();
        StartRun.until(controller::isPlaying);

        SeekBar bar = controller.findViewById(R.id.seek_bar);
        // Without the duration the drag label cannot be worked out.
        StartRun.until(() -> controller.getMDuration() > 0);
        // 50 on the bar lands on 30 s of the 60 s episode: "00:30 / 01:00".
        controller.createSeekListener().onProgressChanged(bar, 50, true);
        assertEquals("00:30 / 01:00", ((TextView) controller.findViewById(R.id.progres_tv)).getText().toString());

        // The stand-in plays every episode for 60 s: at its end the pager moves on to episode 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Index 1 is episode 2.
        StartRun.until(() -> activity.getCurrentIndex() == 1);
        StartRun.until(() -> DramaRun.page(activity, 1) != null && DramaRun.page(activity, 1).isPlaying());

        // The last episode (drama 103 has four, all free) ends on the end screen, even with the episode list open.
        VideoActivity last = Robolectric.buildActivity(VideoActivity.class,
                new Intent(activity, VideoActivity.class).putExtra("videoId", 103).putExtra("curSerise", 3)).setup().get();
        StartRun.until(() -> DramaRun.page(last, 3) != null && DramaRun.page(last, 3).isPlaying());
        last.showSeriesDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // contentLayout turning INVISIBLE marks the end screen.
        StartRun.until(() -> last.binding.contentLayout.getVisibility() == View.INVISIBLE);
        // The last episode stops at its end.
        assertFalse(DramaRun.page(last, 3).isPlaying());

        // Drama 104 is of another video type: its full-screen button turns the player, and the landscape Back turns it back.
        VideoActivity wide = DramaRun.open(104);
        StartRun.until(() -> DramaRun.page(wide, 0) != null && DramaRun.page(wide, 0).isPlaying());
        VideoController turned = DramaRun.page(wide, 0);
        // The full-screen control shows for drama 104.
        assertEquals(View.VISIBLE, turned.findViewById(R.id.full_screen_tv).getVisibility());
        turned.findViewById(R.id.full_screen_tv).performClick();
        // land_layout is the landscape player; Back from it hides it again.
        assertEquals(View.VISIBLE, turned.findViewById(R.id.land_layout).getVisibility());
        turned.findViewById(R.id.full_back_button).performClick();
        assertEquals(View.GONE, turned.findViewById(R.id.land_layout).getVisibility());
    }
}
