/*
 * Logs a user in, plays question 30101 through the repository so that its feature counts as
 * watched, then opens the chapter map for video 301 at chapter 3011. Once the chapter adapter
 * holds both chapters, a down touch and an up touch are sent just inside the first card. The
 * screen must then finish with result code 200, carrying question 30101 and chapter 3011. These
 * are the code and extras that InteractiveBuyTest feeds into the player's onActivityResult.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.blankj.utilcode.util.SizeUtils;
import com.dalvodor.qakqak.model.remote.RemoteRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.api.ApiServer;

/** Tapping a watched feature on the chapter map returns its question and chapter. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class InteractiveMapTest {

    @Test
    public void tappedFeatureIsReturned() {
        ApiServer api = StartRun.api();
        AccountRun.login(api, "13800000047");
        // Playing question 30101 makes its feature a watched one.
        RemoteRepository.getInstance().getInteractionVideoInfo(30101).blockingFirst();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InteractionVideoSeriseActivity.class)
                .putExtra("videoId", 301).putExtra("chapterId", 3011).putExtra("playingFeatureId", 0);
        InteractionVideoSeriseActivity map = Robolectric.buildActivity(InteractionVideoSeriseActivity.class, intent).setup().get();
        // Waiting until both chapters are in the adapter makes sure the cards exist before the
        // touch is sent.
        StartRun.until(() -> map.getChapterAdapter() != null && map.getChapterAdapter().getData().size() == 2);

        // The first card sits at the map's padding (28 dp, 5 dp).
        float x = SizeUtils.dp2px(28f) + 5, y = SizeUtils.dp2px(5f) + 5;
        // The 5 px added to each padding puts the touch just inside the card's top-left corner
        // rather than on its edge; at a density of 1, 28 dp is 28 px, so x = 33 and y = 10.
        long now = SystemClock.uptimeMillis();
        map.binding.seriseView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share the same downTime and the up comes 50 ms later, so the pair reads as
        // one short tap, not a long press.
        map.binding.seriseView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        // The map finishing is what shows that the tap was taken as a choice.
        StartRun.until(map::isFinishing);
        assertEquals(200, shadowOf(map).getResultCode());
        Intent result = shadowOf(map).getResultIntent();
        assertEquals(30101, result.getIntExtra("questionId", 0));
        assertEquals(3011, result.getIntExtra("chapterId", 0));
    }
}
