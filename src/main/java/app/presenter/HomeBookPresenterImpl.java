/*
 * Fetches one page of the home novel list through RemoteRepository with RxSchedulers' IO-to-main
 * transform, registered through addSubscription. Success hands the bean to onDataLoaded. Failure
 * is logged and only hides the loading state; the view is shown no error.
 */
package app.presenter;

import app.util.LogUtils;
import app.util.RxSchedulers;

import com.dalvodor.qakqak.model.bean.HomeBookListBean;
import com.dalvodor.qakqak.model.remote.RemoteRepository;

import app.contract.HomeBookPresenter;
import app.contract.HomeBookView;

import app.base.BasePresenter2;

public class HomeBookPresenterImpl extends BasePresenter2<HomeBookView> implements HomeBookPresenter {

    @Override
    public void loadBookList(int page, int pageSize) {
        addSubscription(RemoteRepository.getInstance().getHomeBookList(page, pageSize)
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showBookList, this::onBookListError));
    }

    private void showBookList(HomeBookListBean bookList) throws Exception {
        // The view may be detached by the time the answer arrives, so each callback checks for
        // null first.
        if (view != null) {
            view.onDataLoaded(bookList);
        }
    }

    private void onBookListError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
        if (view != null) {
            view.hideLoading();
        }
    }
}
