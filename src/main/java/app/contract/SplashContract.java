package app.contract;

import base.BasePresenter;

public interface SplashContract extends BasePresenter<SplashView> {
    /**
     * Presenter for SplashView; the splash ad and the IP check are separate requests.
     */
    void loadSplashAd();

    void checkIp();
}
