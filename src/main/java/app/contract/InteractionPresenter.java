/*
 * Presenter bound to InteractionView: loads an interactive video and its series by id, and sends
 * choices and node-to-node progress for a video.
 */
package app.contract;

import java.util.List;

import base.BasePresenter;

public interface InteractionPresenter extends BasePresenter<InteractionView> {
    // 获取互动视频信息
    void getInteractionVideoInfo(int id);
    // 获取互动视频选集信息
    void getInteractionVideoSeriseInfo(int id);

    void requestInteractionChoice(int vid, List<Integer> choiceIds);
    void requestInteractionProgress(int vid, int startNodeId, int endNodeId, int totalDuration);
}
