/*
 * Paired success and failure callbacks for the two login steps; only login success carries data, a
 * LoginBean.
 */
package app.contract;

import com.dalvodor.qakqak.model.bean.LoginBean;

import base.BaseView;

public interface LoginView extends BaseView {
    void onVerifyCodeSent();

    void onVerifyCodeFailed();

    void onLoginSuccess(LoginBean loginResult);

    void onLoginFailed();
}
