/*
 * Logs a user in, opens book 201 and moves forward by volume key into chapters 2 and 3, which show
 * the unlock wall. The buy_text1 button unlocks chapter 2, after which the loader must land on it
 * and the wall must hide. For chapter 3, buy_text3 opens WebViewActivity. An order created
 * straight through RemoteRepository is put into AppConfig.payOrderId, and a pause/resume lets the
 * reader see it. The wall must stay up until button_layout unlocks the chapter.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.model.bean.queryBean.CreateOrderParam;
import com.dalvodor.qakqak.model.remote.RemoteRepository;
import com.dalvodor.qakqak.utils.adv.TTAdManagerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.util.AppConfig;
import stubs.api.ApiServer;

/** A locked chapter shows the unlock wall; the reward ad and the coins each unlock one and it opens; an unpaid order from the recharge page keeps it locked. */
@RunWith(RobolectricTestRunner.class)
public class ReaderUnlockTest {

    @Test
    public void lockedChaptersUnlockByAdAndCoinsButNotByAnUnpaidOrder() {
        ApiServer api = StartRun.api();
        ReaderRun.clearPrefs();
        AppConfig.isAutoPlay = true;
        TaskRun.loggedIn(api, "13800000017");
        // Initialised before the reader opens, since the unlock steps below use it.
        TTAdManagerHolder.init();
        ActivityController<BookReadActivity> controller = ReaderRun.open(201);
        BookReadActivity reader = controller.get();
        // The same wall view serves both locked chapters, so every wait pairs its visibility with
        // the chapter position.
        View wall = reader.payLayout;

        volumeDown(reader);
        ReaderRun.at(reader, 1);
        volumeDown(reader);
        // Checking the position as well keeps a wall that is still showing for another chapter
        // from passing.
        StartRun.until(() -> wall.getVisibility() == View.VISIBLE && reader.pageLoader.getChapterPos() == 2);
        wall.findViewById(R.id.buy_text1).performClick();
        ReaderRun.at(reader, 2);
        StartRun.until(() -> wall.getVisibility() == View.GONE);

        volumeDown(reader);
        StartRun.until(() -> wall.getVisibility() == View.VISIBLE && reader.pageLoader.getChapterPos() == 3);
        wall.findViewById(R.id.buy_text3).performClick();
        // getNextStartedActivity also takes the intent off the queue, so any later check sees only
        // newer starts.
        assertEquals(WebViewActivity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        // The order is created but not paid; its id is what the reader finds in
        // AppConfig.payOrderId on resume.
        AppConfig.payOrderId = RemoteRepository.getInstance()
                .createOrder(new CreateOrderParam(0, 0, 0, 1, "aliPayApp", 1, 0, "coins_600", 0f))
                .blockingFirst().getOrderId();
        // Pause then resume runs the resume path again, which is where the pending order is looked
        // at.
        controller.pause().resume();
        // There is no event to wait for when nothing should change, so the looper runs for 1.5 s
        // of wall time before checking that the wall is still up.
        long end = System.currentTimeMillis() + 1500;
        StartRun.until(() -> System.currentTimeMillis() > end);
        assertEquals(View.VISIBLE, wall.getVisibility());

        // The wall is still up on chapter 3, so this unlock starts from the same locked chapter.
        wall.findViewById(R.id.button_layout).performClick();
        ReaderRun.at(reader, 3);
        StartRun.until(() -> wall.getVisibility() == View.GONE);
        api.stop();
    }

    /**
     * The return value is ignored; each call is followed by a wait on the chapter it leads to.
     */
    private static void volumeDown(BookReadActivity reader) {
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
    }
}
