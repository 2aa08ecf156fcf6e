/*
 * Runs the app's startup requests: update check, awaken ad, user report, full config, share-unlock
 * status, push token upload and device report. Each public method starts one RemoteRepository
 * request, composes it with RxSchedulers.applyIoToMainSchedulers, registers it through
 * addSubscription and sends the result to a success or error handler. Several handlers write into
 * static AppConfig fields or PrefsManager instead of the view, so that data can be read without a
 * view attached. Handlers that do call the view check it for null first, and every error handler
 * logs through LogUtils.debugDefault.
 */
package app.presenter;

import app.util.AppConfig;
import app.util.LogUtils;
import app.util.RxSchedulers;

import com.dalvodor.qakqak.model.bean.AdInfoBean;
import com.dalvodor.qakqak.model.bean.ConfigBean;
import com.dalvodor.qakqak.model.bean.ShareUnlockStatusBean;
import com.dalvodor.qakqak.model.bean.UpdateInfoBean;
import com.dalvodor.qakqak.model.remote.RemoteRepository;

import app.util.PrefsManager;

import app.contract.MainPresenter;
import app.contract.MainView;

import app.base.BasePresenter2;

public class AppInitPresenter extends BasePresenter2<MainView> implements MainPresenter {

    @Override
    public void checkUpdate() {
        addSubscription(RemoteRepository.getInstance().getUpdateInfo()
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showUpdateInfo, this::onUpdateInfoError));
    }

    private void showUpdateInfo(UpdateInfoBean updateInfoBean) throws Exception {
        if(view != null){
            view.onUpdateInfoReceived(updateInfoBean);
        }
    }

    /**
     * A failed check still calls onUpdateCheckDone, so the view learns the check has ended even
     * though no UpdateInfoBean arrived; the success path calls onUpdateInfoReceived instead.
     */
    private void onUpdateInfoError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
        if(view != null){
            view.onUpdateCheckDone();
        }
    }

    @Override
    public void refreshToken() {
    }

    @Override
    public void loadInitData() {
        // The result is not sent to the view; it ends up in AppConfig.videoAd through the static
        // handler below.
        addSubscription(RemoteRepository.getInstance().getAwakenAdInfo()
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(AppInitPresenter::saveAwakenAdInfo, AppInitPresenter::onAwakenAdInfoError));
    }

    /**
     * Replaces the global AppConfig.videoAd with the latest response; on error the previous value
     * stays as it was, because the error handler only logs.
     */
    public static void saveAwakenAdInfo(AdInfoBean adInfoBean) throws Exception {
        AppConfig.videoAd = adInfoBean;
    }

    public static void onAwakenAdInfoError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
    }


    @Override
    public void loadUserInfo() {
        // The flag defaults to true when the key has never been written, so a fresh install sends
        // code 1; this method reads the flag but does not change it.
        boolean isFirstReport = PrefsManager.getInstance().getBoolean(AppConfig.spFirstReportKey, true);
        // code 1 for the first report, 7 afterwards
        int reportCode = 1;
        if (!isFirstReport) {
            reportCode = 7;
        }
        addSubscription(RemoteRepository.getInstance().reportUserBasicInfo(reportCode)
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(AppInitPresenter::onUserInfoReported, AppInitPresenter::onUserInfoReportError));
    }

    public static void onUserInfoReported(Boolean aBoolean) throws Exception {
    }

    public static void onUserInfoReportError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
    }

    @Override
    public void getAllConfig() {
        addSubscription(RemoteRepository.getInstance().getAllConfig()
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(AppInitPresenter::saveConfig, AppInitPresenter::onConfigError));
    }
    /**
     * The whole ConfigBean replaces AppConfig.config; a failed request leaves the earlier config
     * in place.
     */
    public static void saveConfig(ConfigBean configBean) throws Exception {
        AppConfig.config = configBean;
    }

    public static void onConfigError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
    }

    @Override
    public void getShareUnlockStatus() {
        addSubscription(RemoteRepository.getInstance().getShareUnlockStatus()
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(AppInitPresenter::onShareUnlockStatus, AppInitPresenter::onShareUnlockStatusError));
    }

    public static void onShareUnlockStatus(ShareUnlockStatusBean shareUnlockStatusBean) throws Exception {
    }

    public static void onShareUnlockStatusError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
    }

    @Override
    public void submitShareCode(String token) {
        // The token is captured by the lambda so it is stored only when the upload emits a result;
        // a failed upload leaves the stored token unchanged.
        addSubscription(RemoteRepository.getInstance().reportUmToken(token)
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(aBoolean -> AppInitPresenter.saveUmToken(token, aBoolean), AppInitPresenter::onUmTokenError));
    }

    /**
     * The Boolean from the server is ignored, so the token is written under
     * AppConfig.spUmDeviceTokenKey whatever value came back.
     */
    public static void saveUmToken(String token, Boolean aBoolean) throws Exception {
        PrefsManager.getInstance().putString(AppConfig.spUmDeviceTokenKey, token);
    }

    public static void onUmTokenError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
    }

    @Override
    public void reportDevice() {
        addSubscription(RemoteRepository.getInstance().reportUserInfo(true)
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showUserInfoReported, this::onUserInfoReportFailed));
    }

    private void showUserInfoReported(Boolean isReported) throws Exception {
        if (view != null) {
            view.onPrivacyAccepted(isReported);
        }
    }

    /**
     * A failed report reaches the view as onPrivacyAccepted(false), the same callback as a false
     * answer from the server, so the view gets one callback either way.
     */
    private void onUserInfoReportFailed(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
        if (view != null) {
            view.onPrivacyAccepted(false);
        }
    }

}
