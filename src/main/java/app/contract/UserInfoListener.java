package app.contract;

import com.dalvodor.qakqak.model.bean.UserInfoBean;

import base.BaseView;

public interface UserInfoListener extends BaseView {
    // 显示用户信息
    void showUserCenter(UserInfoBean userInfo);

    /**
     * The error callback takes no argument, so failures carry no cause.
     */
    void onUserCenterError();
}
