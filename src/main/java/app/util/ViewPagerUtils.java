/*
 * Makes a ViewPager2 need a longer drag before it starts a swipe, by multiplying the touch slop of
 * its inner RecyclerView through reflection.
 */
package app.util;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Field;

public class ViewPagerUtils {
    /**
     * 将 ViewPager2 内部 RecyclerView 的 mTouchSlop 放大为原来的4倍
     */
    public static void enlargeTouchSlop(ViewPager2 viewPager2) {
        try {
            // mRecyclerView and mTouchSlop are private fields reached by name. If either is
            // absent, the exception is swallowed and the pager keeps its slop.
            Field fieldPage = ViewPager2.class.getDeclaredField("mRecyclerView");
            fieldPage.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) fieldPage.get(viewPager2);
            Field fieldSlop = RecyclerView.class.getDeclaredField("mTouchSlop");
            fieldSlop.setAccessible(true);
            int prevTouchSlop = (int) fieldSlop.get(recyclerView);
            // Each call multiplies the current value again, so two calls give 16 times the
            // original: for example, 8 px becomes 32, then 128.
            fieldSlop.set(recyclerView, prevTouchSlop * 4);
        } catch (Exception e) {
        }
    }
}
