/*
 * Receives a UserInfoBean, plus the argument-free hooks showLoggedOutView and onLogout.
 */
package app.contract;

import com.dalvodor.qakqak.model.bean.UserInfoBean;

import base.BaseView;

public interface PersonalView extends BaseView {
    void showLoggedOutView();

    void onUserInfoUpdated(UserInfoBean userInfo);

    void onLogout();
}
