package app.contract;

import java.util.List;

import reader.ChapterItem;

import base.BasePresenter;

public interface BookContract extends BasePresenter<BookView> {
    void loadBookChapterInfo(int bookId);

    // 获取书籍详情
    void getBookDetailInfo(int bookId);

    // 获取书籍限制
    void getLimitsOfBook(int bookId);

    void loadBookContents(int bookId, List<ChapterItem> chapters);

    /**
     * The price of a chapter (subset) of the book given by bookId.
     */
    void loadVideoPrice(int bookId, int chapterId);

}
