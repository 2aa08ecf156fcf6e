/*
 * Presenter bound to MainView; every request takes no arguments except submitShareCode, which
 * sends a share code string.
 */
package app.contract;

import base.BasePresenter;

public interface MainPresenter extends BasePresenter<MainView>{
    void checkUpdate();

    void loadUserInfo();

    // 获取所有配置
    void getAllConfig();

    void loadInitData();

    // 获取分享解锁状态
    void getShareUnlockStatus();

    void reportDevice();

    void refreshToken();

    void submitShareCode(String code);


}
