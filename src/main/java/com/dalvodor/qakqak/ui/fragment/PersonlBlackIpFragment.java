/*
 * Renders the personal settings page: avatar, nickname, version, cache size and rows for
 * agreements, history, account cancellation and login or logout. restoreState fills the views from
 * the stored session. onBindingReady wires every click and subscribes to user-info and API-error
 * events on the main thread. A non-empty AppConfig.oaid counts as logged in and gates most rows.
 * Cache clearing runs on a worker thread and reports back through WeakFragmentHandler. The
 * presenter is asked for user info on each resume and each time the page is shown, and answers
 * through onUserInfoUpdated, showLoggedOutView or onLogout.
 */
package com.dalvodor.qakqak.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.AppConfig;
import app.util.CacheCleaner;
import app.util.FileSizeUtils;
import app.util.ImageUtils;
import app.util.StringUtils;
import uikit.StatusBarUtil;
import app.util.ToastUtils;
import app.util.UserSession;
import app.util.WebViewLauncher;

import com.blankj.utilcode.util.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.databinding.FragmentPersonBlackipBinding;
import com.dalvodor.qakqak.model.bean.UserInfoBean;
import com.dalvodor.qakqak.ui.activity.HistoryActivityNew;
import com.dalvodor.qakqak.ui.activity.LoginActivity;
import com.dalvodor.qakqak.ui.base.BaseMVPFragment;
import com.umeng.analytics.MobclickAgent;

import bus.EventBus;

import event.ApiErrorEvent;
import event.LogoutEvent;
import event.UserInfoEvent;
import event.UserInfoUpdatedEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;

import app.presenter.UserPresenter;

import app.contract.PersonalPresenter;
import app.contract.PersonalView;

public class PersonlBlackIpFragment extends BaseMVPFragment<PersonalPresenter, FragmentPersonBlackipBinding>
    implements View.OnClickListener, PersonalView {

  public SimpleDraweeView avatarView;
  public TextView titleView;

  /**
   * Built when the fragment is constructed, so it handles messages on that thread's looper. This
   * is how the worker thread in clearCache gets results back to the views.
   */
  public final Handler handler = new WeakFragmentHandler(this);

  /**
   * Static and holding only a weak reference, so a queued message does not keep the fragment
   * alive; if the fragment is gone, the message is dropped.
   */
  public static class WeakFragmentHandler extends Handler {
    public WeakReference<PersonlBlackIpFragment> fragmentRef;

    public WeakFragmentHandler(PersonlBlackIpFragment fragment) {
      this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
      super.handleMessage(message);
      PersonlBlackIpFragment fragment = fragmentRef.get();
      if (fragment == null) {
        return;
      }
      // what == 1 means the clear succeeded: the label is reset to "0.00M" and made unclickable.
      // Any other value shows the failure toast.
      if (message.what == 1) {
        ToastUtils.showCustomToast(fragment.getString(2131689533));
        fragment.binding.firstLabel.setText("0.00M");
        fragment.binding.firstLabel.setClickable(false);
      } else {
        ToastUtils.showCustomToast(fragment.getString(2131689532));
      }
    }
  }

  @Override
  public int getLayoutId() {
    return 2131492957;
  }

  @Override
  public void restoreState(Bundle savedInstanceState) {
    super.restoreState(savedInstanceState);
    StatusBarUtil.fitStatusBarHeight(binding.avatarImage);
    UserInfoBean userInfo = UserSession.Companion.getInstance().getUserInfo();
    ImageUtils.showResourceImage(2131231090, binding.avatarImage);
    // An id of 0 means no user is stored, so the default avatar set just above stays.
    if (userInfo.getId() != 0) {
      showUserInfo(userInfo);
    }
    // The version name is shown twice, with a "v" prefix in the header and without it in the row.
    binding.secondLabel.setText("v" + AppUtils.getAppVersionName());
    binding.twelfthValue.setText(AppUtils.getAppVersionName());
    if (!TextUtils.isEmpty(AppConfig.oaid)) {
      binding.eighthValue.setText(StringUtils.getStringById(2131689547));
    }
    updateCacheSize();
  }

  @Override
  public void showLoggedOutView() {
    ImageUtils.showResourceImage(2131231090, binding.avatarImage);
    binding.sixthText.setText("点击立即登录");
    binding.eighthValue.setText("立即登录");
  }

  @Override
  public void onUserInfoUpdated(UserInfoBean userInfoBean) {
    showUserInfo(userInfoBean);
    EventBus.getInstance().post(new UserInfoUpdatedEvent());
  }

  /**
   * Clears the session and then posts ApiErrorEvent, which this fragment also receives in
   * onLogoutEvent to reset its avatar and labels. It then posts LogoutEvent for other listeners.
   */
  @Override
  public void onLogout() {
    UserSession.Companion.getInstance().logout();
    binding.eighthValue.setText(StringUtils.getStringById(2131689585));
    EventBus.getInstance().post(new ApiErrorEvent("SettingActivity"));
    EventBus.getInstance().post(new LogoutEvent());
  }

  @Override
  public PersonalPresenter createPresenter() {
    return new UserPresenter();
  }

  /**
   * The label is clickable only when the size is non-zero, so an empty cache cannot be cleared
   * again. If measuring fails, the label keeps its previous text and state.
   */
  public final void updateCacheSize() {
    try {
      double cacheSize = FileSizeUtils.getCacheSize(getContext());
      binding.firstLabel.setClickable(cacheSize != 0);
      binding.firstLabel.setText(FileSizeUtils.formatFileSize(cacheSize));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public FragmentPersonBlackipBinding createBinding(View view) {
    return FragmentPersonBlackipBinding.bind(view);
  }

  public void clearCacheAsync() {
    // Each call starts a new thread, so repeated taps can run several clears at once.
    new Thread(this::clearCache).start();
  }

  /**
   * Runs on the worker thread and never touches views. It sets what to 1 on success or -1 on any
   * exception, and the handler applies the result on the main thread.
   */
  private void clearCache() {
    Message msg = new Message();
    try {
      CacheCleaner.clearAppCache(getContext());
      msg.what = 1;
    } catch (Exception e) {
      e.printStackTrace();
      msg.what = -1;
    }
    handler.sendMessage(msg);
  }

  /**
   * titleView and avatarView must be assigned before bindClickListeners, which calls
   * setOnClickListener on them.
   */
  @Override
  public void onBindingReady(FragmentPersonBlackipBinding binding) {
    super.onBindingReady(binding);
    titleView = binding.fourthText;
    avatarView = binding.avatarImage;
    bindClickListeners();
  }

  public final void bindClickListeners() {
    titleView.setOnClickListener(PersonlBlackIpFragment.this);
    avatarView.setOnClickListener(PersonlBlackIpFragment.this);
    binding.sixthText.setOnClickListener(PersonlBlackIpFragment.this);
    binding.secondValue.setOnClickListener(PersonlBlackIpFragment.this);
    binding.firstLabel.setOnClickListener(PersonlBlackIpFragment.this);
    binding.firstValue.setOnClickListener(PersonlBlackIpFragment.this);
    binding.tenthValue.setOnClickListener(PersonlBlackIpFragment.this);
    binding.seventhValue.setOnClickListener(PersonlBlackIpFragment.this);
    binding.ninthValue.setOnClickListener(PersonlBlackIpFragment.this);
    binding.sixthValue.setOnClickListener(PersonlBlackIpFragment.this);
    binding.eighthValue.setOnClickListener(PersonlBlackIpFragment.this);
    binding.fifthValue.setOnClickListener(PersonlBlackIpFragment.this);
    binding.fifthText.setOnClickListener(PersonlBlackIpFragment.this);
    // Both subscriptions are passed to the base class through addTask and observed on the main
    // thread so the handlers can update views. An ApiErrorEvent switches the page to the
    // logged-out display.
    addTask(
        EventBus.getInstance().toObservable(UserInfoEvent.class).observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onUserInfoEvent));
    addTask(
        EventBus.getInstance().toObservable(ApiErrorEvent.class).observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onLogoutEvent));
  }

  private void onUserInfoEvent(UserInfoEvent userInfoEvent) throws Exception {
    UserInfoBean userInfoBean = userInfoEvent.loginBean.getUserInfo();
    showUserInfo(userInfoBean);
    binding.eighthValue.setText(StringUtils.getStringById(2131689547));
  }

  private void onLogoutEvent(ApiErrorEvent event) throws Exception {
    ImageUtils.showResourceImage(2131231090, binding.avatarImage);
    binding.sixthText.setText(getResources().getString(2131689535));
    binding.eighthValue.setText(StringUtils.getStringById(2131689585));
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.second_value://用户协议
        WebViewLauncher.openUserAgreementPage(getContext());
        break;
      // When logged in this row logs out through the presenter; when logged out it opens the login
      // screen.
      case R.id.eighth_value:
        //退出登录
        if (!TextUtils.isEmpty(AppConfig.oaid)) {
          presenter.exitLogin();
        } else {
          LoginActivity.start3(getContext());
        }

        break;
      case R.id.fifth_text: //第三方共享清单
        WebViewLauncher.openThirdShareListPage(getContext());
        break;
      case R.id.first_value: // 个人信息收集清单
        WebViewLauncher.openPersonalInfoPage(getContext());
        break;
      case R.id.sixth_value://隐私协议
        WebViewLauncher.openPrivacyPolicyPage(getContext());
        break;
      // Both the cache row and its size label start the same background clear.
      case R.id.fifth_value: //清除缓存
      case R.id.first_label:
        clearCacheAsync();
        break;

      case R.id.tenth_value: // 账号注销
        if (!TextUtils.isEmpty(AppConfig.oaid)) {
          WebViewLauncher.openAccountCancelPage(getContext());
        } else {
          LoginActivity.start3(getContext());
        }
        break;
      case R.id.fourth_text: //登陆
      case R.id.title_view: //登陆
      case R.id.avatar_image: //登陆
      case R.id.sixth_text: //登陆
        // These views only open login for a logged-out user; when logged in a tap does nothing.
        if (TextUtils.isEmpty(AppConfig.oaid)) {
          LoginActivity.start3(getContext());
        }
        break;
      case R.id.seventh_value: // 历史观看
        if (!TextUtils.isEmpty(AppConfig.oaid)) {
          HistoryActivityNew.start(getContext());
        } else {
          LoginActivity.start3(getContext());
        }
        break;
      case R.id.eleventh_value: //联系客服
        if (TextUtils.isEmpty(AppConfig.oaid)) {
          LoginActivity.start3(getContext());
        } else {
          if (getContext() != null) {
            WebViewLauncher.openUrlWithTitle(
                getContext(), AppConfig.customerServiceUrl, StringUtils.getStringById(2131689541));
          }
        }
        break;
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Covers show and hide transactions, which do not call onResume or onPause. It reloads user
    // info and keeps the analytics page start and end calls balanced.
    if (!hidden) {
      presenter.getUserInfo();
      MobclickAgent.onPageStart("我的");
    } else {
      MobclickAgent.onPageEnd("我的");
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // The header divider is visible only while the page is paused; onResume hides it again.
    binding.headerDivider.setVisibility(View.VISIBLE);
    MobclickAgent.onPageEnd("我的");
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.getUserInfo();
    binding.headerDivider.setVisibility(View.GONE);
    MobclickAgent.onPageStart("我的");
  }

  public final void showUserInfo(UserInfoBean bean) {
    // The bean is saved into the session before it is rendered, so presenter results and events
    // both update the stored user as well as the views.
    UserSession.Companion.getInstance().saveUserInfo(bean);
    ImageUtils.showImage(bean.getAvatar(), binding.avatarImage);
    binding.sixthText.setText(bean.getNickname());
    binding.eighthValue.setText(StringUtils.getStringById(2131689547));
  }

}
