/*
 * Backs the listening screen with four independent requests: the book limit check, the book
 * content, the book detail and the chapter list. Each request has its own success and error
 * handler, so the view can tell which load failed: showContentError, showError or
 * showChapterError. A failed limit check still reports false, and only the detail handlers check
 * the view for null.
 */
package app.presenter;

import app.util.LogUtils;
import app.util.RxSchedulers;

import com.dalvodor.qakqak.model.bean.BookChapterInfoBean;
import com.dalvodor.qakqak.model.bean.BookContentBean;
import com.dalvodor.qakqak.model.bean.BookInfoBean;
import com.dalvodor.qakqak.model.remote.RemoteRepository;

import app.contract.BookListenPresenterBase;
import app.contract.BookListenView;

import app.base.BasePresenter2;

public class BookPresenter extends BasePresenter2<BookListenView> implements BookListenPresenterBase {

    @Override
    public void getLimitsOfBook(int needMoney) {
        // needMoney is passed to the repository unchanged; the answer comes back as a single
        // Boolean for showBookLimits.
        addSubscription(RemoteRepository.getInstance().getLimitsOfBook(needMoney)
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showBookLimits, this::onBookLimitsError));
    }

    /**
     * Called without a null check, so the view must be attached when the answer arrives.
     */
    private void showBookLimits(Boolean limited) throws Exception {
        view.showBookLimits(limited);
    }

    private void onBookLimitsError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
        //报错不处理 还是当做可以播放
        view.showBookLimits(false);
    }

    @Override
    public void getBookContentInfo2(int bookId) {
        addSubscription(RemoteRepository.getInstance().getBookContentInfo(bookId)
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showBookContent, this::onBookContentError));
    }

    private void showBookContent(BookContentBean bookContent) throws Exception {
        view.showBookContent(bookContent);
    }

    /**
     * Content failures go to showContentError, separate from the detail and chapter error
     * callbacks.
     */
    private void onBookContentError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
        view.showContentError();
    }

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
     * Detail failures go to showError here, not to a detail-specific callback as in
     * BookDetailPresenter.
     */
    private void onBookDetailError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
        if (view != null) {
            view.showError();
        }
    }


    @Override
    public void getBookChapterInfo3(int bookId) {
        // The same repository call as BookChapterPresenter.getBookChapterInfo2, but the result
        // goes to the BookListenView.
        addSubscription(RemoteRepository.getInstance().getBookChapterInfo(bookId)
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showBookChapterInfo, this::onBookChapterInfoError));
    }

    private void showBookChapterInfo(BookChapterInfoBean bookChapterInfoBean) throws Exception {
        view.showBookChapterInfo(bookChapterInfoBean);
    }

    private void onBookChapterInfoError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
        view.showChapterError();
    }
}
