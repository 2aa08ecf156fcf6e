/*
 * Shows the settings screen: app version, current cache size, links to agreement and policy pages,
 * and a login/logout entry. A non-empty AppConfig.oaid counts as logged in. Cache clearing runs on
 * a new thread and reports back through WeakHandler, which updates the views on the thread that
 * built the handler. Logout first checks the network asynchronously and then calls
 * presenter.exitLogin. The presenter's onLogout callback clears the session, resets the label and
 * posts LogoutEvent. A UserInfoEvent from elsewhere flips the label back to logout.
 */
package com.dalvodor.qakqak.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.AdRequestCounter;
import app.util.AppConfig;
import app.util.CacheCleaner;
import app.util.FileSizeUtils;
import app.util.ToastUtils;
import app.util.UserSession;
import app.util.WebViewLauncher;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.databinding.ActivitySettingBinding;
import com.dalvodor.qakqak.ui.base.BaseMVPViewBindingActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import app.util.StringUtils;

import bus.EventBus;

import event.ApiErrorEvent;
import event.LogoutEvent;
import event.UserInfoEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.presenter.LogoutPresenter;

import app.contract.SettingsPresenter;
import app.contract.SettingsView;

public class SettingActivity extends BaseMVPViewBindingActivity<SettingsPresenter, ActivitySettingBinding> implements View.OnClickListener, SettingsView
{

    /**
     * These three views are cached from the binding in onBindingReady. initListeners and
     * updateCacheSize rely on them being set.
     */
    public TextView titleText;
    public TextView versionText;
    public TextView cacheSizeText;

    /**
     * Holds the activity through a WeakReference, so a pending message does not keep a finished
     * screen alive. If the activity is gone, the message is dropped.
     */
    public static class WeakHandler extends Handler
    {

        public WeakReference<SettingActivity> activityRef;

        public WeakHandler(SettingActivity activity)
        {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg)
        {
            super.handleMessage(msg);
            SettingActivity activity = activityRef.get();
            if (activity == null)
            {
                return;
            }
            //清除缓存
            if (msg.what == 1)
            {
                activity.showToast(activity.getString(R.string.clear_cache_success));
                // Resets the size label and makes it unclickable, so that view cannot start
                // another clear until updateCacheSize runs again.
                SettingActivity.getCacheSizeText(activity).setText("0.00M");
                SettingActivity.getCacheSizeText(activity).setClickable(false);
            } else
            {
                activity.showToast(activity.getString(R.string.clear_cache_error));
            }
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews()
    {
        super.initViews();
        titleText.setText(StringUtils.getStringById(R.string.settings));
        versionText.setText("v" + AppUtils.getAppVersionName());
        // A non-empty oaid means a session exists, so the bottom entry is relabelled as logout.
        if (!TextUtils.isEmpty(AppConfig.oaid))
        {
            binding.textView8.setText(StringUtils.getStringById(R.string.logout));
        }
        updateCacheSize();
    }

    public final void updateCacheSize()
    {
        try
        {
            // The view is clickable only for a non-zero size. If reading or formatting the size
            // throws, the stack trace is printed and the view keeps its previous text.
            double totalCacheSize = FileSizeUtils.getCacheSize(this);
            cacheSizeText.setClickable(totalCacheSize != 0);
            cacheSizeText.setText(FileSizeUtils.formatFileSize(totalCacheSize));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onLogout()
    {
        // Runs after the presenter's logout request succeeds. It clears the local session,
        // refreshes the ad counter and posts ApiErrorEvent tagged with this class, then
        // LogoutEvent.
        UserSession.Companion.getInstance().logout();
        binding.textView8.setText(StringUtils.getStringById(R.string.log_in));
        new AdRequestCounter().refresh();
        EventBus.getInstance().post(new ApiErrorEvent("SettingActivity"));
        EventBus.getInstance().post(new LogoutEvent());
    }

    @Override
    public void onClick(View v)
    {
        int viewId = v.getId();
        // Both the clear-cache row and the size label itself start a cache clear.
        if (viewId == R.id.textView2 || viewId == R.id.textView1)
        {
            clearCache();
        } else if (viewId == R.id.textView7)
        {
            WebViewLauncher.openUserAgreementPage(this);
        } else if (viewId == R.id.textView10)
        {
            WebViewLauncher.openPrivacyPolicyPage(this);
        } else if (viewId == R.id.textView6)
        {
            WebViewLauncher.openPersonalInfoPage(this);
        } else if (viewId == R.id.textView9)
        {
            WebViewLauncher.openThirdShareListPage(this);
        } else if (viewId == R.id.back_layout)
        {
            finish();
        } else if (viewId == R.id.textView5)
        {
            // Cancelling the account needs a session. Without one, the login screen opens instead.
            if (TextUtils.isEmpty(AppConfig.oaid))
            {
                LoginActivity.start3(this);
                return;
            }
            WebViewLauncher.openAccountCancelPage(this);
        } else if (viewId == R.id.textView8)
        {
            if (!TextUtils.isEmpty(AppConfig.oaid))
            {
                // Checks the network asynchronously. The answer comes back to onConfirmLogout.
                NetworkUtils.isAvailableAsync(this::onConfirmLogout);
            } else
            {
                LoginActivity.start3(this);
            }
        }
    }

    /**
     * True sends the logout request through the presenter. False only shows the network reminder
     * toast.
     */
    private void onConfirmLogout(Boolean result)
    {
        if (result)
        {
            presenter.exitLogin();
        } else
        {
            showToast(getString(R.string.allow_remind));
        }
    }

    public static void start(Context context)
    {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Page-end analytics call, paired with the page-start call in onResume.
        MobclickAgent.onPageEnd("设置");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("设置");
    }

    public void clearCache()
    {
        // Runs the clear off the main thread, because CacheCleaner does file work. The result
        // comes back only through handler.
        new Thread(this::clearCacheInBackground).start();
    }

    @Override
    public SettingsPresenter createPresenter()
    {
        return new LogoutPresenter();
    }

    private void clearCacheInBackground()
    {
        // Sends 1 on success and -1 if clearAppCache throws. Because the handler was built on the
        // main thread, the views are updated there and never on this worker thread.
        Message message = new Message();
        try
        {
            CacheCleaner.clearAppCache(this);
            message.what = 1;
        } catch (Exception e)
        {
            e.printStackTrace();
            message.what = -1;
        }
        handler.sendMessage(message);
    }

    /**
     * Built in a field initializer during construction. Its no-argument Handler constructor binds
     * it to the looper of the thread creating the activity.
     */
    public final Handler handler = new SettingActivity.WeakHandler(this);

    public final void initListeners()
    {
        cacheSizeText.setOnClickListener(this);
        binding.titleBar.backLayout.setOnClickListener(this);
        binding.textView2.setOnClickListener(this);
        binding.textView10.setOnClickListener(this);
        binding.textView7.setOnClickListener(this);
        binding.textView9.setOnClickListener(this);
        binding.textView6.setOnClickListener(this);
        binding.textView8.setOnClickListener(this);
        binding.textView5.setOnClickListener(this);
        // UserInfoEvent is posted by OneKeyLoginActivity.onLoginSuccess. The subscription lives as
        // long as the task list that addTask manages.
        addTask(EventBus.getInstance().toObservable(UserInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserInfoChanged));
    }

    private void onUserInfoChanged(UserInfoEvent userInfoEvent) throws Exception
    {
        // Any user-info event is taken as logged in, whatever the event carries.
        binding.textView8.setText(StringUtils.getStringById(R.string.logout));
    }

    public void showToast(String msg)
    {
        ToastUtils.showCustomToast(msg);
    }

    @Override
    public void onBindingReady(ActivitySettingBinding viewBinding)
    {
        super.onBindingReady(viewBinding);
        // The view fields are assigned before initListeners runs, because it sets a listener on
        // cacheSizeText.
        titleText = viewBinding.titleBar.titleText;
        versionText = viewBinding.textView3;
        cacheSizeText = viewBinding.textView1;
        initListeners();
    }

    /**
     * Static accessor so that WeakHandler can reach the size label of the activity it holds.
     */
    public static TextView getCacheSizeText(SettingActivity activity)
    {
        return activity.cacheSizeText;
    }

    @Override
    public ActivitySettingBinding createBinding(View view)
    {
        return ActivitySettingBinding.bind(view);
    }
}
