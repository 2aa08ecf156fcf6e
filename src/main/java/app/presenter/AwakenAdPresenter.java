package app.presenter;

import app.util.LogUtils;
import app.util.RxSchedulers;

import com.dalvodor.qakqak.model.bean.AdInfoBean;
import com.dalvodor.qakqak.model.remote.RemoteRepository;

import app.contract.AwakenAdPresenterContract;
import app.contract.AwakenAdView;

import app.base.BasePresenter2;

public class AwakenAdPresenter extends BasePresenter2<AwakenAdView> implements AwakenAdPresenterContract {

    @Override
    public void getAwakenAdInfo2() {
        addSubscription(RemoteRepository.getInstance().getAwakenAdInfo()
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showAwakenAd, this::onAwakenAdError));
    }

    private void showAwakenAd(AdInfoBean adInfoBean) throws Exception {
        view.showAwakenAd(adInfoBean);
    }

    private void onAwakenAdError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
        view.showError();
    }

}
