package app.contract;

import com.dalvodor.qakqak.model.bean.UpdateInfoBean;

import base.BaseView;

/**
 * View side of MainPresenter; only update info and unlock state are pushed back.
 */
public interface MainView extends BaseView {
    // 更新信息
    void showUpdateInfo(UpdateInfoBean update);

    // 设置状态
    void setUnlockStatus(boolean bl) ;
}
