package app.contract;

import base.BasePresenter;

public interface SplashContract extends BasePresenter<SplashView> {
    /**
     * Presenter for SplashView; location and IP checks are separate requests.
     */
    void requestLocation();

    void requestCheckIp();
}
