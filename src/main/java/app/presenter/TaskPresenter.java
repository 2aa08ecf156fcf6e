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

import app.contract.TaskPresenterContract;
import app.contract.TaskView;

import app.base.BasePresenter2;

public class TaskPresenter extends BasePresenter2<TaskView> implements TaskPresenterContract {

    @Override
    public void getTaskList() {
        if (ClickThrottle.helper.getLastClickTime()) {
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
            view.showTaskList(taskInfo);
        }
    }

    @Override
    public void getTaskRewardAdInfo2() {
        addSubscription(RemoteRepository.getInstance().getTaskRewardAdInfo()
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showTaskRewardAd, TaskPresenter::onTaskRewardAdError));
    }

    private void showTaskRewardAd(AdInfoBean taskRewardAdInfoBean) throws Exception {
        if (view != null) {
            view.showTaskRewardAd(taskRewardAdInfoBean);
        }
    }

    public static void onTaskRewardAdError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
    }

    @Override
    public void getTaskDialogAdInfo2() {
        addSubscription(RemoteRepository.getInstance().getTaskDialogAdInfo()
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showTaskDialogAd, TaskPresenter::onTaskDialogAdError));
    }

    private void showTaskDialogAd(AdInfoBean taskDialogAdInfoBean) throws Exception {
        if (view != null) {
            view.showTaskDialogAd(taskDialogAdInfoBean);
        }
    }

    public static void onTaskDialogAdError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
    }

    @Override
    public void getUserInfo() {
        if (TextUtils.isEmpty(AppConfig.oaid)) {
            view.showEmptyUserInfo();
            return;
        }
        addSubscription(RemoteRepository.getInstance().getUserInfo()
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showUserInfo, this::onUserInfoError));
    }

    private void showUserInfo(UserInfoBean userInfo) throws Exception {
        if (userInfo.getId() == 0) {
            view.showEmptyUserInfo();
            return;
        }
        UserSession.Companion.getInstance().saveUserInfo(userInfo);
        view.showUserInfo(userInfo);
    }

    private void onUserInfoError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
        view.showEmptyUserInfo();
    }

    @Override
    public void finishTask2(String taskId) {
        if(TextUtils.isEmpty(taskId)){
            return;
        }
        addSubscription(RemoteRepository.getInstance().finishTask(taskId)
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showFinishTask, this::onFinishTaskError));
    }

    private void showFinishTask(FinishTaskBean finishTaskBean) throws Exception {
        if(view != null){
            getUserInfo();
            view.showFinishTask(finishTaskBean);
        }
    }

    private void onFinishTaskError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
        view.showFinishTaskError();
    }

}
