/*
 * Presenter bound to HomeVideoView that loads pages of videos and requests a refresh.
 */
package app.contract;

import base.BasePresenter;

public interface VideoListPresenter extends BasePresenter<HomeVideoView> {
    void getHomeVideoList(int page, int pageSize);
    void requestHomeVideoRefresh();
}
