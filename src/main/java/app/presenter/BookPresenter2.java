package app.presenter;

import app.util.LogUtils;
import app.util.RxSchedulers;

import com.dalvodor.qakqak.model.bean.BookChapterInfoBean;
import com.dalvodor.qakqak.model.bean.BookContentBean;
import com.dalvodor.qakqak.model.bean.BookInfoBean;
import com.dalvodor.qakqak.model.bean.VideoPrice;
import com.dalvodor.qakqak.model.local.BookRepository;
import com.dalvodor.qakqak.model.remote.RemoteRepository;

import e9.m_2;

import g9.a_2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import app.contract.BookContract;
import app.contract.BookView;

import sd.b_2;
import sd.c_2;

import app.base.BaseView;
import app.base.BasePresenter2;

import app.entity.ChapterItem;

public class BookPresenter2 extends BasePresenter2<BookView> implements BookContract {
    public c_2 subscription;

    private void onBookDetailInfo(BookInfoBean bookInfoBean) throws Exception {
        BaseView v = this.view;
        if (v != null) {
            ((BookView) v).showBookDetailInfo(bookInfoBean);
        }
    }

    private void onBookDetailInfoError(Throwable th) throws Exception {
        LogUtils.debugDefault(th);
        BaseView v = this.view;
        if (v != null) {
            ((BookView) v).showError();
        }
    }

    private void onBookLimits(Boolean bool) throws Exception {
        this.view.showBookLimits(bool);
    }

    private void onBookLimitsError(Throwable th) throws Exception {
        LogUtils.debugDefault(th);
        this.view.showBookLimits(false);
    }

    private void onVideoPrice(VideoPrice videoPrice) throws Exception {
        this.view.showVideoPrice(videoPrice);
    }

    public static void onVideoPriceError(Throwable th) throws Exception {
        LogUtils.debugDefault(th);
    }

    private void onBookChapterInfo(BookChapterInfoBean bookChapterInfoBean) throws Exception {
        this.view.showBookChapterInfo(bookChapterInfoBean);
    }

    private void onBookChapterInfoError(Throwable th) throws Exception {
        LogUtils.debugDefault(th);
        this.view.showChapterError();
    }

    @Override
    public void loadBookChapterInfo(int indexId) {
        addSubscription(RemoteRepository.getInstance().getBookChapterInfo(indexId).b(RxSchedulers::applyIoToMainSchedulers).i(bookChapterInfoBean -> onBookChapterInfo(bookChapterInfoBean), th -> onBookChapterInfoError(th)));
    }

    @Override
    public void getBookDetailInfo(int indexId) {
        addSubscription(RemoteRepository.getInstance().getBookDetailInfo(indexId).b(RxSchedulers::applyIoToMainSchedulers).i(bookInfoBean -> onBookDetailInfo(bookInfoBean), th -> onBookDetailInfoError(th)));
    }

    @Override
    public void getLimitsOfBook(int indexId) {
        addSubscription(RemoteRepository.getInstance().getLimitsOfBook(indexId).b(RxSchedulers::applyIoToMainSchedulers).i(bool -> onBookLimits(bool), th -> onBookLimitsError(th)));
    }

    @Override
    public void loadBookContents(final int bookId, final List<ChapterItem> chapters) {
        int requestSize = chapters.size();
        c_2 subscription = this.subscription;
        if (subscription != null) {
            subscription.cancel();
        }
        List requestList = new ArrayList<>(chapters.size());
        // Titles are queued in request order and matched to the contents as they arrive
        final ArrayDeque<String> chapterTitles = new ArrayDeque<>(chapters.size());
        for (int i = 0; i < requestSize; i++) {
            ChapterItem item = chapters.get(i);
            requestList.add(RemoteRepository.getInstance().getBookContentInfo(Integer.parseInt(item.getId())));
            chapterTitles.add(item.getTitle());
        }
        m_2.c(requestList).l(x9.a_2.a()).d(a_2.a()).a(new b_2<BookContentBean>() {
            public String currentTitle = (String) chapterTitles.poll();

            @Override
            public void c(c_2 s) {
                s.h(2147483647L);
                BookPresenter2.this.subscription = s;
            }

            @Override
            public void b(BookContentBean bookContentBean) {
                BookRepository.getInstance().saveChapterInfo("" + bookId, this.currentTitle, bookContentBean.getChapterDetail());
                if (BookPresenter2.this.view != null) {
                    ((BookView) BookPresenter2.this.view).showBookContent(bookContentBean);
                }
                this.currentTitle = (String) chapterTitles.poll();
            }

            @Override
            public void onError(Throwable t) {
                if (((ChapterItem) chapters.get(0)).getTitle().equals(this.currentTitle) && BookPresenter2.this.view != null) {
                    ((BookView) BookPresenter2.this.view).showChapterError();
                }
                LogUtils.debugDefault(t);
            }

            @Override
            public void a() {
            }
        });
    }

    @Override
    public void loadVideoPrice(int videoId,int videoType) {
        addSubscription(RemoteRepository.getInstance().getVideoPrice(videoId, videoType, 2).b(RxSchedulers::applyIoToMainSchedulers).i(videoPrice -> onVideoPrice(videoPrice), th -> onVideoPriceError(th)));
    }
}
