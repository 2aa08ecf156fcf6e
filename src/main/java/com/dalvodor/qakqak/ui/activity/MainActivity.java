/*
 * Hosts five bottom-tab fragments in one container: switchTab hides the current fragment and adds
 * or shows the target, and updateTabIcons repaints the tab bar from selectedTab. Tabs are numbered
 * 1 personal, 2 history, 3 video, 4 task and 5 home. initPresenter restores or fetches a device
 * session id and starts the update, user, config and init requests. It also submits a share code
 * once both a login id and a user token exist. bindClickListeners runs after binding and
 * subscribes to user-info, API-error, return-to-main and device-token events on the main thread.
 * onResume handles the VPN exit, reopening the playback or chapter screens, download feedback,
 * fragment refresh and deferred navigation after login.
 */
package com.dalvodor.qakqak.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.AppConfig;
import app.util.ConfigParser;
import app.util.ToastUtils;
import app.util.UrlHelper;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.App;
import com.dalvodor.qakqak.databinding.ActivityMainNewBinding;
import com.dalvodor.qakqak.model.bean.UpdateInfoBean;
import com.dalvodor.qakqak.model.remote.VPNDetector;
import com.dalvodor.qakqak.ui.base.BaseFragment;
import com.dalvodor.qakqak.ui.base.BaseMVPViewBindingActivity;
import com.dalvodor.qakqak.ui.dialog.NotificationDialogFragment;
import com.dalvodor.qakqak.ui.dialog.SignDialogFragment;
import com.dalvodor.qakqak.ui.dialog.UpdateVersionDialog;
import com.dalvodor.qakqak.ui.fragment.HomeFragment;
import com.dalvodor.qakqak.ui.fragment.HomeHistoryFragment;
import com.dalvodor.qakqak.ui.fragment.HomeVideoFragment;
import com.dalvodor.qakqak.ui.fragment.PersonlBlackIpFragment;
import com.dalvodor.qakqak.ui.fragment.PersonlFragment;
import com.dalvodor.qakqak.ui.fragment.TaskFragment;
import com.umeng.message.PushAgent;

import app.presenter.AppInitPresenter;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.Random;

import app.util.PrefsManager;
import uikit.StatusBarUtil;

import player.PlaybackService;

import bus.EventBus;

import event.ApiErrorEvent;
import event.DeviceTokenEvent;
import event.ReturnToMainEvent;
import event.UserInfoEvent;

import app.contract.MainPresenter;
import app.contract.MainView;

import base.BasePresenter;

/**
 * 应用主活动，管理多个Fragment的显示与交互
 */
public class MainActivity extends BaseMVPViewBindingActivity<MainPresenter, ActivityMainNewBinding> implements MainView, View.OnClickListener {

    // UI 组件
    public ImageView tabIcon1, tabIcon2, tabIcon3, tabIcon4, tabIcon5;  // 底部导航栏的图标
    public FrameLayout fragmentContainer;  // 用于显示 Fragment 的容器
    /**
     * Set by the first back press and cleared by resetBackPressed 2000 ms later; a second press
     * inside that window exits.
     */
    public boolean backPressedOnce = false;  // 标记是否按下了返回按钮一次
    public HomeFragment homeFragment;
    /**
     * Typed BaseFragment because either PersonlBlackIpFragment or PersonlFragment is created here,
     * chosen by AppConfig.isAutoPlay only at first creation; the choice then sticks for the
     * activity's life.
     */
    public BaseFragment personalFragment;
    public HomeHistoryFragment historyFragment;
    public HomeVideoFragment videoFragment;
    public TaskFragment taskFragment;
    /**
     * Assigned lazily by switchTab or showHomeTab rather than at creation.
     */
    public FragmentManager fragmentManager;
    /**
     * The fragment now shown; switchTab hides it first, and checkNotificationPrompt, onResume and
     * refreshCurrentFragment branch on its type.
     */
    public BaseFragment currentFragment;
    /**
     * Set when history is tapped without an oaid; onResume then opens history if an oaid has
     * appeared, and clears the flag either way.
     */
    public boolean pendingLogin;


    /**
     * Tab index 1 to 5 read by updateTabIcons; it starts at 4, so the first paint in initViews
     * uses the tab 4 icon set.
     */
    public int selectedTab = 4; // 当前选中的标签

    /**
     * Cleared once applyShareCode actually submits, after which DeviceTokenEvent no longer submits
     * codes.
     */
    public boolean shouldApplyCode = true;

    /**
     * Lets onPrivacyAccepted show the home tab only on its first call.
     */
    public boolean firstLaunch = true;

    /**
     * restoreSession runs first so AppConfig.sessionId is set before the other requests. The
     * share-unlock request needs a non-empty oaid. The share code needs a non-empty userToken
     * here, and applyShareCode also requires the oaid.
     */
    @Override
    public void initPresenter() {
        super.initPresenter();
        restoreSession();
        AppConfig.imei = getAndroidId(this);
        presenter.checkUpdate();
        presenter.loadUserInfo();
        presenter.getAllConfig();
        presenter.loadInitData();
        if (!TextUtils.isEmpty(AppConfig.oaid)) {
            presenter.getShareUnlockStatus();
        }
        if (!TextUtils.isEmpty(AppConfig.userToken)) {
            applyShareCode(AppConfig.userToken);
        }
    }

    /**
     * After user info arrives, the device is reported again, unlock status refetched, the share
     * code retried when a token exists, and the task tab refreshed if it was ever created.
     */
    private void handleUserInfoEvent(UserInfoEvent event) throws Exception {
        presenter.reportDevice();
        presenter.getShareUnlockStatus();
        if (!TextUtils.isEmpty(AppConfig.userToken)) {
            applyShareCode(AppConfig.userToken);
        }
        if (taskFragment != null) {
            taskFragment.refreshUserInfo();
        }
    }

    /**
     * Every API error reaches the task fragment; only code "401" also triggers a token refresh.
     */
    private void handleApiErrorEvent(ApiErrorEvent event) throws Exception {
        if (taskFragment != null) {
            taskFragment.onRequestError();
        }
        if ("401".equals(event.code)) {
            presenter.refreshToken();
        }
    }

    /**
     * Shows the sign dialog and then selects the home tab; showHomeTab ignores its argument.
     */
    private void handleSignInEvent(ReturnToMainEvent event) throws Exception {
        SignDialogFragment.Companion.show(this);
        showHomeTab(1);
    }

    /**
     * Only submits while shouldApplyCode is true, so once a code has gone through, later token
     * events are ignored.
     */
    private void handleActionEvent(DeviceTokenEvent event) throws Exception {
        if (shouldApplyCode) {
            applyShareCode(event.getCode());
        }
    }

    private void resetBackPressed() {
        backPressedOnce = false;
    }

    /**
     * Passed as the update dialog's callback; only the home and video tabs have refresh calls, so
     * other tabs are left unchanged.
     */
    private void refreshCurrentFragment() {
        if (currentFragment instanceof HomeFragment) {
            if (homeFragment != null) {
                homeFragment.refreshContent();
            }
        } else if (currentFragment instanceof HomeVideoFragment) {
            if (videoFragment != null) {
                videoFragment.refreshVideos();
            }
        }
    }

    /**
     * Builds an id by appending new Random().nextInt(101), a value from 0 to 100, to the current
     * millis string with no separator. For example, millis 1234 and 57 give "123457". It is
     * persisted under spOaidKey so restoreSession reuses it on later launches.
     */
    public final void generateSessionId() {
        String seed = System.currentTimeMillis() + "";
        AppConfig.sessionId = seed + new Random().nextInt(101);
        PrefsManager.getInstance().putString(AppConfig.spOaidKey, AppConfig.sessionId);
        presenter.reportDevice();
    }

    /**
     * The tab fields must already be assigned by onBindingReady. Each event stream is observed on
     * the main thread because its handler touches fragments and dialogs, and each subscription is
     * handed to addTask.
     */
    public final void bindClickListeners() {
        tabIcon1.setOnClickListener(this);
        tabIcon2.setOnClickListener(this);
        tabIcon3.setOnClickListener(this);
        tabIcon4.setOnClickListener(this);
        tabIcon5.setOnClickListener(this);
        addTask(EventBus.getDefault().toObservable(UserInfoEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::handleUserInfoEvent));
        addTask(EventBus.getDefault().toObservable(ApiErrorEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::handleApiErrorEvent));
        addTask(EventBus.getDefault().toObservable(ReturnToMainEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::handleSignInEvent));
        addTask(EventBus.getDefault().toObservable(DeviceTokenEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::handleActionEvent));
    }

    /**
     * A stored id is reused and reported straight away. An empty one starts fetchConfigFromServer,
     * which ends either in a parsed id or in a generated one.
     */
    public final void restoreSession() {
        String sessionId = PrefsManager.getInstance().getString(AppConfig.spOaidKey);
        AppConfig.sessionId = sessionId;
        if (!TextUtils.isEmpty(AppConfig.sessionId)) {
            presenter.reportDevice();
        } else {
            fetchConfigFromServer();
        }
    }


    /**
     * 提示开启通知权限
     */
    public final void checkNotificationPrompt() {
        // Prompts only while the home tab is current and isAutoPlay is off.
        if (!(currentFragment instanceof HomeFragment)) {
            return;
        }
        if (AppConfig.isAutoPlay) {
            return;
        }

        // The counter rises on every call here, from onResume and from switching to home, and is
        // stored only below 3. From 0 it goes 1, then 2. At 2 with notifications off it is reset
        // to 1 and the dialog shows, so the prompt repeats every second check. If notifications
        // are on at 2, the 2 stays stored, each later check computes 3 without saving, and the
        // prompt never returns.
        int launchCount = PrefsManager.getInstance().getInt(AppConfig.spLaunchCountKey, 0);
        launchCount++;

        if (launchCount < 3) {
            PrefsManager.getInstance().putInt(AppConfig.spLaunchCountKey, launchCount);
        }
        PushAgent mPushAgent = PushAgent.getInstance(this);
        if (launchCount == 2 && !mPushAgent.isNotificationEnabled()) {
            PrefsManager.getInstance().putInt(AppConfig.spLaunchCountKey, 1);
            NotificationDialogFragment.show(this, null);
        }

    }


    /**
     * selectedTab must be set before updateTabIcons, which reads it to pick the icon set.
     */
    public final void selectHistoryTab() {
        switchTab(2);
        selectedTab = 2;
        updateTabIcons(false);
    }

    @Override
    public void onUpdateCheckDone() {

    }

    @Override
    public void onUpdateInfoReceived(UpdateInfoBean info) {
        // Any non-null info whose versionStatus is not 1 is stored in AppConfig and shown;
        // isVideoPlaying is set true before the dialog opens.
        if (info != null && info.getVersionStatus() != 1) {
            AppConfig.isVideoPlaying = true;
            AppConfig.updateInfo = info;
            showUpdateDialog(info);
        }
    }

    /**
     * Without an oaid nothing is sent and shouldApplyCode stays true, so a later DeviceTokenEvent
     * or user-info event can retry.
     */
    public final void applyShareCode(String code) {
        if (!TextUtils.isEmpty(AppConfig.oaid)) {
            presenter.submitShareCode(code);
            shouldApplyCode = false;
        }
    }


    public final void showUpdateDialog(UpdateInfoBean info) {
        UpdateVersionDialog.showUpdateDialog(this, info, this::refreshCurrentFragment);
    }


    /**
     * tabIndex is not read, so the home tab (5) is always selected. The transaction opened here
     * carries no operations, because switchTab commits its own.
     */
    public final void showHomeTab(int tabIndex) {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switchTab(5);
        selectedTab = 5;
        updateTabIcons(false);
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onBindingReady(ActivityMainNewBinding binding) {
        super.onBindingReady(binding);
        // These fields must be set before bindClickListeners, which attaches listeners to them.
        tabIcon1 = binding.imageView3;
        tabIcon2 = binding.imageView4;
        tabIcon3 = binding.imageView2;
        tabIcon4 = binding.imageView1;
        tabIcon5 = binding.imageView5;
        fragmentContainer = binding.frameLayout;
        bindClickListeners();
    }


    /**
     * Each call opens a new transaction and queues a hide of the current fragment. The early
     * returns for an already-current target leave that transaction uncommitted, so nothing
     * changes. Fragments are created once and kept. Because hide and show do not move a fragment's
     * lifecycle, the video, task and home branches call onResume or refresh methods by hand.
     */
    public final void switchTab(int tabIndex) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideCurrentFragment(transaction); // 隐藏当前 Fragment

        // The video fragment is paused on every switch except when tab 3 is requested while video
        // is already current.
        if (videoFragment != null && !(tabIndex == 3 && currentFragment instanceof HomeVideoFragment)) {
            videoFragment.onPause();
        }
        switch (tabIndex) {
            case 1:  //我的頁面
                // Either personal fragment class counts as already shown.
                if (currentFragment != null && (currentFragment instanceof PersonlFragment || currentFragment instanceof PersonlBlackIpFragment)) {
                    return;
                }
                if (personalFragment == null) {
                    if (AppConfig.isAutoPlay) {
                        personalFragment = new PersonlBlackIpFragment();
                    } else {
                        personalFragment = new PersonlFragment();
                    }
                    transaction.add(R.id.fragmentContainer, personalFragment);
                } else {
                    transaction.show(personalFragment);
                }
                currentFragment = personalFragment;
                break;
            case 2:  //历史记录
                if (currentFragment instanceof HomeHistoryFragment) {
                    return;
                }
                if (historyFragment == null) {
                    historyFragment = new HomeHistoryFragment();
                    transaction.add(R.id.fragmentContainer, historyFragment);
                } else {
                    transaction.show(historyFragment);
                }
                currentFragment = historyFragment;
                break;

            case 3:  //視頻頻道
                if (currentFragment instanceof HomeVideoFragment) {
                    return;
                }
                if (videoFragment == null) {
                    videoFragment = new HomeVideoFragment();
                    transaction.add(R.id.fragmentContainer, videoFragment);
                } else {
                    transaction.show(videoFragment);
                    // show() alone does not resume a hidden fragment, so the video tab's resume,
                    // refresh and shown callbacks are triggered here.
                    videoFragment.onResume();
                    videoFragment.refreshVideos();
                    videoFragment.onVideoTabShown();
                }
                currentFragment = videoFragment;
                break;

            case 4://任務
                if (currentFragment instanceof TaskFragment) {
                    return;
                }
                if (taskFragment == null) {
                    taskFragment = new TaskFragment();
                    transaction.add(R.id.fragmentContainer, taskFragment);
                } else {
                    transaction.show(taskFragment);
                    taskFragment.onResume();
                }
                currentFragment = taskFragment;
                break;

            case 5:  // 主页
                if (currentFragment instanceof HomeFragment) {
                    return;
                }
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.fragmentContainer, homeFragment);
                } else {
                    transaction.show(homeFragment);
                    homeFragment.refreshContent();
                }
                currentFragment = homeFragment;
                // Must run after currentFragment is set, because checkNotificationPrompt returns
                // unless the current fragment is a HomeFragment.
                checkNotificationPrompt();
                homeFragment.onHomeTabShown();
                break;
        }
        // commitAllowingStateLoss avoids the exception a plain commit throws after
        // onSaveInstanceState; the switch may then be lost if state is restored.
        transaction.commitAllowingStateLoss();
    }

    public void returnToHome() {
        showHomeTab(1);
    }

    public final void hideCurrentFragment(FragmentTransaction transaction) {
        if (currentFragment != null) {
            transaction.hide(currentFragment);  // 隐藏当前的 Fragment
        }
    }

    /**
     * The background is set white first, and case 3 overrides it. With showGuide on, only tabIcon1
     * and tabIcon2 change, so the other icons keep whatever images they last had. darkMode is read
     * only for tab 3.
     */
    public final void updateTabIcons(boolean darkMode) {
        binding.linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
        switch (selectedTab) {
            case 1:
                if (AppConfig.showGuide) {
                    tabIcon1.setImageResource(R.mipmap.new_tab_wz);
                    tabIcon2.setImageResource(2131231055);
                } else {
                    tabIcon1.setImageResource(R.mipmap.new_tab_wz_home);
                    tabIcon2.setImageResource(2131231054);
                    tabIcon3.setImageResource(R.mipmap.new_tab_xz_lishi);
                    tabIcon4.setImageResource(R.mipmap.new_tab_xz_rwww);
                    tabIcon5.setImageResource(R.mipmap.new_tab_xz_wd);
                }
                break;
            case 2:
                if (AppConfig.showGuide) {
                    tabIcon1.setImageResource(R.mipmap.new_tab_wz);
                    tabIcon2.setImageResource(R.mipmap.new_tab_xz_home);
                } else {
                    tabIcon1.setImageResource(R.mipmap.new_tab_wz_home);
                    tabIcon2.setImageResource(R.mipmap.new_tab_xz_shipin);
                    tabIcon3.setImageResource(R.mipmap.new_tab_wz_lishi);
                    tabIcon4.setImageResource(R.mipmap.new_tab_xz_rwww);
                    tabIcon5.setImageResource(R.mipmap.new_tab_xz_wd);
                }
                break;

            case 3:
                binding.linearLayout.setBackgroundColor(getResources().getColor(2131099698));
                if (AppConfig.showGuide) {
                    tabIcon1.setImageResource(R.mipmap.new_tab_wz);
                    tabIcon2.setImageResource(R.mipmap.new_tab_xz_home);
                } else {
                    if (darkMode) {
                        tabIcon1.setImageResource(R.mipmap.new_tab_wz_dark);
                        tabIcon2.setImageResource(R.mipmap.new_tab_xz_shipin_dark);
                        tabIcon3.setImageResource(R.mipmap.new_tab_xz_lishi_dark);
                        tabIcon4.setImageResource(R.mipmap.new_tab_xz_rwww_dark);
                        tabIcon5.setImageResource(R.mipmap.new_tab_xz_wd);
                    } else {
                        tabIcon1.setImageResource(R.mipmap.new_tab_wz_home);
                        tabIcon2.setImageResource(R.mipmap.new_tab_xz_shipin);
                        tabIcon3.setImageResource(R.mipmap.new_tab_xz_lishi);
                        tabIcon4.setImageResource(R.mipmap.new_tab_xz_rwww_dark);
                        tabIcon5.setImageResource(R.mipmap.new_tab_xz_wd);
                    }
                }
                break;

            case 4:
                if (AppConfig.showGuide) {
                    tabIcon1.setImageResource(R.mipmap.new_tab_wz);
                    tabIcon2.setImageResource(R.mipmap.new_tab_xz_home);
                } else {
                    tabIcon1.setImageResource(R.mipmap.new_tab_wz_home);
                    tabIcon2.setImageResource(R.mipmap.new_tab_xz_shipin);
                    tabIcon3.setImageResource(R.mipmap.new_tab_xz_lishi);
                    tabIcon4.setImageResource(R.mipmap.new_tab_xz_rwww);
                    tabIcon5.setImageResource(R.mipmap.new_tab_wz_wd);
                }
                break;

            case 5:
                if (AppConfig.showGuide) {
                    tabIcon1.setImageResource(2131231050);
                    tabIcon2.setImageResource(R.mipmap.new_tab_xz_home);
                } else {
                    tabIcon1.setImageResource(2131231049);
                    tabIcon2.setImageResource(R.mipmap.new_tab_xz_shipin);
                    tabIcon3.setImageResource(R.mipmap.new_tab_xz_lishi);
                    tabIcon4.setImageResource(R.mipmap.new_tab_xz_rwww);
                    tabIcon5.setImageResource(R.mipmap.new_tab_xz_wd);
                }
                break;
        }


        // Tabs 3 and 5 show only when isAutoPlay is off; tab 4 is always hidden.
        if (AppConfig.isAutoPlay) {
            tabIcon3.setVisibility(View.GONE);
            tabIcon5.setVisibility(View.GONE);
        } else {
            tabIcon3.setVisibility(View.VISIBLE);
            tabIcon5.setVisibility(View.VISIBLE);
        }
        tabIcon4.setVisibility(View.GONE);
    }

    @Override
    public ActivityMainNewBinding createBinding(View rootView) {
        return ActivityMainNewBinding.bind(rootView);
    }

    /**
     * Forcing fontScale to 1.0 keeps layouts at standard text size whatever the system font
     * setting is.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        Configuration config = newBase.getResources().getConfiguration();
        config.fontScale = 1.0f; // 设置字体大小为标准大小
        Context context = newBase.createConfigurationContext(config);
        super.attachBaseContext(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_new;
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // 活动被系统回收后恢复时，重新从启动页进入
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TOP with NEW_TASK opens the splash, and finishAffinity then finishes this activity
        // and those below it in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finishAffinity();
    }

    @Override
    public void initViews() {
        super.initViews();
        // The push agent's onAppStart is called when the views are initialised.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this, true);
        // The first paint uses the initial selectedTab of 4.
        updateTabIcons(false);
        // MyCustomNotificationClickActivity reads this flag before it brings a playback screen
        // forward.
        AppConfig.isMainTabShown = true;
    }


    @Override
    public void onBackPressed() {
        // 检查是否按下了返回按钮一次
        if (backPressedOnce) {
            super.onBackPressed();  // 如果已经按下返回按钮一次，则退出应用
            // System.exit ends the whole process after the normal back handling.
            System.exit(0);
            return;
        }
        // 设置按钮标志
        backPressedOnce = true;
        // 提示用户再次按下返回按钮才能退出应用
        Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
        // 延迟两秒后重置按钮标志
        tabIcon1.postDelayed(this::resetBackPressed, 2000);  // 2000毫秒 = 2秒
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // View ids map to tabs as follows: home to 5, channel to 3, the third id to 4, personal to
        // 1, and history to 2 behind a login check. switchTab runs before selectedTab is set, and
        // updateTabIcons runs last.
        if (id == R.id.tab_home) { // 切换到主页
            switchTab(5);
            selectedTab = 5;
            updateTabIcons(false); // 不使用护眼模式

        } else if (id == R.id.tab_channel) {  //点击视频频道
            switchTab(3);
            selectedTab = 3;
            updateTabIcons(true); // 使用护眼模式
        } else if (id == R.id.tab_porn) { // 点击任务

            switchTab(4);
            selectedTab = 4;
            updateTabIcons(true); // 使用护眼模式

        } else if (id == R.id.tab_personal) {
            switchTab(1);
            selectedTab = 1;
            updateTabIcons(false); // 不使用护眼模式

        } else if (id == R.id.tab_history) {
            // Without an oaid the login screen opens, and pendingLogin lets onResume continue to
            // history on return.
            if (TextUtils.isEmpty(AppConfig.oaid)) {
                LoginActivity.start3(this);
                pendingLogin = true;
            } else {
                selectHistoryTab();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the activity always clears the global night-mode flag.
        AppConfig.isNightMode = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a VPN active, a toast is shown and the process exits before any other resume work.
        if (VPNDetector.isVpnConnected(this)) {
            ToastUtils.showCustomToast("网络异常，请不要使用VPN");
            System.exit(0);
        }
        /*有声播放页面已经关闭，重新打开*/
        if (AppConfig.isLoggedIn && PlaybackService.getInstance().getCurrent() != null) {
            App.floatViewShowing = false;
            PlaybackService.getInstance().restore();
            ActivityUtils.startActivity(BookListenActivity.class, R.anim.ec_bottom_in, 0);
        } else {
            if (AppConfig.isVip) {
                ActivityUtils.startActivity(ChapterListActivity.class, R.anim.ec_bottom_in, 0);
            } else {
                if (AppConfig.isDownloading) {
                    // The task tab handles download completion itself when it is current;
                    // otherwise a toast is shown.
                    if (currentFragment instanceof TaskFragment) {
                        if (taskFragment != null) taskFragment.onDownloadCompleted();
                        else
                            ToastUtils.showCustomToast(getString(R.string.download_completed_feedback));
                    } else {
                        ToastUtils.showCustomToast(getString(R.string.download_completed_feedback));
                    }
                }
                // Cleared on every non-VIP resume, so the feedback fires at most once per download
                // flag.
                AppConfig.isDownloading = false;
            }
        }
        // 刷新当前fragment
        if (currentFragment instanceof HomeFragment) {
            ((HomeFragment) currentFragment).refreshContent();
        } else if (currentFragment instanceof HomeVideoFragment) {
            ((HomeVideoFragment) currentFragment).refreshVideos();
        }
        // Runs after the refresh, so a resume on the home tab counts toward the notification
        // prompt.
        checkNotificationPrompt();

        // pendingLogin is cleared right after this check, so a login that produced no oaid does
        // not navigate on a later resume.
        if (pendingLogin && !TextUtils.isEmpty(AppConfig.oaid)) {
            runOnUiThread(() -> {
                selectHistoryTab();
            });

        }
        pendingLogin = false;

        UrlHelper.startTaskIfOnline();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPrivacyAccepted(boolean accepted) {
        // The accepted argument is not read; only the first call shows home.
        if (firstLaunch) {
            showHomeTab(1);
        }
        firstLaunch = false;
    }

    @Override
    public MainPresenter createPresenter() {
        return new AppInitPresenter();
    }

    /**
     * Static helpers let the anonymous OkHttp callback in fetchConfigFromServer reach the
     * activity's session logic and presenter.
     */
    public static void restartSessionId(MainActivity activity) {
        activity.generateSessionId();
    }

    public static BasePresenter presenterOf(MainActivity activity) {
        return activity.presenter;
    }

    /**
     * Returns Settings.Secure.ANDROID_ID, which initPresenter stores as AppConfig.imei.
     */
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return androidId;
    }

    // 下载证书并解析出设备标识，失败时生成随机标识
    public void fetchConfigFromServer() {
        // A new client is built on each call.
        OkHttpClient client = new OkHttpClient();
        String url = "";
        // A null anywhere along the config chain is caught, leaving url empty so a local id is
        // generated instead.
        try {
            url = AppConfig.config.getMapData().getOaid_cert_url().getCert_url().getItemValue();
        } catch (NullPointerException ignored) {
        }
        // A non-empty url is accepted only if it contains "http", a test that "https" also passes.
        if (TextUtils.isEmpty(url) || (!url.contains("http") && !url.contains("https"))) {
            generateSessionId();
            return;
        }
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);

        // OkHttp runs these callbacks on a background thread, so AppConfig and preference writes
        // below happen off the main thread.
        call.enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // A non-success status still gets a generated session id before the
                    // IOException is thrown.
                    restartSessionId(MainActivity.this);
                    throw new IOException("Unexpected code " + response);
                }

                String body = response.body().string();
                // The raw body is stored under spOaidFileKey before parsing, and ConfigParser
                // delivers its result to onSessionIdResolved.
                PrefsManager.getInstance().putString(AppConfig.spOaidFileKey, body);
                ConfigParser parser = new ConfigParser(this::onSessionIdResolved);
                parser.parse(MainActivity.this, body);
            }

            @Override
            public void onFailure(Call call, IOException exception) {
                restartSessionId(MainActivity.this);
            }

            private void onSessionIdResolved(String id) {
                // An empty parsed id falls back to the same millis-plus-random format as
                // generateSessionId; the id is then persisted and reported through the presenter.
                if (TextUtils.isEmpty(id)) {
                    id = System.currentTimeMillis() + "" + new Random().nextInt(101);
                }
                AppConfig.sessionId = id;
                PrefsManager.getInstance().putString(AppConfig.spOaidKey, AppConfig.sessionId);
                ((MainPresenter) presenterOf(MainActivity.this)).reportDevice();
            }
        });
    }
}
