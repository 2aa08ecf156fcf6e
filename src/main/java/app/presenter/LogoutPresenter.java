/*
 * Sends the logout request and tells the SettingsView through onLogout once it succeeds. A failure
 * is only logged, so the view hears about logout only on success.
 */
package app.presenter;

import app.util.LogUtils;
import app.util.RxSchedulers;

import com.dalvodor.qakqak.model.remote.RemoteRepository;

import app.contract.SettingsPresenter;
import app.contract.SettingsView;

import app.base.BasePresenter2;

public class LogoutPresenter extends BasePresenter2<SettingsView> implements SettingsPresenter {

    @Override
    public void exitLogin() {
        addSubscription(RemoteRepository.getInstance().exitLogin()
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::onLogoutSucceeded, LogoutPresenter::onLogoutError));
    }

    /**
     * The response value is ignored; the emission itself signals success.
     */
    private void onLogoutSucceeded(Object result) throws Exception {
        if (view != null) {
            view.onLogout();
        }
    }

    public static void onLogoutError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
    }
}
