/*
 * Callbacks for TaskPresenter: task info, a finished-task result, two separate ad slots (reward
 * and task) and user info, with onTaskError and onTaskEmpty kept apart so a failure and an empty
 * result can be shown differently.
 */
package app.contract;

import com.dalvodor.qakqak.model.bean.AdInfoBean;
import com.dalvodor.qakqak.model.bean.FinishTaskBean;
import com.dalvodor.qakqak.model.bean.TaskInfoBean;
import com.dalvodor.qakqak.model.bean.UserInfoBean;

import base.BaseView;

public interface TaskView extends BaseView {
    void showTaskInfo(TaskInfoBean taskInfo);

    void showFinishTask(FinishTaskBean finishTask);

    void showRewardAd(AdInfoBean rewardAd);

    void showTaskAd(AdInfoBean taskAd);

    void showTaskUserInfo(UserInfoBean userInfo);

    void onTaskError();

    void onTaskEmpty();
}
