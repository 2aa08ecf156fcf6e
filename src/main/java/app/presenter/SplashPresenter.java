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
        this.view.showCheckIp(checkIpBean);
    }

    private void onCheckIpError(Throwable th) throws Exception {
        LogUtils.debugDefault(th);
        this.view.showError();
    }

    private void onSplashAd(AdInfoBean adInfoBean) throws Exception {
        this.view.showSplashAd(adInfoBean);
    }

    private void onSplashAdError(Throwable th) throws Exception {
        LogUtils.debugDefault(th);
        this.view.skipSplash();
    }

    @Override
    public void loadSplashAd() {
        addSubscription(RemoteRepository.getInstance().getSplashAdInfo().b(RxSchedulers::applyIoToMainSchedulers).i(adInfoBean -> onSplashAd(adInfoBean), th -> onSplashAdError(th)));
    }

    @Override
    public void checkIp() {
        addSubscription(RemoteRepository.getInstance().gerCheckIpInfo().b(RxSchedulers::applyIoToMainSchedulers).i(checkIpBean -> onCheckIp(checkIpBean), th -> onCheckIpError(th)));
    }
}
