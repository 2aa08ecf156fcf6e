/*
 * Loads book details, reading permissions, chapter lists, chapter contents and video prices from
 * the remote repository and passes each result or failure to the attached BookView. Most requests
 * go through addSubscription with a pair of success and error handlers. Chapter contents instead
 * run as one sequential stream whose Subscription is kept in a field, so the next batch can cancel
 * it. Each chapter that arrives is saved to the local book repository under its title before the
 * view is told.
 */
package app.presenter;

import app.util.LogUtils;
import app.util.RxSchedulers;

import com.dalvodor.qakqak.model.bean.BookChapterInfoBean;
import com.dalvodor.qakqak.model.bean.BookContentBean;
import com.dalvodor.qakqak.model.bean.BookInfoBean;
import com.dalvodor.qakqak.model.bean.VideoPrice;
import com.dalvodor.qakqak.model.local.BookRepository;
import com.dalvodor.qakqak.model.remote.RemoteRepository;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import app.contract.BookContract;
import app.contract.BookView;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import base.BaseView;
import app.base.BasePresenter2;

import reader.ChapterItem;

public class BookPresenter2 extends BasePresenter2<BookView> implements BookContract {
    /**
     * Holds the Subscription of the latest chapter-content stream; it is set in onSubscribe and
     * cancelled when loadBookContents starts a new batch.
     */
    public Subscription subscription;

    private void onBookDetailInfo(BookInfoBean bookInfoBean) throws Exception {
        BaseView v = this.view;
        if (v != null) {
            ((BookView) v).onBookInfoLoaded(bookInfoBean);
        }
    }

    /**
     * On failure the view is asked to show its loading state, not an error message.
     */
    private void onBookDetailInfoError(Throwable th) throws Exception {
        LogUtils.debugDefault(th);
        BaseView v = this.view;
        if (v != null) {
            ((BookView) v).showLoading();
        }
    }

    private void onBookLimits(Boolean bool) throws Exception {
        this.view.onLoadStateChanged(bool);
    }

    /**
     * A failed permission check reaches the view as false, the same as a denied one.
     */
    private void onBookLimitsError(Throwable th) throws Exception {
        LogUtils.debugDefault(th);
        this.view.onLoadStateChanged(false);
    }

    private void onVideoPrice(VideoPrice videoPrice) throws Exception {
        this.view.showPayDialog(videoPrice);
    }

    /**
     * Static because it uses no instance state; a price failure is only logged and no dialog is
     * shown.
     */
    public static void onVideoPriceError(Throwable th) throws Exception {
        LogUtils.debugDefault(th);
    }

    private void onBookChapterInfo(BookChapterInfoBean bookChapterInfoBean) throws Exception {
        this.view.onChaptersLoaded(bookChapterInfoBean);
    }

    /**
     * Errors still call onPageReady, so the view gets its ready callback even without a chapter
     * list.
     */
    private void onBookChapterInfoError(Throwable th) throws Exception {
        LogUtils.debugDefault(th);
        this.view.onPageReady();
    }

    @Override
    public void loadBookChapterInfo(int indexId) {
        addSubscription(RemoteRepository.getInstance().getBookChapterInfo(indexId).compose(RxSchedulers::applyIoToMainSchedulers).subscribe(bookChapterInfoBean -> onBookChapterInfo(bookChapterInfoBean), th -> onBookChapterInfoError(th)));
    }

    @Override
    public void getBookDetailInfo(int indexId) {
        addSubscription(RemoteRepository.getInstance().getBookDetailInfo(indexId).compose(RxSchedulers::applyIoToMainSchedulers).subscribe(bookInfoBean -> onBookDetailInfo(bookInfoBean), th -> onBookDetailInfoError(th)));
    }

    @Override
    public void getLimitsOfBook(int indexId) {
        addSubscription(RemoteRepository.getInstance().getLimitsOfBook(indexId).compose(RxSchedulers::applyIoToMainSchedulers).subscribe(bool -> onBookLimits(bool), th -> onBookLimitsError(th)));
    }

    @Override
    public void loadBookContents(final int bookId, final List<ChapterItem> chapters) {
        int requestSize = chapters.size();
        // Cancelling the previous stream first means only one batch of chapter downloads runs at a
        // time, and contents from an earlier call stop arriving.
        Subscription subscription = this.subscription;
        if (subscription != null) {
            subscription.cancel();
        }
        List requestList = new ArrayList<>(chapters.size());
        // Titles are queued in request order and matched to the contents as they arrive
        final ArrayDeque<String> chapterTitles = new ArrayDeque<>(chapters.size());
        for (int i = 0; i < requestSize; i++) {
            ChapterItem item = chapters.get(i);
            // The request is only built here, not subscribed; a non-numeric chapter id throws
            // NumberFormatException out of this method after the previous stream was already
            // cancelled.
            requestList.add(RemoteRepository.getInstance().getBookContentInfo(Integer.parseInt(item.getId())));
            chapterTitles.add(item.getTitle());
        }
        // Flowable.concat subscribes to the requests one after another, so contents arrive in the
        // same order as chapters and stay aligned with the queued titles; for chapters A, B, C the
        // first onNext pairs with A and the next with B.
        Flowable.concat(requestList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BookContentBean>() {
            // Takes the first title when the subscriber is built; it is null if chapters was
            // empty.
            public String currentTitle = (String) chapterTitles.poll();

            @Override
            public void onSubscribe(Subscription s) {
                // Requests Integer.MAX_VALUE items, in effect unbounded, so every chapter flows
                // without further request calls; the Subscription is stored so a later call can
                // cancel it.
                s.request(2147483647L);
                BookPresenter2.this.subscription = s;
            }

            @Override
            public void onNext(BookContentBean bookContentBean) {
                // The content is saved under the book id as a string and the title paired with
                // this item before the view hears of it.
                BookRepository.getInstance().saveChapterInfo("" + bookId, this.currentTitle, bookContentBean.getChapterDetail());
                if (BookPresenter2.this.view != null) {
                    ((BookView) BookPresenter2.this.view).onContentLoaded(bookContentBean);
                }
                // The title advances only after saving, so the next content pairs with the next
                // chapter.
                this.currentTitle = (String) chapterTitles.poll();
            }

            @Override
            public void onError(Throwable t) {
                // The view is told the page is ready only when the stream fails before the first
                // chapter arrives, while currentTitle still equals the first chapter's title;
                // later failures are only logged, and concat stops at the first error, so the rest
                // of the batch is not loaded.
                if (((ChapterItem) chapters.get(0)).getTitle().equals(this.currentTitle) && BookPresenter2.this.view != null) {
                    ((BookView) BookPresenter2.this.view).onPageReady();
                }
                LogUtils.debugDefault(t);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void loadVideoPrice(int videoId,int videoType) {
        addSubscription(RemoteRepository.getInstance().getVideoPrice(videoId, videoType, 2).compose(RxSchedulers::applyIoToMainSchedulers).subscribe(videoPrice -> onVideoPrice(videoPrice), th -> onVideoPriceError(th)));
    }
}
