/*
 * Presenter bound to LoginView: requests a verify code for a phone number, and a login from a
 * LoginQuery.
 */
package app.contract;

import com.dalvodor.qakqak.model.bean.queryBean.LoginQuery;

import base.BasePresenter;

public interface LoginPresenterContract extends BasePresenter<LoginView> {
    void getVerifyCode(String phone);

    void doLogin(LoginQuery request);
}
