/*
 * Serves the history screen with two requests: requestHistory loads the video history list and
 * loadHistory loads the HistoryRecordBean. Each result goes to its own view callback, and both
 * failures are logged and end in showNetworkError.
 */
package app.presenter;

import app.util.LogUtils;
import app.util.RxSchedulers;

import com.dalvodor.qakqak.model.bean.HistoryRecordBean;
import com.dalvodor.qakqak.model.remote.RemoteRepository;

import java.util.List;

import app.contract.BookHistoryPresenter;
import app.contract.BookHistoryView;

import app.base.BasePresenter2;

public class HistoryPresenter extends BasePresenter2<BookHistoryView> implements BookHistoryPresenter {

    @Override
    public void requestHistory() {
        // Despite the method name, this loads the video history list, which reaches the view
        // through onVideoHistoryLoaded.
        addSubscription(RemoteRepository.getInstance().getVideoHistoryList()
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showVideoHistoryList, this::onVideoHistoryListError));
    }


    @Override
    public void loadHistory() {
        addSubscription(RemoteRepository.getInstance().getHistoryList()
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showHistoryRecord, this::onHistoryRecordError));
    }

    private void showHistoryRecord(HistoryRecordBean historyRecordBean) throws Exception {
        view.onRecordsLoaded(historyRecordBean);
    }

    private void onHistoryRecordError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
        view.showNetworkError();
    }

    /**
     * The list is a raw List and is passed on unchanged, so the view has to know the element type.
     */
    private void showVideoHistoryList(List homeVideoBeans) throws Exception {
        view.onVideoHistoryLoaded(homeVideoBeans);
    }

    /**
     * This uses the same showNetworkError as the record failure, so the view cannot tell from the
     * callback which of the two requests failed.
     */
    private void onVideoHistoryListError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
        view.showNetworkError();
    }
}
