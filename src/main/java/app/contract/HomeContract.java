/*
 * Presenter bound to HomeView with four argument-free requests for the home screen.
 */
package app.contract;

import base.BasePresenter;

public interface HomeContract extends BasePresenter<HomeView> {
    void requestHomeBanner();

    void getHomePageData();

    void getHomeHistory();

    void requestHomeRefresh();
}
