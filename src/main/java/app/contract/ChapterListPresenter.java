/*
 * Presenter contract bound to ChapterListView; requests a book's chapter list by id.
 */
package app.contract;

import base.BasePresenter;

public interface ChapterListPresenter extends BasePresenter<ChapterListView> {
    void getBookChapterInfo2(int bookId);
}
