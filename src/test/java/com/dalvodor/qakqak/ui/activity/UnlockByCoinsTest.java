/*
 * Logs in a user, opens drama 101, and buys locked episodes with coins from page index 3 onward.
 * It tracks the balance through UserSession and expects the last purchase to fail and start the
 * recharge page.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.player.VideoController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.UserSession;
import stubs.api.ApiServer;

/** Enough coins buy the locked episode, which plays; too few open the recharge page, with no word of ad views. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class UnlockByCoinsTest {

    @Test
    public void coinsBuyThenRunOut() {
        ApiServer api = StartRun.api();
        AccountRun.login(api, "13800000042");
        VideoActivity activity = DramaRun.open(101);
        StartRun.until(() -> DramaRun.page(activity, 0) != null && DramaRun.page(activity, 0).isPlaying());
        // The null check comes first because comparing a null Integer with 100 would throw on
        // unboxing; 100 is the starting balance the rest of the test counts down from.
        StartRun.until(() -> UserSession.Companion.getInstance().getUserInfo().getScore() != null
                && UserSession.Companion.getInstance().getUserInfo().getScore() == 100);

        VideoController fourth = DramaRun.wall(activity, 3);
        // check_box2 is the coin option; this first purchase takes the balance from 100 to 70.
        fourth.findViewById(R.id.check_box2).performClick();
        StartRun.until(fourth::isPlaying);

        // 100 coins buy three episodes at 30: the fifth and sixth are bought, the seventh is not.
        for (int index = 4; index <= 6; index++) {
            // A copy of the loop variable is needed because the lambdas below can only capture an
            // effectively final local.
            int page = index;
            activity.binding.viewPager.setCurrentItem(page, false);
            StartRun.until(() -> DramaRun.page(activity, page) != null && DramaRun.page(activity, page).isPayLayoutShowing());
            // Balance expected before each click: index 4 gives 100 - 30 * 1 = 70, index 5 gives
            // 40, index 6 gives 10, which is less than one episode.
            StartRun.until(() -> UserSession.Companion.getInstance().getUserInfo().getScore() == 100 - 30 * (page - 3));
            DramaRun.page(activity, page).findViewById(R.id.check_box2).performClick();
            // At index 6 only 10 coins remain, so the page does not unlock and the test does not
            // wait for playback there.
            if (page < 6) StartRun.until(DramaRun.page(activity, page)::isPlaying);
        }
        Intent recharge = StartRun.nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), recharge.getComponent().getClassName());
        // The last toast must not be the ad-views message, so running out of coins is not reported
        // as an ad shortfall.
        assertNotEquals(activity.getString(R.string.watchad_not_enough), StartRun.lastToast());
    }
}
