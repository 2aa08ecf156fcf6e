package app.contract;

import base.BasePresenter;

public interface BookHistoryPresenter extends BasePresenter<BookHistoryView> {
    /**
     * The read novels.
     */
    void loadHistory();

    /**
     * The watched videos.
     */
    void requestHistory();
}
