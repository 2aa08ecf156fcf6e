/*
 * Presenter contract, not a view, whose bound view is UserInfoListener; it requests user info.
 */
package app.contract;

import base.BasePresenter;

public interface PersonalView2 extends BasePresenter<UserInfoListener> {
    void getUserInfo();
}
