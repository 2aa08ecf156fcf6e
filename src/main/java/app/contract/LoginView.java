package app.contract;

import com.dalvodor.qakqak.model.bean.LoginBean;

import base.BaseView;

public interface LoginView extends BaseView {
    void onVerifyCodeSent();

    void showLogin(LoginBean loginResult);

    void onLoginError();

    /**
     * Cancellation has its own callback, apart from onLoginError.
     */
    void onLoginCancel();
}
