/*
 * RecyclerView that stops its parent, such as a ViewPager2, from taking touches while this list
 * can still scroll in the direction the finger is moving. On DOWN it always blocks interception.
 * On MOVE it compares horizontal with vertical travel since DOWN and lets the parent intercept
 * only when this view cannot scroll further that way. UP and CANCEL release the parent again.
 */
package com.dalvodor.qakqak.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerviewAtViewPager2 extends RecyclerView {

    /**
     * Position at ACTION_DOWN; it is not updated on MOVE, so direction is always measured from the
     * gesture start.
     */
    private int lastX = 0;
    private int lastY = 0;

    public RecyclerviewAtViewPager2(Context context) {
        super(context);
    }

    public RecyclerviewAtViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerviewAtViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) ev.getX();
                lastY = (int) ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // lastX - x is positive when the finger moves left. For example, DOWN at x 200 and
                // now at 150 gives 50, which checks scrolling toward the end.
                if (Math.abs(x - lastX) > Math.abs(y - lastY)) {
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(lastX - x));
                } else {
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(lastY - y));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // The event is still handled normally; only the parent's permission to intercept changes.
        return super.dispatchTouchEvent(ev);
    }

    protected RecyclerviewAtViewPager2() {
        super(null);
    }
}
