package app.contract;

import com.dalvodor.qakqak.model.bean.UpdateInfoBean;

import base.BaseView;

/**
 * View side of MainPresenter: update info, the end of the update check and the device report.
 */
public interface MainView extends BaseView {
    // 更新信息
    void onUpdateInfoReceived(UpdateInfoBean update);

    void onUpdateCheckDone();

    // 设置状态
    void onPrivacyAccepted(boolean accepted);
}
