/*
 * Loads the chapter info for one book id and passes it to the ChapterListView. The request is
 * composed with RxSchedulers.applyIoToMainSchedulers and tracked with addSubscription, and a
 * failure is logged and shown through showChapterError.
 */
package app.presenter;

import app.util.LogUtils;
import app.util.RxSchedulers;

import com.dalvodor.qakqak.model.bean.BookChapterInfoBean;
import com.dalvodor.qakqak.model.remote.RemoteRepository;

import app.contract.ChapterListPresenter;
import app.contract.ChapterListView;

import app.base.BasePresenter2;

public class BookChapterPresenter extends BasePresenter2<ChapterListView> implements ChapterListPresenter {

    @Override
    public void getBookChapterInfo2(int bookId) {
        addSubscription(RemoteRepository.getInstance().getBookChapterInfo(bookId)
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showBookChapterInfo, this::onBookChapterInfoError));
    }

    /**
     * The view is used without a null check, so it must be attached when the response arrives.
     */
    private void showBookChapterInfo(BookChapterInfoBean bookChapterInfoBean) throws Exception {
        view.showBookChapterInfo(bookChapterInfoBean);
    }

    /**
     * Any error the request emits ends in showChapterError; the throwable is only logged and is
     * not passed to the view.
     */
    private void onBookChapterInfoError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
        view.showChapterError();
    }
}
