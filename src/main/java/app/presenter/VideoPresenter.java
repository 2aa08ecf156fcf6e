/*
 * Handles the video screen's remote calls: video details and index lists, viewing permissions,
 * coin purchases, user info and two basic-info reports. Each call is wrapped with addSubscription
 * and routed to a success handler that updates the VideoView, or to an error handler that logs the
 * error. For permission, purchase and video-info failures, the error handler also shows a
 * fallback. User info is only requested when an oaid is set, and a valid result is stored in
 * UserSession before the view is told.
 */
package app.presenter;

import android.text.TextUtils;

import app.util.LogUtils;
import app.util.RxSchedulers;
import app.util.UserSession;
import app.util.AppConfig;

import com.dalvodor.qakqak.model.bean.UserInfoBean;
import com.dalvodor.qakqak.model.bean.VideoInfoBean;
import com.dalvodor.qakqak.model.remote.RemoteRepository;

import java.util.List;

import app.contract.VideoContract;
import app.contract.VideoView;

import base.BaseView;
import app.base.BasePresenter2;

public class VideoPresenter extends BasePresenter2<VideoView> implements VideoContract {

    private void onLimitsOfVideo(Boolean bool) throws Exception {
        this.view.onSeriesDialogChanged(bool);
    }

    /**
     * A failed permission check is treated as no permission, and the view also shows a network
     * error.
     */
    private void onLimitsOfVideoError(Throwable th) throws Exception {
        LogUtils.debugDefault(th);
        this.view.onSeriesDialogChanged(false);
        this.view.showNetError();
    }

    /**
     * An expired token with an attached view shows a network error and stops; with no view
     * attached the method carries on to the id check.
     */
    private void onUserInfo(UserInfoBean userInfoBean) throws Exception {
        if (userInfoBean.isTokenExpire()) {
            BaseView v = this.view;
            if (v != null) {
                ((VideoView) v).showNetError();
                return;
            }
        }
        // An id of 0 is treated as no user, so nothing is saved or shown.
        if (userInfoBean.getId().intValue() == 0) {
            return;
        }
        UserSession.Companion.getInstance().saveUserInfo(userInfoBean);
        this.view.onUserInfo(userInfoBean);
    }

    public static void handleUserInfoError(Throwable th) throws Exception {
        LogUtils.debugDefault(th);
    }

    private void onVideoIndexInfo(List list) throws Exception {
        ((VideoView) this.view).showVideoIndexes(list);
    }

    public static void handleVideoIndexInfoError(Throwable th) throws Exception {
        LogUtils.debugDefault(th);
    }

    private void onVideoInfo(VideoInfoBean videoInfoBean) throws Exception {
        this.view.showVideoInfo(videoInfoBean);
    }

    private void onVideoInfoError(Throwable th) throws Exception {
        LogUtils.debugDefault(th);
        this.view.showNetError();
    }

    /**
     * The report results for types 4 and 5 are ignored; only failures are logged.
     */
    public static void onBasicInfoReportedType4(Boolean bool) throws Exception {
    }

    public static void onBasicInfoReportType4Error(Throwable th) throws Exception {
        LogUtils.debugDefault(th);
    }

    public static void onBasicInfoReportedType5(Boolean bool) throws Exception {
    }

    public static void onBasicInfoReportType5Error(Throwable th) throws Exception {
        LogUtils.debugDefault(th);
    }

    private void onCoinVideoBought(Boolean bool) throws Exception {
        BaseView v = this.view;
        if (v != null) {
            ((VideoView) v).onLimitsChecked(bool);
        }
    }

    /**
     * A failed purchase reaches the view as onLimitsChecked(false), the same as a refused one.
     */
    private void onCoinVideoBuyError(Throwable th) throws Exception {
        LogUtils.debugDefault(th);
        this.view.onLimitsChecked(false);
    }

    @Override
    public void buyVideoWithCoin2(int index, boolean updateView) {
        addSubscription(RemoteRepository.getInstance().buyVideoWithCoin(index, updateView, false, 2).compose(RxSchedulers::applyIoToMainSchedulers).subscribe(bool -> onCoinVideoBought(bool), th -> onCoinVideoBuyError(th)));
    }

    @Override
    public void reportBasicInfoType4() {
        addSubscription(RemoteRepository.getInstance().reportUserBasicInfo(4).compose(RxSchedulers::applyIoToMainSchedulers).subscribe(bool -> onBasicInfoReportedType4(bool), th -> onBasicInfoReportType4Error(th)));
    }

    @Override
    public void getLimitsOfVideo(int id) {
        addSubscription(RemoteRepository.getInstance().getLimitsOfVideo(id).compose(RxSchedulers::applyIoToMainSchedulers).subscribe(bool -> onLimitsOfVideo(bool), th -> onLimitsOfVideoError(th)));
    }

    @Override
    public void getUserInfo() {
        // TextUtils.isEmpty is true for both null and empty, so without an oaid no user info is
        // requested and the view gets no callback.
        if (TextUtils.isEmpty(AppConfig.oaid)) {
            return;
        }
        addSubscription(RemoteRepository.getInstance().getUserInfo().compose(RxSchedulers::applyIoToMainSchedulers).subscribe(userInfoBean -> onUserInfo(userInfoBean), th -> handleUserInfoError(th)));
    }

    @Override
    public void reportBasicInfoType5() {
        addSubscription(RemoteRepository.getInstance().reportUserBasicInfo(5).compose(RxSchedulers::applyIoToMainSchedulers).subscribe(bool -> onBasicInfoReportedType5(bool), th -> onBasicInfoReportType5Error(th)));
    }

    @Override
    public void loadVideoInfo(int id) {
        addSubscription(RemoteRepository.getInstance().getVideoInfo(id).compose(RxSchedulers::applyIoToMainSchedulers).subscribe(videoInfoBean -> onVideoInfo(videoInfoBean), th -> onVideoInfoError(th)));
    }

    @Override
    public void loadVideoIndexInfo(int id) {
        addSubscription(RemoteRepository.getInstance().getVideoIndexInfo(id).compose(RxSchedulers::applyIoToMainSchedulers).subscribe(list -> onVideoIndexInfo(list), th -> handleVideoIndexInfoError(th)));
    }
}
