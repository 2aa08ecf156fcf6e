/*
 * Runs the phone login: getVerifyCode asks for a verification code and doLogin submits a
 * LoginQuery. Results and failures become onVerifyCodeSent / onVerifyCodeFailed and onLoginSuccess
 * / onLoginFailed. A login response without user info is a failure unless it carries error code
 * 201600, which produces no callback.
 */
package app.presenter;

import app.util.LogUtils;
import app.util.RxSchedulers;

import com.dalvodor.qakqak.model.bean.LoginBean;
import com.dalvodor.qakqak.model.bean.queryBean.LoginQuery;
import com.dalvodor.qakqak.model.remote.RemoteRepository;

import app.contract.LoginPresenterContract;
import app.contract.LoginView;

import app.base.BasePresenter2;

public class LoginPresenter extends BasePresenter2<LoginView> implements LoginPresenterContract {

    @Override
    public void getVerifyCode(String phoneNum) {
        addSubscription(RemoteRepository.getInstance().getVerify(phoneNum)
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showVerifyCodeSent, this::onVerifyCodeError));
    }

    /**
     * The response body is ignored; any emitted value counts as the code having been sent.
     */
    private void showVerifyCodeSent(Object result) throws Exception {
        view.onVerifyCodeSent();
    }

    private void onVerifyCodeError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
        view.onVerifyCodeFailed();
    }

    @Override
    public void doLogin(LoginQuery loginQuery) {
        addSubscription(RemoteRepository.getInstance().doLogin(loginQuery)
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showLoginResult, this::onLoginError));
    }

    /**
     * The order of checks decides the outcome. For example, null user info with error code 500
     * calls onLoginFailed, null user info with 201600 returns with no callback, and any non-null
     * user info calls onLoginSuccess.
     */
    private void showLoginResult(LoginBean loginBean) throws Exception {
        if (view == null) {
            return;
        }
        if (loginBean.getUserInfo() == null) {
            if (loginBean.getErrorCode() != 201600) {
                view.onLoginFailed();
            }
            return;
        }
        view.onLoginSuccess(loginBean);
    }

    /**
     * Transport or request errors always end in onLoginFailed when a view is attached.
     */
    private void onLoginError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
        if (view == null) {
            return;
        }
        view.onLoginFailed();
    }
}
