package app.presenter;

import app.util.LogUtils;
import app.util.RxSchedulers;

import com.dalvodor.qakqak.model.remote.RemoteRepository;

import app.contract.LogoutPresenterContract;
import app.contract.LogoutView;

import app.base.BasePresenter2;

public class LogoutPresenter extends BasePresenter2<LogoutView> implements LogoutPresenterContract {

    @Override
    public void exitLogin() {
        addSubscription(RemoteRepository.getInstance().exitLogin()
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::onLogoutSucceeded, LogoutPresenter::onLogoutError));
    }

    private void onLogoutSucceeded(Object result) throws Exception {
        if (view != null) {
            view.showLogoutSucceeded();
        }
    }

    public static void onLogoutError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
    }
}
