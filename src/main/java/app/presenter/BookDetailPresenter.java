/*
 * Loads the detail info for one book id and forwards it to the BookDetailView, or logs the failure
 * and calls showBookDetailError. Both handlers skip the view call when the view is null, so a
 * response that arrives after detach is dropped.
 */
package app.presenter;

import app.util.LogUtils;
import app.util.RxSchedulers;

import com.dalvodor.qakqak.model.bean.BookInfoBean;
import com.dalvodor.qakqak.model.remote.RemoteRepository;

import app.contract.BookDetailView;

import app.base.BasePresenter2;

public class BookDetailPresenter extends BasePresenter2<BookDetailView> implements app.contract.BookDetailPresenter  {

    @Override
    public void getBookDetailInfo(int bookId) {
        addSubscription(RemoteRepository.getInstance().getBookDetailInfo(bookId)
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showBookDetail, this::onBookDetailError));
    }

    private void showBookDetail(BookInfoBean bookInfoBean) throws Exception {
        if (view != null) {
            view.showBookDetail(bookInfoBean);
        }
    }

    /**
     * The error path is null-checked as well, so a late failure is only logged.
     */
    private void onBookDetailError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
        if (view != null) {
            view.showBookDetailError();
        }
    }
}
