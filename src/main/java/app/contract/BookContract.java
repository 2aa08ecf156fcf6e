package app.contract;

import java.util.List;

import chapter.ChapterItem;

import base.BasePresenter;

public interface BookContract extends BasePresenter<BookView> {
    void requestChapterList(int bookId);

    // 获取书籍详情
    void getBookDetailInfo(int bookId);

    // 获取书籍限制
    void getLimitsOfBook(int bookId);

    void requestChapterSelection(int bookId, List<ChapterItem> payItems);

    /**
     * chapterNumber is an int position within the book given by bookId.
     */
    void requestChapterProgress(int bookId, int chapterNumber);

}
