/*
 * SwipeRefreshLayout that decides interception on MOVE events itself. It intercepts only after the
 * finger has travelled more than the touch slop since DOWN, while isVerticalEnabled is true, and
 * only when moving downward. DOWN resets the drag state, and actions other than MOVE still reach
 * the parent class.
 */
package com.dalvodor.qakqak.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private float touchStartY;
    /**
     * Drags can begin only while this flag is true; it defaults to false.
     */
    private boolean isVerticalEnabled;
    /**
     * Whether the slop has been passed in the current gesture; reset on each DOWN.
     */
    private boolean isBeingDragged;

    private int getTouchSlop() {
        return ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = ev.getY();
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive yDiff means the finger moved down. For example, with slop 16, yDiff
                // 20 starts a drag and intercepts, while yDiff -20 marks the drag but returns
                // false.
                final float yDiff = ev.getY() - touchStartY;
                // 如果移动距离大于滑动阈值、未处于拖动状态且已启用
                if (!isBeingDragged && Math.abs(yDiff) > getTouchSlop() && isVerticalEnabled) {
                    isBeingDragged = true;
                }
                // MOVE events return here, so the parent's interception logic never sees them.
                return isBeingDragged && yDiff > 0;
        }
        return super.onInterceptTouchEvent(ev);
    }

    protected VerticalSwipeRefreshLayout() {
        super(null);
    }

    public VerticalSwipeRefreshLayout(Context context) {
        super(context);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
