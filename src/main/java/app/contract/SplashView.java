package app.contract;

import com.dalvodor.qakqak.model.bean.AdInfoBean;
import com.dalvodor.qakqak.model.bean.CheckIpBean;

import base.BaseView;

public interface SplashView extends BaseView {
    void showIpAd(AdInfoBean ipAd);

    void showIpResult(CheckIpBean ipResult);

    /**
     * Failure path of the IP check; it carries no result or cause.
     */
    void onIpCheckFailed();
}
