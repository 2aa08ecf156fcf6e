/*
 * Runs login by SMS code or by WeChat authorization and shows the results through the LoginView
 * callbacks that LoginPresenter calls. Text watchers keep phoneValid and codeValid current, and
 * these two flags gate the send-code and login controls. Before a code is sent, the network, the
 * agreement box, a running countdown and a rate limit are checked; after the presenter reports the
 * code was sent, a background thread drives a 60-second countdown through CountdownHandler. WeChat
 * login registers a broadcast receiver and sends a SendAuth request, then turns the returned code
 * into a login query. A successful login stores the token and user info, posts UserInfoEvent and
 * closes the screen.
 */
package com.dalvodor.qakqak.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import org.jetbrains.annotations.NotNull;

import app.presenter.LoginPresenter;
import app.util.AdRequestCounter;
import app.util.AppConfig;
import app.util.ToastUtils;
import app.util.UserSession;
import app.util.WebViewLauncher;

import com.blankj.utilcode.util.SpanUtils;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.databinding.ActivityLoginBinding;
import com.dalvodor.qakqak.model.bean.LoginBean;
import com.dalvodor.qakqak.model.bean.queryBean.LoginQuery;
import com.dalvodor.qakqak.ui.base.BaseMVPViewBindingActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import dialog.ConfirmDialog;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import uikit.StatusBarUtil;

import bus.EventBus;

import event.CloseEvent;
import event.ReturnToMainEvent;
import event.UserInfoEvent;

import app.contract.LoginPresenterContract;
import app.contract.LoginView;

import receiver.WechatAuthReceiver;

/**
 * 用户登录界面
 */
public class LoginActivity extends BaseMVPViewBindingActivity<LoginPresenterContract, ActivityLoginBinding> implements View.OnClickListener, LoginView {
    /**
     * These fields alias binding views under other names: backButton is avatarImage,
     * sendCodeButton is passwordLabel and agreementText is subtitleText. They stay null until
     * onBindingReady.
     */
    public ImageView backButton;
    public TextView sendCodeButton;
    public TextView agreementText;

    /**
     * Set by startCountdown and cleared by the handler's 1000 message; while it is true, no new
     * code can be sent and passwordLabel stays disabled.
     */
    public boolean counting = false;
    public boolean phoneValid = false;
    public boolean codeValid = false;
    public Thread countdownThread;
    public Handler handler;
    /**
     * Seconds left in the countdown. The countdown thread decrements it, the handler reads it on
     * its looper thread, and it is reset to 60 when the countdown ends.
     */
    public int countdownSeconds = 60;
    public WechatAuthReceiver wechatReceiver;
    /**
     * Together with lastSendTime, this allows three sends and then refuses more until five minutes
     * have passed since the first send; see sendVerifyCode.
     */
    public int sendCount = 0;  // 发送次数
    public long lastSendTime = 0;  // 首次发送时间
    // 启动该Activity
    public static void start3(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 固定字体缩放比例
     */
    @Override
    public void attachBaseContext(Context newBase) {
        Resources res = newBase.getResources();
        Configuration config = res.getConfiguration();
        // Forcing fontScale to 1 makes text sizes on this screen ignore the system font-size
        // setting.
        config.fontScale = 1;

        Context ctx = newBase.createConfigurationContext(config);
        super.attachBaseContext(ctx);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public ActivityLoginBinding createBinding(@NonNull View view) {
        return ActivityLoginBinding.bind(view);
    }

    @Override
    public void onBindingReady(ActivityLoginBinding binding) {
        super.onBindingReady(binding);

        backButton = binding.avatarImage;
        sendCodeButton = binding.passwordLabel;
        agreementText = binding.subtitleText;
        // Stays disabled until a valid phone number is typed; the accountInput watcher turns it
        // on.
        sendCodeButton.setEnabled(false);

        // The listeners use the aliased views assigned above, so this call must come after those
        // assignments.
        bindListeners();
    }

    @Override
    public void initViews() {
        super.initViews();

        StatusBarUtil.setImmersive(this);
        StatusBarUtil.fitStatusBarHeight(backButton);

        // In autoplay, two clickable links (user service, then privacy agreement) follow the agree
        // prefix; otherwise a single service link comes before the prefix.
        if (AppConfig.isAutoPlay) {
            SpanUtils.with(agreementText)
                    .append(getResources().getString(R.string.agree_prefix))
                    .append(getResources().getString(R.string.user_service))
                    .setClickSpan(ColorUtils.getColor(R.color.p_green_accent), false, v -> onUserAgreementClick(v))
                    .append(getResources().getString(R.string.connect))
                    .append(getResources().getString(R.string.privacy_agreement))
                    .setClickSpan(ColorUtils.getColor(R.color.p_green_accent), false, v -> onPrivacyPolicyClick(v))
                    .create();
        } else {
            SpanUtils.with(agreementText)
                    .append(getResources().getString(R.string.user_service))
                    .setClickSpan(ColorUtils.getColor(R.color.p_green_accent), false, v -> onServiceAgreementClick(v))
                    .append(getResources().getString(R.string.agree_prefix))
                    .create();
        }

        // 去掉系统默认点击视图背景色
        agreementText.setHighlightColor(ColorUtils.getColor(R.color.page_bg));

        // Both flags start false, so the login control starts disabled.
        updateLoginButton();

        // Widens the agreement checkbox's touch area by 30dp.
        ClickUtils.expandClickArea(binding.rememberCheckBox, SizeUtils.dp2px(30.0F));
    }

    @Override
    @NotNull
    public LoginPresenterContract createPresenter() {
        return new LoginPresenter();
    }

    // 用户协议
    private void onUserAgreementClick(View v) {
        WebViewLauncher.openUserAgreementPage(this);
    }

    // 隐私政策
    private void onPrivacyPolicyClick(View v) {
        WebViewLauncher.openPrivacyPolicyPage(this);
    }

    // 服务协议
    private void onServiceAgreementClick(View v) {
        WebViewLauncher.openUserAgreementPage(this);
    }

    /**
     * Runs after the ConfirmDialog is accepted. It checks the box so that later checkAgreed calls
     * pass, then resumes the login method the user had picked.
     */
    private void continueAfterAgreement(boolean wechatLogin) {
        binding.rememberCheckBox.setChecked(true);
        if (wechatLogin) {
            startWechatLogin();
        } else {
            loginByPhone();
        }
    }

    /**
     * A no-argument Handler runs on the looper of the thread that builds it, and startCountdown
     * builds it, so that call must come from the main thread for these view updates. Message 1001
     * shows the seconds left and keeps the button off. Message 1000 restores the label and
     * re-enables the button only for input of at least 11 characters starting with 1, then resets
     * the countdown state.
     */
    public class CountdownHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            try {
                switch (msg.what) {
                    case 1001:
                        binding.passwordLabel.setText(countdownSeconds + "s");
                        binding.passwordLabel.setEnabled(false);
                        break;
                    case 1000:
                        binding.passwordLabel.setText(getResources().getString(R.string.send_verify_code));
                        binding.passwordLabel.setEnabled(binding.accountInput.getText().length() >= 11
                                && binding.accountInput.getText().toString().startsWith("1"));
                        countdownSeconds = 60;
                        counting = false;
                        countdownThread = null;
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void loginByPhone() {
        // The code goes in as the first PhoneParam argument and the phone number as the second,
        // both trimmed.
        LoginQuery loginQuery = new LoginQuery("phoneCode");
        loginQuery.setPhoneParam(new LoginQuery.PhoneParam(binding.passwordInput.getText().toString().trim(), binding.accountInput.getText().toString().trim()));
        presenter.doLogin(loginQuery);
    }

    public void startCountdown() {
        counting = true;
        // Each countdown gets a new handler and a new thread; the 1000 branch drops the thread
        // reference.
        handler = new LoginActivity.CountdownHandler();
        countdownThread = new Thread(() -> runCountdown());
        countdownThread.start();
    }

    /**
     * Starting from 60, it posts 1001 to show 60s, sleeps one second and drops to 59, and so on
     * until 1s is shown and the value reaches 0. The loop then ends and 1000 resets the button.
     * Clearing counting also ends the loop, once the current sleep is over.
     */
    private void runCountdown() {
        while (countdownSeconds > 0 && counting) {
            handler.sendEmptyMessage(1001);
            if (countdownSeconds <= 0) break;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            countdownSeconds--;
        }
        handler.sendEmptyMessage(1000);
    }

    public final void requestPermissionAndValidate() {
        // The network check is asynchronous; its Boolean result goes to validateAndSendCode as
        // isGranted.
        com.blankj.utilcode.util.NetworkUtils.isAvailableAsync(b -> validateAndSendCode(b));
    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast: no network,
     * the agreement box unchecked in autoplay, a countdown still running, then an invalid phone
     * number.
     */
    private void validateAndSendCode(Boolean isGranted) {
        if (!isGranted) {
            ToastUtils.showCustomToast(getResources().getString(R.string.agree_license));
            return;
        }

        if (AppConfig.isAutoPlay && binding != null) {
            if (!binding.rememberCheckBox.isChecked()) {
                ToastUtils.showCustomToast(getResources().getString(R.string.please_agreement));
                return;
            }
        }
        if (counting) {
            ToastUtils.showCustomToast(getResources().getString(R.string.resend_code_hint));
            return;
        }
        if (!phoneValid) {
            ToastUtils.showCustomToast(getResources().getString(R.string.incorrect_phone));
            return;
        }
        sendVerifyCode();
    }

    /**
     * The first call records the time and sets the count to 1, and the second and third raise it
     * to 3. A fourth call within 300000 ms (5 minutes) of the first is refused. After 5 minutes,
     * the count and time reset to 0 and this send goes ahead without being counted, so the next
     * call opens a new window. The count rises before the request is made, whatever its outcome.
     */
    public void sendVerifyCode() {
        // 如果是第一次发送短信，记录发送时间
        if (sendCount == 0) {
            lastSendTime = System.currentTimeMillis();
        }
        // 判断是否超过限制次数
        if (sendCount < 3) {
            sendCount++;
        } else {
            // 判断距离首次发送是否超过5分钟
            if (System.currentTimeMillis() - lastSendTime < 300000) {
                ToastUtils.showCustomToast(getResources().getString(R.string.send_code_limit_hint));
                return;
            } else {
                // 超过5分钟，重置计数器和发送时间
                sendCount = 0;
                lastSendTime = 0;
            }
        }
        if (binding == null) {
            return;
        }
        // Moves focus to the code field so the user can type the code as soon as it arrives.
        binding.passwordInput.requestFocus();

        presenter.getVerifyCode(binding.accountInput.getText().toString().trim());
    }

    @Override
    public void onVerifyCodeSent() {
        // The countdown starts only after the presenter reports that the code was sent, not when
        // it was requested.
        startCountdown();
        ToastUtils.showCustomToast(getResources().getString(R.string.verify_code_sent));
    }

    @Override
    public void onVerifyCodeFailed() {
        ToastUtils.showCustomToast(getResources().getString(R.string.verification_code_error));
    }

    @Override
    public void onLoginSuccess(@NotNull LoginBean loginBean) {
        // The token is kept both in AppConfig.oaid and in UserSession.
        AppConfig.oaid = loginBean.getTokenInfo().getToken();
        UserSession.Companion.getInstance().setToken(AppConfig.oaid);
        UserSession.Companion.getInstance().saveUserInfo(loginBean.getUserInfo());
        EventBus.getInstance().post(new UserInfoEvent(loginBean));

        AdRequestCounter adCounter = new AdRequestCounter();
        // AdRequestCounter is refreshed both here after login and when the screen is left through
        // avatarImage.
        adCounter.refresh();

        ToastUtils.showCustomToast(getResources().getString(R.string.toast_login_succeeded));
        finish();
    }

    @Override
    public void onLoginFailed() {
        ToastUtils.showCustomToast(getResources().getString(R.string.toast_login_fail));
    }

    public final void bindListeners() {
        backButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);

        binding.eyeImage.setOnClickListener(this);

        // 手机号码登录
        binding.titleText.setOnClickListener(this);

        binding.accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Valid means at least 11 characters starting with 1; the send button also stays
                // off while a countdown runs.
                phoneValid = !TextUtils.isEmpty(s.toString()) && s.toString().length() >= 11 && s.toString().startsWith("1");
                binding.passwordLabel.setEnabled(phoneValid && !counting);
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Six or more characters count as a complete code.
                codeValid = !TextUtils.isEmpty(s.toString()) && s.toString().length() >= 6;
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatarImage:
                // finish only schedules the activity to close, so the steps after it still run.
                EventBus.getInstance().post(new CloseEvent());
                finish();

                AdRequestCounter adCounter = new AdRequestCounter();
                adCounter.refresh();

                // 绑定手机号码之后返回首页
                if (AppConfig.isBindPhone) {
                    EventBus.getInstance().post(new ReturnToMainEvent());
                    // With false for including itself, MainActivity stays open and every activity
                    // above it is finished.
                    com.blankj.utilcode.util.ActivityUtils.finishToActivity(MainActivity.class, false);
                }
                // 恢复状态
                AppConfig.isBindPhone = false;
                break;
            case R.id.passwordLabel:
                requestPermissionAndValidate();
                break;
            case R.id.imageView1:// 微信登录
                // checkAgreed returns true when login must wait for agreement, so the break skips
                // starting it.
                if (checkAgreed(true)) {
                    break;
                }
                startWechatLogin();
                break;
            case R.id.login_title_text:// 手机号登录
                if (checkAgreed(false)) {
                    break;
                }
                loginByPhone();
                break;
        }
    }

    /**
     * Returns true to stop the caller. With the box unchecked, autoplay only shows a toast;
     * otherwise a ConfirmDialog offers to continue through continueAfterAgreement. A null binding
     * returns false and lets the caller go on.
     */
    public final boolean checkAgreed(boolean isWechatLogin) {
        if (binding == null) {
            return false;
        }
        if (!binding.rememberCheckBox.isChecked()) {
            if (AppConfig.isAutoPlay) {
                ToastUtils.showCustomToast(getResources().getString(R.string.please_agreement));
            } else {
                new ConfirmDialog(this, () -> continueAfterAgreement(isWechatLogin)).show();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("登录");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver left by the latest startWechatLogin before the activity is torn
        // down.
        if (wechatReceiver != null) {
            unregisterReceiver(wechatReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getInstance().post(new CloseEvent());
    }

    // 更新登录按钮的状态
    public final void updateLoginButton() {
        // Login is enabled only when both the phone number and the code pass their checks.
        binding.titleText.setEnabled(phoneValid && codeValid);
    }

    /**
     * 开始微信登录
     * 动态注册广播，用于接收登录回调
     */
    public void startWechatLogin() {
        // 注册微信api
        IWXAPI api;
        // The WeChat app id is read from AppConfig.lastVideoId.
        String appId = AppConfig.lastVideoId;
        api = WXAPIFactory.createWXAPI(this, appId, true);
        api.registerApp(appId);

        // Each call replaces the receiver of the call before, and onDestroy drops the last one.
        if (wechatReceiver != null) {
            unregisterReceiver(wechatReceiver);
        }
        wechatReceiver = new WechatAuthReceiver() {
            @Override
            public void onAuthResult(Context context, Intent intent) {
                System.out.println();
                // Only an isSuccess extra that is present and true counts as success; a missing
                // extra leads to the failure toast.
                if (intent.hasExtra("isSuccess") && intent.getBooleanExtra("isSuccess", false)) {// 登录成功
                    LoginQuery loginQuery = new LoginQuery("wechatAuth");
                    // The authorization code from the broadcast is sent, together with the app id,
                    // as a wechatAuth login.
                    loginQuery.setWechatAuthParam(new LoginQuery.WechatAuthParam(AppConfig.lastVideoId, intent.getStringExtra("code")));

                    // 发送请求
                    presenter.doLogin(loginQuery);
                } else {
                    ToastUtils.showCustomToast(getResources().getString(R.string.toast_login_fail));
                }
            }
        };
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out; the priority only matters
        // for ordered broadcasts.
        IntentFilter filter = new IntentFilter("WXChangeReceiver");
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        registerReceiver(wechatReceiver, filter, RECEIVER_NOT_EXPORTED);

        IWXAPI wxapi = WXAPIFactory.createWXAPI(LoginActivity.this, appId, false);
        wxapi.registerApp(appId);
        // The receiver is already registered at this point; finishing when WeChat is missing lets
        // onDestroy unregister it.
        if (!com.blankj.utilcode.util.AppUtils.isAppInstalled("com.tencent.mm")) { // 未安装微信
            ToastUtils.showCustomToast(getResources().getString(R.string.No_installed_wechat));
            finish();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";// 应用授权作用域
        req.state = "login_state";// 授权请求后原样带回的状态值
        wxapi.sendReq(req);
    }
}
