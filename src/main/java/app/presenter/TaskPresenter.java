/*
 * Backs the task screen: the task list, two kinds of ad info, the user info and task completion.
 * Completing a task triggers a fresh user-info request before the finish result is shown. User
 * info is requested only when AppConfig.oaid is non-empty, and a user id of 0 is treated as an
 * error. Valid user info is saved to UserSession before the view shows it.
 */
package app.presenter;

import android.text.TextUtils;

import app.util.AppConfig;
import app.util.ClickThrottle;
import app.util.LogUtils;
import app.util.RxSchedulers;
import app.util.UserSession;

import com.dalvodor.qakqak.model.bean.AdInfoBean;
import com.dalvodor.qakqak.model.bean.FinishTaskBean;
import com.dalvodor.qakqak.model.bean.TaskInfoBean;
import com.dalvodor.qakqak.model.bean.UserInfoBean;
import com.dalvodor.qakqak.model.remote.RemoteRepository;

import app.contract.TaskView;

import app.base.BasePresenter2;

public class TaskPresenter extends BasePresenter2<TaskView> implements app.contract.TaskPresenter {

    @Override
    public void getTaskList() {
        // While ClickThrottle reports a throttle, the call returns without a request or any view
        // callback.
        if (ClickThrottle.Companion.isThrottled()) {
            return;
        }
        addSubscription(RemoteRepository.getInstance().getTaskList()
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showTaskList, TaskPresenter::onTaskListError));
    }

    public static void onTaskListError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
    }

    private void showTaskList(TaskInfoBean taskInfo) throws Exception {
        if (view != null) {
            view.showTaskInfo(taskInfo);
        }
    }

    @Override
    public void requestTaskStatus() {
        // This loads the task reward ad info, which reaches the view through showRewardAd;
        // failures are only logged.
        addSubscription(RemoteRepository.getInstance().getTaskRewardAdInfo()
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showTaskRewardAd, TaskPresenter::onTaskRewardAdError));
    }

    private void showTaskRewardAd(AdInfoBean taskRewardAdInfoBean) throws Exception {
        if (view != null) {
            view.showRewardAd(taskRewardAdInfoBean);
        }
    }

    public static void onTaskRewardAdError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
    }

    @Override
    public void requestFinishTask() {
        // This loads the task dialog ad info for showTaskAd rather than finishing a task; the
        // actual completion is requestTaskReward.
        addSubscription(RemoteRepository.getInstance().getTaskDialogAdInfo()
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showTaskDialogAd, TaskPresenter::onTaskDialogAdError));
    }

    private void showTaskDialogAd(AdInfoBean taskDialogAdInfoBean) throws Exception {
        if (view != null) {
            view.showTaskAd(taskDialogAdInfoBean);
        }
    }

    public static void onTaskDialogAdError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
    }

    @Override
    public void getUserInfo() {
        // Without an oaid, the view gets onTaskError right away and no request is made; the view
        // is not null-checked here.
        if (TextUtils.isEmpty(AppConfig.oaid)) {
            view.onTaskError();
            return;
        }
        addSubscription(RemoteRepository.getInstance().getUserInfo()
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showUserInfo, this::onUserInfoError));
    }

    private void showUserInfo(UserInfoBean userInfo) throws Exception {
        // An id of 0 is handled like a failed request: nothing is saved to UserSession and the
        // view gets onTaskError.
        if (userInfo.getId() == 0) {
            view.onTaskError();
            return;
        }
        UserSession.Companion.getInstance().saveUserInfo(userInfo);
        view.showTaskUserInfo(userInfo);
    }

    private void onUserInfoError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
        view.onTaskError();
    }

    @Override
    public void requestTaskReward(String taskId) {
        // A null or empty task id is dropped silently with no view callback.
        if(TextUtils.isEmpty(taskId)){
            return;
        }
        addSubscription(RemoteRepository.getInstance().finishTask(taskId)
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showFinishTask, this::onFinishTaskError));
    }

    private void showFinishTask(FinishTaskBean finishTaskBean) throws Exception {
        if(view != null){
            // getUserInfo starts a new request to refresh the user's data after a finished task;
            // showFinishTask is called before that response arrives.
            getUserInfo();
            view.showFinishTask(finishTaskBean);
        }
    }

    private void onFinishTaskError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
        // A failed completion is reported as onTaskEmpty, not onTaskError.
        view.onTaskEmpty();
    }

}
