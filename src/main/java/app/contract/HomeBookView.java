package app.contract;

import com.dalvodor.qakqak.model.bean.HomeBookListBean;

import base.BaseView;

public interface HomeBookView extends BaseView {
    void showHomeBooks(HomeBookListBean books);
    /**
     * Separate from showHomeBooks, so an empty result has its own view state.
     */
    void onHomeBookEmpty();
}
