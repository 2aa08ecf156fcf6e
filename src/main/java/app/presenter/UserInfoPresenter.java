/*
 * Loads the user info for a UserInfoListener and stores valid results in UserSession. A missing
 * oaid or a request error leads to updateLoginState, and a user id of 0 is ignored without any
 * callback.
 */
package app.presenter;

import android.text.TextUtils;

import app.util.AppConfig;
import app.util.LogUtils;
import app.util.RxSchedulers;
import app.util.UserSession;

import com.dalvodor.qakqak.model.bean.UserInfoBean;
import com.dalvodor.qakqak.model.remote.RemoteRepository;

import app.contract.PersonalView2;
import app.contract.UserInfoListener;

import app.base.BasePresenter2;

public class UserInfoPresenter extends BasePresenter2<UserInfoListener> implements PersonalView2 {

    @Override
    public void getUserInfo() {
        // A null or empty oaid means no request; the listener is asked to update its login state
        // instead.
        if (TextUtils.isEmpty(AppConfig.oaid)) {
            if (view != null) {
                view.updateLoginState();
            }
            return;
        }
        addSubscription(RemoteRepository.getInstance().getUserInfo()
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showUserInfo, this::onUserInfoError));
    }

    private void showUserInfo(UserInfoBean userInfo) throws Exception {
        // A user id of 0 returns with no callback and nothing saved; a non-zero id is saved to
        // UserSession before the view is notified, and that view call has no null check.
        if (userInfo.getId() == 0) {
            return;
        }
        UserSession.Companion.getInstance().saveUserInfo(userInfo);
        view.onUserInfoLoaded(userInfo);
    }

    private void onUserInfoError(Throwable throwable) throws Exception {
        // The listener is updated before the error is logged; both happen on every failure.
        if (view != null) {
            view.updateLoginState();
        }
        LogUtils.debugDefault(throwable);
    }
}
