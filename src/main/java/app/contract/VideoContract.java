package app.contract;

import base.BasePresenter;

public interface VideoContract extends BasePresenter<VideoView> {
    /**
     * vid identifies the video; isOnOff is the boolean state to request.
     */
    void requestVideoState(int vid, boolean isOnOff);

    // 获取用户信息
    void getUserInfo();

    // 获取视频的限制
    void getLimitsOfVideo(int vid);

    void requestVideoSeries(int vid);

    void requestVideoPlay();

    void requestVideoAd();

    void requestVideoIndex(int vid);
}
