/*
 * Drives the splash screen's two remote requests, the splash ad and the IP check, and relays each
 * outcome to the SplashView.
 */
package app.presenter;

import app.util.LogUtils;
import app.util.RxSchedulers;

import com.dalvodor.qakqak.model.bean.AdInfoBean;
import com.dalvodor.qakqak.model.bean.CheckIpBean;
import com.dalvodor.qakqak.model.remote.RemoteRepository;

import app.contract.SplashContract;
import app.contract.SplashView;

import app.base.BasePresenter2;

public class SplashPresenter extends BasePresenter2<SplashView> implements SplashContract {

    private void onCheckIp(CheckIpBean checkIpBean) throws Exception {
        this.view.onCheckIpResult(checkIpBean);
    }

    /**
     * A failed IP check still calls onAdConfigReady, so the splash flow continues without a check
     * result.
     */
    private void onCheckIpError(Throwable th) throws Exception {
        LogUtils.debugDefault(th);
        this.view.onAdConfigReady();
    }

    private void onSplashAd(AdInfoBean adInfoBean) throws Exception {
        this.view.onAdInfoLoaded(adInfoBean);
    }

    /**
     * An ad failure is reported through onAdLoadError instead of onAdInfoLoaded.
     */
    private void onSplashAdError(Throwable th) throws Exception {
        LogUtils.debugDefault(th);
        this.view.onAdLoadError();
    }

    @Override
    public void loadSplashAd() {
        addSubscription(RemoteRepository.getInstance().getSplashAdInfo().compose(RxSchedulers::applyIoToMainSchedulers).subscribe(adInfoBean -> onSplashAd(adInfoBean), th -> onSplashAdError(th)));
    }

    @Override
    public void checkIp() {
        addSubscription(RemoteRepository.getInstance().gerCheckIpInfo().compose(RxSchedulers::applyIoToMainSchedulers).subscribe(checkIpBean -> onCheckIp(checkIpBean), th -> onCheckIpError(th)));
    }
}
