/*
 * Presenter contract bound to BookDetailView that requests one book's details by id.
 */
package app.contract;

import base.BasePresenter;

public interface BookDetailPresenter extends BasePresenter<BookDetailView> {
    void getBookDetailInfo(int bookId);
}
