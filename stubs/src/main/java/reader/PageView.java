// Stand-in for the reader engine's PageView (outside code, not served): draws the loader's current page and turns pages by tap or swipe.
package reader;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.dalvodor.qakqak.model.bean.CollBookBean;

public class PageView extends View {

    public interface TouchListener {
        /** False when the touch is taken for something else, so no page is turned. */
        boolean isPageTurnEnabled();

        void onTouchStart();

        void onTouchEnd();

        /** A turn was asked for but there is no page that way. */
        void cancel();

        /** A tap in the middle of the page. */
        void onMenuToggle();
    }

    private PageLoader pageLoader;
    private TouchListener touchListener;
    private float downX, downY;
    private boolean canTouch;

    public PageView(Context context) {
        super(context);
    }

    public PageLoader getPageLoader(CollBookBean collBook) {
        if (pageLoader == null) pageLoader = new PageLoader(this, collBook);
        return pageLoader;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pageLoader != null) pageLoader.prepareDisplay(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageLoader != null) pageLoader.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                canTouch = touchListener == null || touchListener.isPageTurnEnabled();
                return true;
            case MotionEvent.ACTION_UP:
                if (!canTouch) return true;
                onTouchUp(event.getX(), event.getY());
                performClick();
                return true;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onTouchUp(float x, float y) {
        int w = getWidth(), h = getHeight();
        float dx = x - downX, dy = y - downY;
        boolean scroll = pageLoader != null && pageLoader.getPageMode() == PageMode.SCROLL;
        float slop = 24 * getResources().getDisplayMetrics().density;
        Boolean next = null;
        if (scroll && Math.abs(dy) > slop) {
            next = dy < 0;
        } else if (!scroll && Math.abs(dx) > slop) {
            next = dx < 0;
        } else if (scroll ? y < h / 3f : x < w / 3f) {
            next = false;
        } else if (scroll ? y > h * 2 / 3f : x > w * 2 / 3f) {
            next = true;
        }
        if (next == null) {
            if (touchListener != null) touchListener.onMenuToggle();
            return;
        }
        if (pageLoader == null) return;
        if (touchListener != null) touchListener.onTouchStart();
        boolean turned = next ? pageLoader.skipToNextPage() : pageLoader.skipToPrePage();
        if (touchListener != null) {
            if (turned) touchListener.onTouchEnd();
            else touchListener.cancel();
        }
    }
}
