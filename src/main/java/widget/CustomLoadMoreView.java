package widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dalvodor.qakqak.R;

/**
 * The book list's load-more footer: a spinner while loading, and plain lines for failure and the end.
 */
public class CustomLoadMoreView extends LoadMoreView {

    /**
     * The three ids below must name views inside view_load_more; each is shown for its own state.
     */
    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}
