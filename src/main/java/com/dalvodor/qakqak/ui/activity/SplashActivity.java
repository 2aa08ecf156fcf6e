/*
 * Acts as the launch gate: agreement dialog, SDK setup, IP check, an optional splash-ad cascade,
 * then MainActivity. Navigation happens only in tryGoMain, once isSplashShown, isAdLoadDone and
 * isResumed are all true. AppConfig.isNightMode acts as a once-only mark, set by goMain0 and
 * checked before navigating. Ad platforms from AdInfoBean are tried in order by loadNextPlatform,
 * where each error callback moves to the next one and each close callback leads to goMain. isPause
 * holds navigation back until the activity is in front again. When onAdConfigReady runs, a
 * network-error view with a retry replaces navigation.
 */
package com.dalvodor.qakqak.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.AdSdkInitializer;
import app.util.AppConfig;
import app.util.CrashHandler;
import app.util.LoadingDialog;
import util.PrivacyHelper;
import app.util.PushManager;
import app.util.ToastUtils;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.dalvodor.qakqak.App;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.databinding.ActivitySplashBinding;
import com.dalvodor.qakqak.model.bean.AdInfoBean;
import com.dalvodor.qakqak.model.bean.CheckIpBean;
import com.dalvodor.qakqak.ui.base.BaseMVPViewBindingActivity;
import com.dalvodor.qakqak.utils.adv.TTAdManagerHolder;
import com.dalvodor.qakqak.utils.adv.TencentAdManager;

import sdk.SdkManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.util.PrefsManager;
import uikit.StatusBarUtil;

import app.presenter.SplashPresenter;

import app.contract.SplashContract;
import app.contract.SplashView;

import dialog.AgreementDialog;

public class SplashActivity extends BaseMVPViewBindingActivity<SplashContract, ActivitySplashBinding> implements SplashView
{

    /**
     * Set once the IP check has been handled. It is one of the three conditions tryGoMain waits
     * for.
     */
    public boolean isAdLoadDone;
    /**
     * Set when the splash phase has ended, either because no ad is needed or because goMain was
     * called after an ad.
     */
    public boolean isSplashShown;
    public boolean isPermissionGranted = false;
    /**
     * Starts true. onResume keeps it true, and tryGoMain requires it.
     */
    public boolean isResumed = true;
    public static final String[] PERMISSIONS = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public AgreementDialog dialog;

    public AdInfoBean adInfo;
    public List<AdInfoBean.Platform> platformList = new ArrayList<>();
    public AdInfoBean.Platform currentPlatform;
    /**
     * Position of the next platform to try in platformList. It is reset to 0 once the list is
     * exhausted.
     */
    public int platformIndex = 0;
    /**
     * True while an ad is being loaded or shown. onKeyDown swallows the back key during that time.
     */
    public boolean isAdShowing;
    /**
     * False after onPause and true after onResume. Ad close callbacks either navigate at once or
     * set it true, so that the next onResume navigates instead.
     */
    public boolean isPause = false;
    /**
     * Set through the GroMore callback, so that onDestroy can release its mediation resources.
     */
    public CSJSplashAd csjSplashAd;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_splash;
    }

    @Override
    public void onCheckIpResult(CheckIpBean bean)
    {
        binding.netErrorLayout.getRoot().setVisibility(View.GONE);
        // A zero ipBlackStatus sets both isAutoPlay and showGuide to true. No ad is then requested
        // and isSplashShown is set, so tryGoMain can navigate at once. A non-zero value loads the
        // custom font, starts push setup and calls loadSplashAd. Navigation then waits for an ad
        // callback to call goMain.
        boolean notBlocked = bean.ipBlackStatus == 0;
        AppConfig.isAutoPlay = notBlocked;
        AppConfig.showGuide = notBlocked;
        AppConfig.androidId = bean.ip;
        if (getApplicationContext() != null && !AppConfig.showGuide)
        {
            App.typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/ukij_tor.ttf");
        }
        updateLanguage();
        if (!AppConfig.isAutoPlay)
        {
            PushManager.getInstance().initAsync();
        }
        if (!AppConfig.isAutoPlay)
        {
            presenter.loadSplashAd();
        } else
        {
            isSplashShown = true;
        }
        isAdLoadDone = true;
        tryGoMain();
    }

    /**
     * Synchronized so that concurrent callbacks cannot both pass the check. Once goMain0 has set
     * isNightMode, later calls do nothing.
     */
    public final synchronized void tryGoMain()
    {
        if (isSplashShown && isAdLoadDone && isResumed)
        {
            if (!AppConfig.isNightMode)
            {
                goMain0();
            }
        }
    }

    /**
     * Shared exit for ad and error paths. It marks the splash phase done and clears the back-key
     * lock, then leaves the final decision to tryGoMain.
     */
    public final void goMain()
    {
        isSplashShown = true;
        isAdShowing = false;
        tryGoMain();
    }

    /**
     * Sets the once-only mark before starting MainActivity and finishing this screen.
     */
    private void goMain0()
    {
        AppConfig.isNightMode = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public final void checkPermissionAndInit()
    {
        // The agreement choice is persisted under AppConfig.spAgreeKey. Once it is true, the
        // dialog is skipped on later launches.
        isPermissionGranted = PrefsManager.getInstance().getBoolean(AppConfig.spAgreeKey, false);
        if (isPermissionGranted)
        {
            if (!AppConfig.isNightMode)
            {
                initAdSdks();
                presenter.checkIp();
            }
        } else
        {
            // Skipping the agreement closes this screen without initialising anything. Agreeing
            // continues with the same steps as the branch above.
            dialog = new AgreementDialog(this, this::onSkipClick, this::onAgreeClick);
            if (!isFinishing())
            {
                dialog.show();
            }
        }
    }

    private void onSkipClick(View v)
    {
        dialog.dismiss();
        dialog = null;
        finish();
    }

    private void onAgreeClick(View v)
    {
        // Setting isFirstRun here means checkAdAndLoad skips ads on this launch, and
        // updateLanguage leaves the language alone when isAutoPlay is also true.
        AppConfig.isFirstRun = true;
        PrefsManager.getInstance().putBoolean(AppConfig.spAgreeKey, true);
        isPermissionGranted = true;
        dialog.dismiss();
        dialog = null;
        PrivacyHelper.instance.init(App.getContext());
        initAdSdks();
        presenter.checkIp();
    }

    public final void initAdSdks()
    {
        // Initialises the crash handler and then each ad and SDK manager in order. The IP check is
        // started only after these calls.
        CrashHandler.getInstance().init();
        TTAdManagerHolder.init();
        TencentAdManager.init();
        SdkManager.getInstance().init();
        AdSdkInitializer.getInstance().init(this);
    }

    @Override
    public void onAdConfigReady()
    {
        // Because isAutoPlay is set to true just above, isUyghurContent always ends up false. This
        // path shows the network-error layout with a retry instead of navigating.
        AppConfig.isAutoPlay = true;
        AppConfig.showGuide = true;
        AppConfig.isUyghurContent = !AppConfig.isAutoPlay;
        updateLanguage();
        isAdLoadDone = true;
        isSplashShown = true;
        showSplashView();
    }

    public final void showSplashView()
    {
        binding.netErrorLayout.getRoot().setVisibility(View.VISIBLE);
        binding.netErrorLayout.messageText.setOnClickListener(this::onRetryClick);
    }

    /**
     * Retries by checking the network asynchronously first, then re-running checkIp when it is
     * available.
     */
    private void onRetryClick(View v)
    {
        NetworkUtils.isAvailableAsync(this::onPermissionResult);
    }

    private void onPermissionResult(Boolean result)
    {
        if (result)
        {
            presenter.checkIp();
        } else
        {
            ToastUtils.showCustomToast(getString(R.string.allow_remind));
        }
    }

    @Override
    public void onAdLoadError()
    {
        // A failed ad request still leaves the screen through the normal exit.
        goMain();
    }

    public final void updateLanguage()
    {
        // Changes nothing when isAutoPlay and isFirstRun are both true. Otherwise showGuide picks
        // Chinese and its absence picks UK English. A language is applied only if the current one
        // differs or none is set, so an unchanged language is not re-applied.
        if (!AppConfig.isAutoPlay || !AppConfig.isFirstRun)
        {
            if (AppConfig.showGuide)
            {
                if (LanguageUtils.getAppliedLanguage() == null || !TextUtils.equals(LanguageUtils.getAppliedLanguage().getLanguage(), "zh"))
                {
                    LanguageUtils.applyLanguage(Locale.CHINESE, false);
                }
            } else
            {
                if (LanguageUtils.getAppliedLanguage() == null || !TextUtils.equals(LanguageUtils.getAppliedLanguage().getLanguage(), "en"))
                {
                    LanguageUtils.applyLanguage(Locale.UK, false);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        checkPermissionAndInit();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Clearing isPause here makes an ad close that happens while the screen is in the
        // background defer navigation to the next onResume.
        isPause = false;
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (csjSplashAd != null)
        {
            csjSplashAd.getMediationManager().destroy();
            csjSplashAd = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A false isResumed means navigation was waiting on resume, so the check is retried now.
        if (!this.isResumed)
        {
            this.isResumed = true;
            tryGoMain();
        }
        isResumed = true;
        // A pending ad close during the pause left isPause true, so navigation happens on return.
        // Either way isPause ends true for the next close callback.
        if (isPause)
        {
            goMain();
        }
        isPause = true;
    }

    public final void loadTencentSplash(String codeId)
    {
        // Marks the ad as showing before the binding check. The ad is placed in the frame layout
        // of the binding.
        isAdShowing = true;
        if (this.binding == null)
        {
            return;
        }
        TencentAdManager.getSplashAd(this, codeId, this.binding.frameLayout, new TencentAdManager.TencentSplashCallBack()
        {
            @Override
            public void close()
            {
                // With the screen in front, isPause is true and the close navigates at once.
                // Otherwise it sets the flag so that onResume navigates.
                if (isPause)
                {
                    goMain();
                } else
                {
                    isPause = true;
                }
            }

            @Override
            public void error()
            {
                isAdShowing = false;
                // Clears the back-key lock and hands over to the next platform in the list.
                loadNextPlatform();
            }
        });
    }

    public final void loadGromoreSplash(String codeId, Boolean isGro)
    {
        isAdShowing = true;
        if (this.binding == null)
        {
            return;
        }
        TTAdManagerHolder.getSplashAd(this, codeId, this.binding.frameLayout, new TTAdManagerHolder.GromoreSplashCallBack()
        {
            @Override
            public void close()
            {
                // The pause-aware deferral applies only when AppConfig.isRealNameVerified is true.
                // Otherwise the close navigates right away.
                if (AppConfig.isRealNameVerified)
                {
                    if (isPause)
                    {
                        goMain();
                    } else
                    {
                        isPause = true;
                    }
                } else
                {
                    AppConfig.isRealNameVerified = false;
                    goMain();
                }
            }

            @Override
            public void error()
            {
                isAdShowing = false;
                loadNextPlatform();
            }

            @Override
            public void getCSJSplashAd(CSJSplashAd csjSplashAd)
            {
                SplashActivity.this.csjSplashAd = csjSplashAd;
            }
        });
    }

    /**
     * Tries the platforms in order and advances the index before loading, so each error callback
     * moves on to the next one. Past the end it dismisses the loading dialog, navigates, and
     * resets the index. Beizi and kuaishou match a case but load nothing, so the chain moves on to
     * the next platform.
     */
    public final void loadNextPlatform()
    {
        // adInfo is assigned in onAdInfoLoaded only when its list is non-empty, before any call
        // reaches here. For example, with a list of tencent then csj, a tencent error moves the
        // index to 1 and tries csj. A csj error moves it to 2, which equals the size, so the
        // loading dialog is dismissed and goMain runs.
        platformList = adInfo.getPlatformList();
        if (platformList != null && platformList.size() <= platformIndex)
        {
            LoadingDialog.getInstance().dismiss();
            goMain();
            platformIndex = 0;
            return;
        }
        currentPlatform = platformList.get(platformIndex);
        platformIndex++;
        switch (currentPlatform.getPlatform())
        {
            case "csj":
                // Both csj and groMore ids go to loadGromoreSplash and differ only in the boolean.
                // Ids are trimmed before use.
                loadGromoreSplash(currentPlatform.getAndroidAdId().trim(), false);
                break;
            case "groMore":
                loadGromoreSplash(currentPlatform.getAndroidAdId().trim(), true);
                break;
            case "tencent":
                loadTencentSplash(currentPlatform.getAndroidAdId().trim());
                break;
            case "beizi":
            case "kuaishou":
                loadNextPlatform();
                break;
            default:
                loadNextPlatform();
                break;
        }
    }

    public final void checkAdAndLoad()
    {
        // No ad is shown when auto-play is on or on the first run after agreeing. Navigation then
        // goes straight through tryGoMain.
        if (AppConfig.isAutoPlay || AppConfig.isFirstRun)
        {
            isSplashShown = true;
            tryGoMain();
        } else
        {
            loadNextPlatform();
        }
    }

    @Override
    public void onAdInfoLoaded(AdInfoBean adInfoBean)
    {
        // A null bean or an empty platform list skips ads and navigates.
        if (adInfoBean != null && adInfoBean.getPlatformList() != null && adInfoBean.getPlatformList().size() > 0)
        {
            this.adInfo = adInfoBean;
            checkAdAndLoad();
        } else
        {
            goMain();
        }
    }

    @Override
    public SplashContract createPresenter()
    {
        return new SplashPresenter();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
        {
            // Back is swallowed only while an ad is loading or showing. Every other key goes to
            // the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && isAdShowing)
            {
                return true;
            } else
            {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public ActivitySplashBinding createBinding(View view)
    {
        return ActivitySplashBinding.bind(view);
    }

    public static <T extends View> T findViewByType(View view, Class<T> viewType)
    {
        // Searches the tree depth-first, checking a view before its children, and returns the
        // first view of the requested type. The cast is safe because of the isInstance check.
        // Returns null when nothing in the tree matches.
        if (viewType.isInstance(view))
        {
            return (T) view;
        }
        if (view instanceof ViewGroup)
        {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
            {
                T result = findViewByType(group.getChildAt(i), viewType);
                if (result != null)
                {
                    return result;
                }
            }
        }
        return null;
    }
}
