/*
 * Presenter bound to PersonalView that fetches user info and logs the user out.
 */
package app.contract;

import base.BasePresenter;

public interface PersonalPresenter extends BasePresenter<PersonalView> {
    // 获取用户信息
    void getUserInfo();

    // 退出
    void exitLogin();
}
