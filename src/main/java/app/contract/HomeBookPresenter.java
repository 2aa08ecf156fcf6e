/*
 * Presenter bound to HomeBookView; loads books one page at a time.
 */
package app.contract;

import base.BasePresenter;

public interface HomeBookPresenter extends BasePresenter<HomeBookView> {
    void loadBookList(int page, int pageSize);
}
