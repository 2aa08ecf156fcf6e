/*
 * Runs WeChat sign-in as its own screen. When a SessionLogoutEvent arrives, initWechatLogin
 * registers a broadcast receiver for the auth result and sends an auth request through the WeChat
 * SDK. A successful result's code goes to the LoginPresenter as a LoginQuery. The presenter
 * answers through onLoginSuccess, which stores the token and user info, posts UserInfoEvent and
 * closes the screen. The static start guard and the isLaunching flag keep a second copy from
 * opening while one is on top or starting. Every exit except the close icon goes through
 * finishLogin, which can also unwind the stack to MainActivity.
 */
package com.dalvodor.qakqak.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.util.AdRequestCounter;
import app.util.AppConfig;
import app.util.LocaleUtils;
import app.util.ToastUtils;
import app.util.UserSession;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.databinding.ActivityOnekeyLoginBinding;
import com.dalvodor.qakqak.model.bean.LoginBean;
import com.dalvodor.qakqak.model.bean.queryBean.LoginQuery;
import com.dalvodor.qakqak.ui.base.BaseMVPViewBindingActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import uikit.StatusBarUtil;

import bus.EventBus;

import event.ReturnToMainEvent;
import event.SessionLogoutEvent;
import event.UserInfoEvent;
import event.WechatLoginEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.presenter.LoginPresenter;

import app.contract.LoginPresenterContract;
import app.contract.LoginView;

import receiver.WechatAuthReceiver;

import base.BasePresenter;

/**
 * Acts as both the click listener for its own close icon and the LoginView that the presenter
 * created in createPresenter reports to.
 */
public class OneKeyLoginActivity extends BaseMVPViewBindingActivity<LoginPresenterContract, ActivityOnekeyLoginBinding> implements View.OnClickListener, LoginView
{
    /**
     * Holds the receiver that initWechatLogin registered most recently. It stays null until the
     * first call.
     */
    public WechatAuthReceiver wxReceiver;

    /**
     * Starts true and is cleared by the auth receiver just before the login request is sent. Only
     * onResume reads it.
     */
    public boolean needRedirect = true;

    /**
     * Static setter used from the anonymous receiver inside initWechatLogin to reach this
     * instance's field.
     */
    public static void setNeedRedirect(OneKeyLoginActivity onekeylogin, boolean needRedirect)
    {
        onekeylogin.needRedirect = needRedirect;
    }

    /**
     * Gives the anonymous receiver the presenter, which it then casts to LoginPresenterContract to
     * call doLogin.
     */
    public static BasePresenter getPresenter(OneKeyLoginActivity onekeylogin)
    {
        return onekeylogin.presenter;
    }

    /**
     * Passes the event's success flag on as needAbroad. A successful WeChat event can therefore
     * unwind to MainActivity when AppConfig.isBindPhone is set.
     */
    private void onWechatLoginEvent(WechatLoginEvent wechatAuthEvent) throws Exception
    {
        finishLogin(wechatAuthEvent.success);
    }

    /**
     * In this file, a session logout event is the only trigger that starts a WeChat login.
     */
    private void onLogoutEvent(SessionLogoutEvent logoutEvent) throws Exception
    {
        initWechatLogin();
    }

    /**
     * Static so that start can see it before any instance exists. start sets it and onCreate
     * clears it, so a second start call in between is ignored.
     */
    public static boolean isLaunching = false;

    public static void start(Context context)
    {
        // Returns early when the top activity is this screen or LoginActivity, so two login
        // screens are never stacked by this method.
        if (ActivityUtils.getTopActivity() != null && ActivityUtils.getTopActivity() instanceof OneKeyLoginActivity || ActivityUtils.getTopActivity() instanceof LoginActivity)
        {
            return;
        }
        if (isLaunching)
        {
            return;
        }
        isLaunching = true;
        context.startActivity(new Intent(context, OneKeyLoginActivity.class));
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_onekey_login;
    }

    @Override
    public void onVerifyCodeSent()
    {

    }

    @Override
    public void onVerifyCodeFailed()
    {
        ToastUtils.showCustomToast(getResources().getString(R.string.verification_code_error));
    }

    @Override
    public void onLoginSuccess(LoginBean bean)
    {
        // The token goes into AppConfig.oaid first. SettingActivity treats a non-empty oaid as the
        // logged-in state, so it must be set before UserInfoEvent is posted.
        AppConfig.oaid = bean.getTokenInfo().getToken();

        UserSession.Companion.getInstance().setToken(AppConfig.oaid);
        UserSession.Companion.getInstance().saveUserInfo(bean.getUserInfo());
        EventBus.getInstance().post(new UserInfoEvent(bean));
        new AdRequestCounter().refresh();
        // Passes false, so a normal login never triggers the return-to-main unwinding in
        // finishLogin.
        finishLogin(false);
        ToastUtils.showCustomToast(getResources().getString(R.string.login_success));
    }

    @Override
    public void onLoginFailed()
    {
        ToastUtils.showCustomToast(getResources().getString(R.string.login_fail));
    }

    @Override
    public void initViews()
    {
        super.initViews();
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.fitStatusBarHeight(binding.imageView1);
        binding.imageView1.setOnClickListener(this);
        // Both subscriptions are registered through addTask and delivered on the main thread,
        // because their handlers touch views and finish the activity.
        addTask(EventBus.getInstance().toObservable(WechatLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onWechatLoginEvent));
        addTask(EventBus.getInstance().toObservable(SessionLogoutEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLogoutEvent));
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Passes true, so backing out while AppConfig.isBindPhone is set posts ReturnToMainEvent
        // and finishes back to MainActivity.
        finishLogin(true);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.imageView1)
        {
            // The close icon finishes directly and skips finishLogin, so no ad-counter refresh or
            // main-screen unwinding happens here.
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Re-applies the app's chosen locale after a configuration change, which would otherwise
        // bring back the system language.
        LocaleUtils.setAppLocale(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Clears the launch guard once the screen exists, so a later start call can open it again.
        isLaunching = false;
    }

    @Override
    public void onDestroy()
    {
        if (wxReceiver != null)
        {
            // Unregisters the last receiver set by initWechatLogin. Without this, the registration
            // would outlive the activity.
            unregisterReceiver(wxReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Page-end and pause analytics calls, paired with the start and resume calls in onResume.
        MobclickAgent.onPageEnd("一键登录");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("一键登录");
        MobclickAgent.onResume(this);
        if (needRedirect)
        {
            List<Activity> activities = ActivityUtils.getActivityList();
            if (activities != null && activities.size() > 0)
            {
                for (Activity activity : activities)
                {

                }
            }
        }
    }

    @Override
    public LoginPresenterContract createPresenter()
    {
        return new LoginPresenter();
    }

    /**
     * Hides the progress bar, then posts finish to that view's queue so it runs after the current
     * message. With no binding it finishes at once. When both AppConfig.isBindPhone and needAbroad
     * are true, it posts ReturnToMainEvent and finishes every activity above MainActivity. The
     * false argument to finishToActivity keeps MainActivity itself open. The flag is then cleared,
     * so the unwinding happens once per set.
     */
    public final void finishLogin(boolean needAbroad)
    {
        if (binding != null)
        {
            binding.progressBar.setVisibility(View.GONE);
        }
        if (binding != null)
        {
            binding.progressBar.post(this::finish);
        } else
        {
            finish();
        }
        new AdRequestCounter().refresh();
        if (AppConfig.isBindPhone && needAbroad)
        {
            EventBus.getInstance().post(new ReturnToMainEvent());
            ActivityUtils.finishToActivity(MainActivity.class, false);
            AppConfig.isBindPhone = false;
        }
    }

    public void initWechatLogin()
    {
        // AppConfig.homeUrl is passed as the app id to both createWXAPI and registerApp.
        final IWXAPI api = WXAPIFactory.createWXAPI(this, AppConfig.homeUrl, true);
        api.registerApp(AppConfig.homeUrl);
        // Each call replaces the receiver of the call before, and onDestroy drops the last one.
        if (wxReceiver != null)
        {
            unregisterReceiver(wxReceiver);
        }
        wxReceiver = new WechatAuthReceiver()
        {
            @Override
            public void onAuthResult(Context context, Intent intent)
            {
                // Counts as success only when the isSuccess extra exists and is true. The auth
                // code is then read from the code extra.
                if (intent.hasExtra("isSuccess") && intent.getBooleanExtra("isSuccess", false))
                {
                    LoginQuery loginQuery = new LoginQuery("wechatAuth");
                    LoginQuery.WechatAuthParam authParam = new LoginQuery.WechatAuthParam(AppConfig.homeUrl,
                            intent.getStringExtra("code"));
                    loginQuery.setWechatAuthParam(authParam);
                    // Clears needRedirect before the presenter call. The result arrives later
                    // through onLoginSuccess or onLoginFailed.
                    setNeedRedirect(OneKeyLoginActivity.this, false);
                    ((LoginPresenterContract) getPresenter(OneKeyLoginActivity.this)).doLogin(loginQuery);
                } else
                {
                    ToastUtils.showCustomToast(getResources().getString(R.string.login_fail));
                }
            }
        };
        // Listens for the WXChangeReceiver action at priority 1000. RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps from reaching it.
        IntentFilter wxFilter = new IntentFilter("WXChangeReceiver");
        wxFilter.setPriority(1000);
        registerReceiver(wxReceiver, wxFilter, RECEIVER_NOT_EXPORTED);
        IWXAPI api1 = WXAPIFactory.createWXAPI(this, AppConfig.homeUrl, false);
        api1.registerApp(AppConfig.homeUrl);
        // Checks the package name of the WeChat app. If WeChat is missing, it shows a toast and
        // returns, leaving the receiver registered until the next call or onDestroy.
        if (!AppUtils.isAppInstalled("com.tencent.mm"))
        {
            ToastUtils.showCustomToast(getResources().getString(R.string.wechat_uninstalled));
            return;
        }
        // Builds the SendAuth request with the user-info scope and a fixed state string. The reply
        // is read by the receiver registered above.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login_state";
        api1.sendReq(req);
    }

    @Override
    public ActivityOnekeyLoginBinding createBinding(View view)
    {
        return ActivityOnekeyLoginBinding.bind(view);
    }
}
