/*
 * Answers top and bottom scroll checks for a view. A fallback listener, when set, answers both;
 * otherwise ViewScrollUtil decides using the anchor point, and enabled is passed only to the
 * bottom check.
 */
package app.refresh.header;

import android.graphics.PointF;
import android.view.View;

import listener.ScrollCheckListener;

import util.ViewScrollUtil;

public class ScrollChecker implements ScrollCheckListener {

    public boolean enabled = true;
    public PointF anchor;
    public ScrollCheckListener fallback;

    @Override
    public boolean checkTop(View view) {
        if (fallback != null) {
            return fallback.checkTop(view);
        }
        return ViewScrollUtil.isAtTop(view, anchor);
    }

    @Override
    public boolean checkBottom(View view) {
        if (fallback != null) {
            return fallback.checkBottom(view);
        }
        return ViewScrollUtil.isAtBottom(view, anchor, enabled);
    }

}
