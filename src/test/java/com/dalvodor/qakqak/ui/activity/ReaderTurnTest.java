/*
 * Moves through the reader by volume key, by taps at the page's left edge and through the chapter
 * drawer. After each move, ReaderRun.at waits for the expected chapter position to be laid out.
 * The steps run forward to 1, back to 0, then forward to 1 again, and the last launch must resume
 * at 1. Order matters, because each step starts from the position the one before it left.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalvodor.qakqak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.util.AppConfig;
import stubs.api.ApiServer;

/** Pages and chapters turn by volume key, touch and the chapter drawer; the place is kept and the book reopens there. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTurnTest {

    @Test
    public void turnsAndReopensWhereLeft() {
        ApiServer api = StartRun.api();
        ReaderRun.clearPrefs();
        AppConfig.oaid = "";
        AppConfig.isAutoPlay = true;
        // a book that does not load has no pages yet: the volume key is left to the system
        BookReadActivity missing = Robolectric.buildActivity(BookReadActivity.class, new Intent().putExtra("book_id", 999)).setup().get();
        // A false return leaves the key to the system; without a finished page loader there is
        // nothing to turn.
        assertFalse(missing.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        ActivityController<BookReadActivity> controller = ReaderRun.open(201);
        BookReadActivity reader = controller.get();

        // A true return means the reader took the key; this one press is expected to move from
        // position 0 to position 1.
        assertTrue(reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        ReaderRun.at(reader, 1);

        // The container's first child is the page view that receives the taps.
        View page = ((ViewGroup) reader.findViewById(R.id.container)).getChildAt(0);
        // x = 5 at half the height puts the tap on the left edge; together these two taps are
        // expected to bring the reader back from chapter 1 to chapter 0.
        tap(page, 5, page.getHeight() / 2f);
        tap(page, 5, page.getHeight() / 2f);
        ReaderRun.at(reader, 0);

        reader.catalogText.performClick();
        // The drawer's rows are bound later, and clicking before row 1 has a holder would fail on
        // null.
        StartRun.until(() -> reader.binding.chapterList.findViewHolderForAdapterPosition(1) != null);
        reader.binding.chapterList.findViewHolderForAdapterPosition(1).itemView.performClick();
        ReaderRun.at(reader, 1);

        // Only the stored position reaches the next launch, so the reopen checks that position 1
        // was written out.
        controller.pause().stop().destroy();
        BookReadActivity again = ReaderRun.open(201).get();
        ReaderRun.at(again, 1);
        api.stop();
    }

    /**
     * Sends a down and an up at the same point, 50 ms apart and with one shared down time, so the
     * view sees a single short tap and not a drag.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
