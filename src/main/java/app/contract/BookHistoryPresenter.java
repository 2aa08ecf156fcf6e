package app.contract;

import base.BasePresenter;

public interface BookHistoryPresenter extends BasePresenter<BookHistoryView> {
    void requestHistoryList();

    /**
     * Takes no arguments, so nothing here picks single history entries.
     */
    void requestDeleteHistory();
}
