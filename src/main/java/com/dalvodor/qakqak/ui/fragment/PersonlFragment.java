/*
 * Shows the signed-in user's profile (avatar, nickname, score and VIP status) and sends taps on
 * profile entries to login, purchase records, history, settings, contacts or the recharge page.
 * User data reaches bindUserInfo from three places: the cached UserSession copy in restoreState,
 * the presenter callback onUserInfoLoaded, and UserInfoEvent posts on the event bus; bindUserInfo
 * writes each accepted user back into UserSession. onBindingReady must assign the four view fields
 * before setScore and bindListeners run, because both dereference them. updateLoginState and an
 * ApiErrorEvent reset the screen to the logged-out look with a zero score. The presenter is asked
 * again on init, when the fragment is shown, and on resume while it is MainActivity's current
 * fragment.
 */
package com.dalvodor.qakqak.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppConfig;
import app.util.ImageUtils;
import app.util.LocaleUtils;
import app.util.ToastUtils;
import app.util.UserSession;
import app.util.WebViewLauncher;

import com.blankj.utilcode.util.NetworkUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.databinding.FragmentPersonBinding;
import com.dalvodor.qakqak.model.bean.UserInfoBean;
import com.dalvodor.qakqak.ui.activity.HistoryActivityNew;
import com.dalvodor.qakqak.ui.activity.LoginActivity;
import com.dalvodor.qakqak.ui.activity.MainActivity;
import com.dalvodor.qakqak.ui.activity.SettingActivity;
import com.dalvodor.qakqak.ui.base.BaseMVPFragment;
import com.umeng.analytics.MobclickAgent;

import app.presenter.UserInfoPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import uikit.StatusBarUtil;

import bus.EventBus;

import contact.ContactHelper;

import event.ApiErrorEvent;
import event.UserInfoUpdatedEvent;
import event.UserInfoEvent;

import app.contract.PersonalView2;
import app.contract.UserInfoListener;

/**
 * personal info
 */
public class PersonlFragment extends BaseMVPFragment<PersonalView2, FragmentPersonBinding>
        implements View.OnClickListener, UserInfoListener {

    /**
     * Aliases onto binding views, assigned in onBindingReady; they are null before that call, so
     * setScore and bindListeners must not run earlier.
     */
    public ImageView avatarView;
    public TextView scoreView;
    public TextView loginTipView;
    public SimpleDraweeView floatingAvatar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person;
    }


    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        StatusBarUtil.fitStatusBarHeight(avatarView);
        // AppConfig.isAutoPlay picks the layout variant: when set, infoGroup is hidden; otherwise
        // infoGroup and fifthText, the contacts entry handled in onClick, are shown.
        if (AppConfig.isAutoPlay) {
            binding.infoGroup.setVisibility(View.GONE);
        } else {
            binding.infoGroup.setVisibility(View.VISIBLE);
            binding.fifthText.setVisibility(View.VISIBLE);
        }
        // The default icon goes first, so the stored user's avatar replaces it.
        ImageUtils.showResourceImage(R.drawable.user_icon, binding.avatarImage);
        // An id of 0 means no stored user, so the logged-out defaults stay on screen until the
        // presenter answers.
        UserInfoBean userInfoFromHttp = UserSession.Companion.getInstance().getUserInfo();
        if (userInfoFromHttp.getId() !=0) {
            bindUserInfo(userInfoFromHttp);
        }
    }

    @Override
    public void initPresenter() {
        super.initPresenter();

        // Requests fresh user info as soon as the presenter exists, so the cached values from
        // restoreState are replaced quickly.
        presenter.getUserInfo();
    }
    /**
     * update login state
     */
    @Override
    public void updateLoginState() {
        // Resets to the logged-out look: default icon, a login prompt whose text depends on
        // isAutoPlay, both VIP views hidden and a score of 0.
        ImageUtils.showResourceImage(R.drawable.user_icon, binding.avatarImage);
        if (AppConfig.isAutoPlay) {
            binding.sixthText.setText("点击立即登录");
        } else {
            binding.sixthText.setText("\u0628\u06d0\u0633\u0649\u067e \u062a\u0649\u0632\u0649\u0645\u0644\u0649\u062a\u0649\u06ad");
        }
        binding.eighthText.setVisibility(View.GONE);
        binding.secondIcon.setVisibility(View.GONE);
        setScore(0);
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean data) {
        // UserInfoUpdatedEvent is posted even when bindUserInfo skipped the data because it was
        // null or had id 0.
        bindUserInfo(data);
        EventBus.getInstance().post(new UserInfoUpdatedEvent());
    }

    @Override
    public PersonalView2 createPresenter() {
        return new UserInfoPresenter();
    }

    /**
     * Runs from onBindingReady after the view fields are set; both bus subscriptions are
     * registered through addTask and observed on the main thread because their handlers touch
     * views.
     */
    public final void bindListeners() {
        avatarView.setOnClickListener(this);
        loginTipView.setOnClickListener(this);
        floatingAvatar.setOnClickListener(this);
        binding.sixthText.setOnClickListener(this);
        binding.fifthText.setOnClickListener(this);
        binding.firstText.setOnClickListener(this);
        binding.thirdText.setOnClickListener(this);
        binding.seventhText.setOnClickListener(this);

        // thirdIcon and seventhText share one branch in onClick; both open settings.
        binding.thirdIcon.setOnClickListener(this);
        // A UserInfoEvent posted elsewhere in the app, for example after a login, refreshes this
        // screen without a new request.
        addTask(EventBus.getInstance()
                .toObservable(UserInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserInfoEvent));
        addTask(EventBus.getInstance()
                .toObservable(ApiErrorEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginStatusEvent));
    }


    private void onUserInfoEvent(UserInfoEvent event) throws Exception {
        // A null user inside the event is ignored by bindUserInfo, leaving the screen unchanged.
        bindUserInfo(event.loginBean.getUserInfo());
    }

    private void onLoginStatusEvent(ApiErrorEvent event) throws Exception {
        // Same reset as the non-autoplay branch of updateLoginState, but it uses the fixed prompt
        // text whatever isAutoPlay says.
        ImageUtils.showResourceImage(R.drawable.user_icon, binding.avatarImage);
        binding.sixthText.setText("\u0628\u06d0\u0633\u0649\u067e \u062a\u0649\u0632\u0649\u0645\u0644\u0649\u062a\u0649\u06ad");
        binding.eighthText.setVisibility(View.GONE);
        binding.secondIcon.setVisibility(View.GONE);
        setScore(0);

    }

    public final void setScore(int value) {
        // The value fills the placeholder in the home_renminbi format string, so setScore(25)
        // shows that resource's text with 25 inserted.
        scoreView.setText(String.format(getResources().getString(R.string.home_renminbi), value));
    }

    public final void bindUserInfo(UserInfoBean userInfo) {
        // Null or id 0 users leave the screen untouched; accepted users are saved to UserSession
        // first, so the copy that restoreState reads next time matches the screen.
        if(userInfo == null || userInfo.getId()==0){
            return;
        }
        UserSession.Companion.getInstance().saveUserInfo(userInfo);
        // An empty avatar keeps the image already shown, which is the default icon set in
        // restoreState or a reset.
        if(!TextUtils.isEmpty(userInfo.getAvatar())){
            ImageUtils.showImage(userInfo.getAvatar(), binding.avatarImage);
        }
        binding.sixthText.setText(userInfo.getNickname());
        // Negative scores are shown as 0.
        setScore(userInfo.getScore() < 0 ? 0 : userInfo.getScore());

        // No VIP end date hides both VIP views. With a date, a remaining-day count of 0 or less
        // hides the badge and shows the absolute count in red, so -3 shows 3. A positive count
        // shows the badge and the end date, reordered by reverseDateOrder, in yellow.
        if(TextUtils.isEmpty(userInfo.getVipEndDay())){
            binding.secondIcon.setVisibility(View.GONE);
            binding.eighthText.setVisibility(View.GONE);

        }else {
            if(userInfo.getVipRemainingDay()<=0){
                binding.secondIcon.setVisibility(View.GONE);
                binding.eighthText.setVisibility(View.VISIBLE);
                binding.eighthText.setText(" \u0626\u06d5\u0632\u0627\u0644\u0649\u0642 \u06cb\u0627\u0642\u062a\u0649 \u062a\u0648\u0634\u0642\u0649\u0644\u0649 " +Math.abs(userInfo.getVipRemainingDay())+" \u0643\u06c8\u0646 \u0628\u0648\u0644\u062f\u0649 ");
                binding.eighthText.setTextColor(getResources().getColor(R.color.red));
            }else {
                binding.secondIcon.setVisibility(View.VISIBLE);
                binding.eighthText.setVisibility(View.VISIBLE);
                binding.eighthText.setText("\u0626\u06d5\u0632\u0627\u0644\u0649\u0642 \u06cb\u0627\u0642\u062a\u0649:"+reverseDateOrder(userInfo.getVipEndDay()));
                binding.eighthText.setTextColor(getResources().getColor(R.color.yellowText));
            }

        }
    }
    /**
     * Splits on hyphens and reverses the three fields, so "a-b-c" becomes "c-b-a"; any other field
     * count returns the input unchanged.
     */
    public static String reverseDateOrder(String input) {
        // 按照连字符分割日期字符串为年、月、日数组
        String[] parts = input.split("-");

        // 确保输入格式正确
        if (parts.length != 3) {
            return input; // 返回原始字符串
        }

        // 反转数组顺序并重新组合为字符串
        return parts[2] + "-" + parts[1] + "-" + parts[0];
    }
    @Override
    public void onBindingReady(FragmentPersonBinding binding) {
        super.onBindingReady(binding);

        // Maps the generic binding names onto the fields that setScore and bindListeners use, then
        // sets a zero score before any user data arrives.
        avatarView = binding.firstIcon;
        scoreView = binding.secondText;
        loginTipView = binding.fourthText;
        floatingAvatar = binding.avatarImage;
        setScore(0);
        bindListeners();
    }

    @Override
    public void onClick(View v) {
        // An empty AppConfig.oaid is treated as logged out. The avatar and nickname open login
        // only in that case, and the purchase record, history and contacts entries go to login
        // instead of their page. Settings and recharge don't check it.
        switch (v.getId()) {
            case R.id.avatar_image:
            case R.id.sixth_text:
                if (TextUtils.isEmpty(AppConfig.oaid)) {
                    LoginActivity.start3(getContext());
                }
                break;
            case R.id.first_text:
                if (!TextUtils.isEmpty(AppConfig.oaid)) {
                    WebViewLauncher.openPage(getContext(), AppConfig.buyRecordUrl, getResources().getString(R.string.home_buyrecord), "购买记录");
                } else {
                    LoginActivity.start3(getContext());
                }
                break;
            case R.id.third_icon:
            case R.id.seventh_text:
                SettingActivity.start(getContext());
                break;
            case R.id.third_text:
                if (!TextUtils.isEmpty(AppConfig.oaid)) {
                    HistoryActivityNew.start(getContext());
                } else {
                    LoginActivity.start3(getContext());
                }
                break;
            case R.id.fifth_text:
                if (TextUtils.isEmpty(AppConfig.oaid)) {
                    LoginActivity.start3(getContext());
                } else {
                    // ContactHelper needs a context, and getContext() is null while the fragment
                    // is detached.
                    if(getContext()!=null){
                        ContactHelper.Companion.open(getContext());
                    }

                }
                break;
            case R.id.fourth_text:
                // The recharge page opens only if an asynchronous network check passes; otherwise
                // a toast shows the permission_location_prompt string.
                NetworkUtils.isAvailableAsync(granted -> {
                    if (granted) {
                        WebViewLauncher.openUrlWithTitleAndPage(getContext(), AppConfig.vipRechargeUrl, "", "我的-充值中心");
                    } else {
                        ToastUtils.showCustomToast(getString(R.string.permission_location_prompt));
                    }
                });
                break;

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Switching tabs hides and shows this fragment without pausing it, so the refetch and the
        // paired analytics page start and end calls happen here as well.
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
        // headerDivider is visible while paused and hidden again in onResume.
        binding.headerDivider.setVisibility(View.VISIBLE);
        MobclickAgent.onPageEnd("我的");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume also fires when another fragment is current in MainActivity; the refetch runs
        // only when this fragment is the current one.
        if (getActivity() != null && ((MainActivity) getActivity()).currentFragment instanceof PersonlFragment) {
            presenter.getUserInfo();
        }
        binding.headerDivider.setVisibility(View.GONE);
        MobclickAgent.onPageStart("我的");
        LocaleUtils.applyDefaultLocale();
    }

    @Override
    public FragmentPersonBinding createBinding(View view) {
        return FragmentPersonBinding.bind(view);
    }
}
