/*
 * Receives each loaded page of books as a HomeBookListBean, plus a hideLoading hook.
 */
package app.contract;

import com.dalvodor.qakqak.model.bean.HomeBookListBean;

import base.BaseView;

public interface HomeBookView extends BaseView {
    void onDataLoaded(HomeBookListBean books);
    /**
     * The request failed.
     */
    void hideLoading();
}
