package app.contract;

import base.BasePresenter;

public interface VideoContract extends BasePresenter<VideoView> {
    /**
     * Buys episode vid with coins; paid is passed on as the paid flag of the buy.
     */
    void buyVideoWithCoin2(int vid, boolean paid);

    void reportBasicInfoType4();

    // 获取用户信息
    void getUserInfo();

    // 获取视频的限制
    void getLimitsOfVideo(int vid);

    void reportBasicInfoType5();

    void loadVideoInfo(int vid);

    void loadVideoIndexInfo(int vid);
}
