package app.contract;

import com.dalvodor.qakqak.model.bean.UserInfoBean;

import base.BaseView;

public interface UserInfoListener extends BaseView {
    // 显示用户信息
    void onUserInfoLoaded(UserInfoBean userInfo);

    /**
     * Shows the logged-out state: no token, no user or a failed request; no cause is passed.
     */
    void updateLoginState();
}
