/*
 * Presenter bound to InteractionSeriesView; loads the series of one interaction video.
 */
package app.contract;

import base.BasePresenter;

public interface InteractionSeriesPresenter extends BasePresenter<InteractionSeriesView> {
    // 获取互动视频选集信息
    void getInteractionVideoSeriseInfo(int interactionVideoId);
}
