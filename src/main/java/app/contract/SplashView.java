/*
 * Callbacks for SplashContract: a CheckIpBean result, an AdInfoBean or an ad error, and the
 * argument-free onAdConfigReady.
 */
package app.contract;

import com.dalvodor.qakqak.model.bean.AdInfoBean;
import com.dalvodor.qakqak.model.bean.CheckIpBean;

import base.BaseView;

public interface SplashView extends BaseView {
    void onCheckIpResult(CheckIpBean ipResult);

    void onAdConfigReady();

    void onAdInfoLoaded(AdInfoBean splashAd);

    void onAdLoadError();
}
