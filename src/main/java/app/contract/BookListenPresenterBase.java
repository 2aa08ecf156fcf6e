/*
 * Presenter contract bound to BookListenView; content is requested by chapter id, and everything
 * else by book id.
 */
package app.contract;

import base.BasePresenter;

public interface BookListenPresenterBase extends BasePresenter<BookListenView> {
    void getBookContentInfo2(int chapterId);

    void getBookChapterInfo3(int bookId);

    // 获取书籍信息
    void getBookDetailInfo(int bookId);

    // 获取书籍的限制
    void getLimitsOfBook(int bookId);
}
