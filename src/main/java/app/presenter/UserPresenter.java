/*
 * Loads the user info for the PersonalView and handles logout from the profile screen. A user id
 * of 0 or a failed request switches the view to the logged-out state, and user info is not saved
 * to UserSession here. Logout calls onLogout only on success.
 */
package app.presenter;

import android.text.TextUtils;

import app.util.AppConfig;
import app.util.LogUtils;
import app.util.RxSchedulers;

import com.dalvodor.qakqak.model.bean.UserInfoBean;
import com.dalvodor.qakqak.model.remote.RemoteRepository;

import app.contract.PersonalPresenter;
import app.contract.PersonalView;

import app.base.BasePresenter2;

public class UserPresenter extends BasePresenter2<PersonalView> implements PersonalPresenter {

    @Override
    public void getUserInfo() {
        // Unlike UserInfoPresenter, a missing oaid returns with no view callback at all.
        if (TextUtils.isEmpty(AppConfig.oaid)) {
            return;
        }
        addSubscription(RemoteRepository.getInstance().getUserInfo()
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showUserInfo, this::onUserInfoError));
    }

    private void showUserInfo(UserInfoBean userInfo) throws Exception {
        // An id of 0 is shown as logged out, the same outcome as a request failure below.
        if (userInfo.getId() == 0) {
            view.showLoggedOutView();
            return;
        }
        view.onUserInfoUpdated(userInfo);
    }

    private void onUserInfoError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
        view.showLoggedOutView();
    }

    @Override
    public void exitLogin() {
        addSubscription(RemoteRepository.getInstance().exitLogin()
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::onExitLogin, UserPresenter::onExitLoginError));
    }

    /**
     * The response value is ignored, and the view is called without a null check.
     */
    private void onExitLogin(Object result) throws Exception {
        view.onLogout();
    }

    /**
     * A failed logout is only logged, so the view stays in its current state.
     */
    public static void onExitLoginError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
    }
}
