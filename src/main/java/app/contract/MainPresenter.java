package app.contract;

import base.BasePresenter;

/**
 * Presenter for the main screen; results come back through MainView.
 */
public interface MainPresenter extends BasePresenter<MainView>{
    void requestConfig();

    void requestUpdateInfo();

    void checkUpdate();

    void requestAgreement();

    // 获取所有配置
    void getAllConfig();

    // 获取分享解锁状态
    void getShareUnlockStatus();

    void requestLocalConfig(String source);

    void requestNotice();


}
