/*
 * Fetches the awaken ad info and hands it to the AdView. On failure it logs the error and calls
 * onLoadError.
 */
package app.presenter;

import app.util.LogUtils;
import app.util.RxSchedulers;

import com.dalvodor.qakqak.model.bean.AdInfoBean;
import com.dalvodor.qakqak.model.remote.RemoteRepository;

import app.contract.AdPresenter;
import app.contract.AdView;

import app.base.BasePresenter2;

public class AwakenAdPresenter extends BasePresenter2<AdView> implements AdPresenter {

    @Override
    public void getAdInfo() {
        addSubscription(RemoteRepository.getInstance().getAwakenAdInfo()
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showAwakenAd, this::onAwakenAdError));
    }

    /**
     * The view is called without a null check, so it must still be attached when the response
     * arrives; AppConfig.videoAd is not touched here.
     */
    private void showAwakenAd(AdInfoBean adInfoBean) throws Exception {
        view.onAdInfoLoaded(adInfoBean);
    }

    private void onAwakenAdError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
        view.onLoadError();
    }

}
