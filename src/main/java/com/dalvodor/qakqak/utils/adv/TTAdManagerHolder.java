/*
 * Wraps the TTAdSdk ad SDK in static helpers that start it once and then load, show and release
 * splash, full-screen interstitial and rewarded video ads. Each loader builds an AdSlot and gets a
 * TTAdNative from TTAdSdk. It reports to its caller through one of the callback interfaces here,
 * and posts AdvEvent state changes and failure maps (event code 100005) on the app EventBus. State
 * is shared through static fields here (close overlay view, WindowManager, black background view)
 * and through AppConfig fields such as fullScreenAd, adType and isReadingMode. closeAdvActivity
 * clears that state. For interstitials, getInterstitialFullAd caches the loaded ad in AppConfig
 * and may open DialogAdvActivity. showInterstitialFullAd attaches listeners to a loaded ad, shows
 * it and undoes the overlay state on close.
 */
package com.dalvodor.qakqak.utils.adv;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.util.AdRequestCounter;
import app.util.Analytics;
import app.util.AppConfig;
import app.util.LoadingDialog;
import app.util.LocaleUtils;
import util.SplashViewUtils;
import app.util.ToastUtils;

import bus.EventBus;

import com.blankj.utilcode.util.ActivityUtils;
import com.bytedance.pangle.activity.GenerateProxyActivity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.dalvodor.qakqak.App;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.model.remote.RemoteRepository;
import com.dalvodor.qakqak.ui.activity.BookListenActivity;
import com.dalvodor.qakqak.ui.activity.BookReadActivity;
import com.dalvodor.qakqak.ui.activity.DialogAdvActivity;
import com.dalvodor.qakqak.ui.activity.MainActivity;
import com.dalvodor.qakqak.ui.activity.VideoActivity;
import com.qq.e.ads.ADActivity;


import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import app.util.PrefsManager;

import event.AdvEvent;

/**
 * 聚合穿山甲初始化及工具类
 */
public class TTAdManagerHolder {

    /**
     * Window manager used to add the close overlay. It can also be set from outside through
     * setWindowManager. The interstitial close handler uses it to remove the black background view
     * and then resets it to null.
     */
    private static WindowManager windowManager;
    /**
     * Close button overlay. While it is non-null, addCloseAdvBtn creates no new one.
     * closeAdvActivity removes it and sets it back to null.
     */
    private static View advCloseView;

    /**
     * Scans the open activities in ActivityUtils list order. On the window of the first
     * DialogAdvActivity, GenerateProxyActivity or ADActivity it adds a 92x34 dp close button,
     * whose tap runs closeAdvActivity for the current AppConfig.adType. Any exception, such as a
     * failed addView, is swallowed, so the caller gets no sign that the button is missing.
     */
    public static void addCloseAdvBtn() {
        try {
            List<Activity> activityList = ActivityUtils.getActivityList();
            if (activityList.size() > 0) {
                for (Activity activity : activityList) {
                    if (activity instanceof DialogAdvActivity || activity instanceof GenerateProxyActivity || activity instanceof ADActivity) {
                        // Returns rather than breaks: once an overlay exists, no second one is
                        // made, not even on a different matching activity.
                        if (advCloseView != null) return;
                        advCloseView = new View(activity);
                        advCloseView.setBackgroundResource(R.drawable.bg_cloase_adv);
                        // The cast runs at tap time, so AppConfig.adType must still hold an
                        // AdvType or null then. showInterstitialFullAd stores it before calling
                        // here.
                        advCloseView.setOnClickListener(v -> closeAdvActivity((AdvType) AppConfig.adType));
                        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        // An application-level window type needs no system overlay permission, and
                        // the window is tied to the chosen activity's window manager.
                        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                        layoutParams.format = PixelFormat.RGBA_8888;
                        // Not focusable, so key input keeps going to the ad screen beneath, and
                        // touches outside the button pass through to it.
                        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                        layoutParams.width = SizeUtils.dp2px(92.0F);
                        layoutParams.height = SizeUtils.dp2px(34.0F);
                        // With END|TOP gravity, x and y are offsets from the top-right corner: 40
                        // dp in from the right and 100 dp down. At a density of 3 that is 120 px
                        // and 300 px, for a 276x102 px button.
                        layoutParams.x = SizeUtils.dp2px(40.0F);
                        layoutParams.y = SizeUtils.dp2px(100.0F);
                        layoutParams.gravity = Gravity.END|Gravity.TOP;
                        windowManager.addView(advCloseView, layoutParams);
                        break;
                    }
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Returns the black background view registered through setDialogBgBlackView. An interstitial's
     * onAdClose removes it from getWindowManager() and then clears it.
     */
    public static View getDialogBgBlackView() {
        return csjDialogBgBlackView;
    }

    /**
     * 穿山甲黑色背景view
     */
    private static View csjDialogBgBlackView;

    /**
     * May be null before any overlay was added, or after an interstitial close has reset it.
     */
    public static WindowManager getWindowManager() {
        return windowManager;
    }

    /**
     * Ends an ad session. The reading and cancelling flags are reset on every call, but the rest
     * runs only while AppConfig.fullScreenAd is set. The rest clears the cached ad, removes the
     * close overlay, finishes activities and posts ADV_CLOSE for advType.
     */
    private static void closeAdvActivity(TTAdManagerHolder.AdvType advType) {

        AppConfig.isReadingMode = false;
        AppConfig.isCancelling = false;

        // Makes a repeated close do nothing beyond the two flags: no second removal, no activities
        // finished and no second ADV_CLOSE event.
        if(AppConfig.fullScreenAd == null) return;

        AppConfig.fullScreenAd = null;
        AppConfig.adType = null;
        AppConfig.lastErrorMessage = "";

        // A failed removal, for example of a view already detached, is ignored. The reference is
        // dropped either way, so the next addCloseAdvBtn can build a new button.
        try {
            if (windowManager != null && advCloseView != null) {
                windowManager.removeView(advCloseView);
            }
        }catch (Exception e){

        }

        advCloseView = null;

        // Finishes every activity in list order that is not a MainActivity, BookReadActivity,
        // BookListenActivity or VideoActivity, and stops after the first DialogAdvActivity, which
        // is itself finished. Example: [MainActivity, X, DialogAdvActivity, Y] finishes X and
        // DialogAdvActivity and leaves Y open.
        List<Activity> activityList = ActivityUtils.getActivityList();
        if (activityList.size() > 0) {
            for (Activity activity : activityList) {
                if ((activity instanceof MainActivity) || (activity instanceof BookReadActivity)
                        || (activity instanceof BookListenActivity) || (activity instanceof VideoActivity)) {
                } else {
                    activity.finish();
                }
                if((activity instanceof DialogAdvActivity)) {
                    break;
                }
            }
        }
        EventBus.getInstance().post(new AdvEvent(advType, AdvState.ADV_CLOSE));
    }

    /**
     * Lets outside code register the window manager that holds the black background view, so
     * onAdClose can remove that view.
     */
    public static void setWindowManager(WindowManager windowManager) {
        TTAdManagerHolder.windowManager = windowManager;
    }

    /**
     * State carried by AdvEvent posts. CLOSE comes from closeAdvActivity, ERROR from failed
     * interstitial loads and unready interstitials, and SHOW from interstitial onAdShow.
     */
    public enum AdvState {
        ADV_CLOSE,   //广告关闭
        ADV_ERROR,   //广告加载失败
        ADV_SHOW    //广告打开
    }

    /**
     * Ad placement. getInterstitialFullAd maps each value to a lowercase string key for
     * DialogAdvActivity.start. showInterstitialFullAd stores it in AppConfig.adType for the close
     * button.
     */
    public enum AdvType {
        ADV_TYPE_HOME,    //首页广告
        ADV_TYPE_TASK,   //任务广告
        ADV_TYPE_HOME_VIDEO,  //首页视频广告
        ADV_TYPE_PAY,   //充值广告
        ADV_TYPE_PAY_SECOND,   //第二个充值广告
        ADV_TYPE_AWAKE,    //唤醒广告
    }

    /**
     * Stores the view that onAdClose later removes. Pass null to drop the reference without
     * removing anything.
     */
    public static void setDialogBgBlackView(View view) {
        csjDialogBgBlackView = view;
    }

    /**
     * Public entry to closeAdvActivity, with the same guard on AppConfig.fullScreenAd.
     */
    public static void closeAdv(AdvType advType) {
        closeAdvActivity(advType);
    }


    /**
     * Destroys the mediation manager of a reward, splash or full-screen ad, skipping other types
     * and null managers. A null object returns at once. Any other object, handled or not, then has
     * the app locale reapplied to the activity through LocaleUtils.
     */
    private static void destoryAd(Activity activity, Object object) {
        if(object == null) return;
        if (object instanceof TTRewardVideoAd) {
            TTRewardVideoAd ttRewardVideoAd = (TTRewardVideoAd) object;
            if (ttRewardVideoAd.getMediationManager() != null) {
                ttRewardVideoAd.getMediationManager().destroy();
            }
        }else if(object instanceof CSJSplashAd){
            CSJSplashAd ad = (CSJSplashAd) object;
            if (ad.getMediationManager() != null) {
                ad.getMediationManager().destroy();
            }
        }else if(object instanceof TTFullScreenVideoAd){
            TTFullScreenVideoAd ttFullScreenVideoAd = (TTFullScreenVideoAd) object;
            if (ttFullScreenVideoAd.getMediationManager() != null) {
                ttFullScreenVideoAd.getMediationManager().destroy();
            }
        }
        LocaleUtils.setAppLocale(activity);
    }

    public static final String TAG = "gromoreTT";
    /**
     * Written only by the TTAdSdk.start callbacks: true on success, false on failure. get() throws
     * until the success callback has run.
     */
    public static boolean sInit;
    private static boolean isSplashCsjFailed;  //开屏穿山甲是否失败了

    /**
     * 初始化穿山甲SDK
     */
    public static void init() {
        // Delegates to doInit, which skips the SDK start once sInit is true.
        doInit();
    }

    private static int AD_TIME_OUT = 5000;


    /**
     * GroMore 开屏
     * @param activity
     * @param codeId
     * @param container
     * @param gromoreSplashCallBack
     */
    public static void getSplashAd(final Activity activity, final String codeId, final ViewGroup container, final GromoreSplashCallBack gromoreSplashCallBack) {

        // Loads a splash ad for codeId, sized to the full screen in pixels, with a 3500 ms timeout
        // passed to loadSplashAd. Once rendered, the ad's view becomes the only child of
        // container. Failures and closes go to gromoreSplashCallBack, and the ad is released when
        // it closes.
        AdSlot splashAd = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                .build();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        ttAdNative.loadSplashAd(splashAd, new TTAdNative.CSJSplashAdListener() {
            // Shared by the load-fail and render-fail handlers, so the caller's error() fires at
            // most once per request even if both arrive.
            boolean isCallBackError = false;

            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.e(TAG, "onSplashRenderFail: "+csjAdError.getCode()+csjAdError.getMsg());

                if (isCallBackError) return;
                // 执行 GroMore Load 广告失败的逻辑

                if (gromoreSplashCallBack != null) {
                    gromoreSplashCallBack.error();
                }

                // Set after notifying, so the first failure always reaches the caller and later
                // ones return early.
                isCallBackError = true;
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                // 设置广告显示监听器
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        System.out.println();
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        System.out.println();
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {

                        if (gromoreSplashCallBack != null) {
                            gromoreSplashCallBack.close();
                        }

                        //开屏界面关闭回调
                        destoryAd(activity, csjSplashAd);
                    }
                });

                // 调用获取SplashView
                View splashView = splashAd.getSplashView();

                SplashViewUtils.prepare(splashView);

                // 把SplashView 添加到ViewGroup中
                container.removeAllViews();
                // The container is cleared first, so a repeated render never leaves two splash
                // views stacked in it.
                container.addView(splashView);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError csjAdError) {

                // Same once-only guard as the load failure; a render failure after a load failure
                // is ignored.
                if (isCallBackError) return;

                if (gromoreSplashCallBack != null) {
                    gromoreSplashCallBack.error();
                }

                isCallBackError = true;
            }
        }, 3500);
    }


    /**
     * 获取全局TTAdManager
     *
     * @return 全局mgr
     */
    public static TTAdManager get() {
        // Guards every caller against using the SDK before its start succeeded; the exception is
        // unchecked.
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }

        return TTAdSdk.getAdManager();
    }

    /**
     * GroMore 全屏广告
     * @param activity          调用此方法的activity
     * @param codeId            广告位ID
     * @param isNeedShowByself  是否自已控制广告展示（false 需传入广告类型控制广告显示，true是自己控制广告显示不需要传广告类型）
     * @param advType           广告类型（isNeedShowByself 为false时必需传，控制弹出全屏广告页）
     * @param isFromeListen     是否来自听书页面
     * @param gromoreAdvCallBack callBack 监听
     */
    public static void getInterstitialFullAd(final Activity activity, final String codeId, final Boolean isNeedShowByself, final AdvType advType,Boolean isFromeListen, final GromoreAdvCallBack gromoreAdvCallBack) {
        // Cleared before loading and never set again in this method. The listen-page branch in the
        // cache callback therefore sees true only if other code sets it while the load is in
        // flight.
        AppConfig.adsEnabled = false;
        // Orientation 1 plus the same three extra objects, keyed "pangle", "gdt" and "ks", that
        // the reward request uses.
        AdSlot fullScreenAd = new AdSlot.Builder()
                //全屏广告Code码
                .setCodeId(codeId)
                //设置广告方向
                .setOrientation(1)
                //聚合广告相关初始化
                .setMediationAdSlot(new MediationAdSlot
                        .Builder()
                        .setExtraObject("pangle", "pangleRewardCustomData")
                        .setExtraObject("gdt", "gdtRewardCustomData")
                        .setExtraObject("ks", "ksRewardCustomData")
                        .build())
                .build();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        Log.e("gromoreTT", "getInterstitialFullAdaaaaa: "+TimeUtils.getNowString());

        ttAdNative.loadFullScreenVideoAd(fullScreenAd, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(final int code, final String message) {
                // Reports the failure three ways: a map under event code 100005, the caller's
                // error(), and an ADV_ERROR AdvEvent for advType.
                Log.d(TAG, "InterstitialFull onError code = " + code + " msg = " + message);

                Map<String, String> map = new HashMap<>();
                map.put("adOwner", "穿山甲聚合插屏");
                map.put("error", message);
                map.put("codeId", codeId);
                map.put("code", ""+code);
                EventBus.getInstance().post(100005, map);


                if (gromoreAdvCallBack != null) {
                    gromoreAdvCallBack.error();
                }

                //通知广告加载失败
                EventBus.getInstance().post(new AdvEvent(advType, AdvState.ADV_ERROR));

            }

            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ad) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoLoaded");
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached111");
            }

            // All the work happens here. The ad and codeId are stored in AppConfig, and
            // closeAdvActivity later treats a non-null fullScreenAd as an open session. The ad
            // goes to onShow, which therefore fires on cache before any display. Unless the caller
            // shows the ad itself, DialogAdvActivity may then be opened.
            @Override
            public void onFullScreenVideoCached(final TTFullScreenVideoAd ad) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached222");

                AppConfig.fullScreenAd = ad;
                // lastErrorMessage holds the codeId while the ad is cached; closeAdvActivity
                // resets it to an empty string.
                AppConfig.lastErrorMessage = codeId;

                if (gromoreAdvCallBack!= null) {
                    gromoreAdvCallBack.onShow(ad);
                }

                // isNeedShowByself and isFromeListen are boxed Booleans unboxed here and below, so
                // passing null throws NullPointerException.
                if(!isNeedShowByself){  //不需要自己控制广告显示

                    // Not ready: stops silently. The ad stays cached in AppConfig, and no event or
                    // error callback follows.
                    if(!ad.getMediationManager().isReady()) return;

                    String tpye = "";
                    // A switch on a null enum throws NullPointerException, so advType is required
                    // on this path, as the Javadoc states.
                    switch (advType){
                        case ADV_TYPE_HOME:
                            tpye = "adv_type_home";
                            break;
                        case ADV_TYPE_HOME_VIDEO:
                            tpye = "adv_type_home_video";
                            break;
                        case ADV_TYPE_PAY:
                            tpye = "adv_type_pay";
                            break;
                        case ADV_TYPE_PAY_SECOND:
                            tpye = "adv_type_pay_second";
                            break;
                        case ADV_TYPE_TASK:
                            tpye = "adv_type_task";
                            break;
                        case ADV_TYPE_AWAKE:
                            tpye = "adv_type_awake";
                            break;
                    }
                    // Pay placements open only while the LoadingDialog is showing. If the user
                    // dismissed it during loading, the ad stays cached but is not displayed.
                    if(advType == AdvType.ADV_TYPE_PAY ||advType == AdvType.ADV_TYPE_PAY_SECOND){
                        if(!LoadingDialog.getInstance().isShowing()) return;
                    }
                    // The last argument to start is true only for a listen-page request while
                    // AppConfig.adsEnabled is still false; every other case passes false.
                    if(isFromeListen){
                        if(!AppConfig.adsEnabled){
                            DialogAdvActivity.start(activity, tpye, true);
                        }else{
                            DialogAdvActivity.start(activity, tpye, false);
                        }
                    }else {
                        DialogAdvActivity.start(activity, tpye, false);
                    }
                }
            }
        });
    }


    /**
     * GroMore 激励视频
     * @param activity
     * @param codeId
     * @param isGromore
     * @param isFromVideo
     * @param callback
     */
    public static void getRewardVideoAd(final Activity activity, final String codeId, final Boolean isGromore, final Boolean isFromVideo, final PangleRewardVideoCallBack callback) {

        // Loads a rewarded video and shows it as soon as it is cached, but only while the
        // LoadingDialog is showing. If the dialog was closed meanwhile, the cached ad is dropped
        // with no callback. isGromore only changes the adOwner label in failure reports.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //激励视频广告位id
                .setOrientation(1)

                .setMediationAdSlot(new MediationAdSlot
                        .Builder()
                        .setExtraObject("pangle", "pangleRewardCustomData")
                        .setExtraObject("gdt", "gdtRewardCustomData")
                        .setExtraObject("ks", "ksRewardCustomData")
                        .build())

                .build();

        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative ttAdNative = ttAdManager.createAdNative(activity);

        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            // Holds the latest ad from either load callback, so the show step uses the cached one.
            private TTRewardVideoAd mTTRewardVideoAd;

            @Override
            public void onError(int code, String message) {
                // Failure report under event code 100005; the adOwner label depends on isGromore,
                // and callback.error() follows.
                Map<String, String> map = new HashMap<>();
                if (isGromore) {
                    map.put("adOwner", "穿山甲聚合");
                } else {
                    map.put("adOwner", "穿山甲");
                }
                map.put("error", message);
                map.put("code", "" + code);
                map.put("codeId", codeId);
                EventBus.getInstance().post(100005, map);

                if (callback != null) {
                    callback.error();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                mTTRewardVideoAd = ttRewardVideoAd;

            }
            @Override
            public void onRewardVideoCached() {


            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

                mTTRewardVideoAd = ttRewardVideoAd;

                // The same LoadingDialog check decides whether the cached ad is shown; there is no
                // other show path in this listener.
                if (LoadingDialog.getInstance().isShowing()) {
                    showRewardVideo(activity, codeId, mTTRewardVideoAd, isGromore, isFromVideo, callback);
                }
            }
        });

    }

    /**
     * 展示
     */
    public static void showRewardVideo(Activity activity, String codeId, TTRewardVideoAd mTTRewardVideoAd, Boolean isGromore, Boolean isFromVideo, PangleRewardVideoCallBack callback) {
        // Public entry to showRewardAd for callers that loaded the ad themselves.
        showRewardAd(activity, codeId, mTTRewardVideoAd, isGromore, isFromVideo, callback);
    }

    /**
     * GroMore 插屏全屏
     *
     * @param activity
     * @param codeId
     * @param ttFullScreenVideoAd
     * @param advType
     * @param gromoreAdvCallBack
     */
    public static void showInterstitialFullAd(final Activity activity, final String codeId, final TTFullScreenVideoAd ttFullScreenVideoAd, final AdvType advType, final GromoreAdvCallBack gromoreAdvCallBack) {
        // Attaches the interaction listener and shows the ad when its mediation manager is ready.
        // Otherwise it reports the failure and runs closeAdvActivity. A null ad only logs and
        // returns, with no callback or event.
        if (ttFullScreenVideoAd == null) {
            Log.d(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }

        ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                Log.d(TAG, "InterstitialFull onAdShow");
                // This is the second onShow for the same ad, since getInterstitialFullAd already
                // called it on cache.
                if (gromoreAdvCallBack!= null) {
                    gromoreAdvCallBack.onShow(ttFullScreenVideoAd);
                }

                EventBus.getInstance().post(new AdvEvent(advType, AdvState.ADV_SHOW));

                // Records the display for codeId in AdRequestCounter; rewarded ads do the same in
                // showRewardAd.
                new AdRequestCounter().record(codeId);

                // Stays true while the ad is on screen; onAdClose, the not-ready path and
                // closeAdvActivity set it back to false.
                AppConfig.isReadingMode = true;

            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG, "InterstitialFull onAdVideoBarClick");

                // After a click, waits 2000 ms, then stores advType and asks for the close
                // overlay. It is attached only if a matching ad activity is open by then. new
                // Handler() binds to the calling thread's looper, so this callback must run on a
                // looper thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppConfig.adType = advType;
                        AppConfig.isLoadingAd = true;
                        addCloseAdvBtn();
                    }
                }, 2000);
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "InterstitialFull onAdClose");
                if (gromoreAdvCallBack != null) {
                    gromoreAdvCallBack.close();
                }

                // closeAdv runs before the black view is removed. Because it resets
                // AppConfig.fullScreenAd, a later tap on the overlay button only resets the flags.
                closeAdv(advType);

                //穿山甲关闭广告后要关闭弹黑色背景窗口
                if (getDialogBgBlackView() != null) {
                    if (getWindowManager() != null) {
                        try {
                            getWindowManager().removeView(getDialogBgBlackView());
                        } catch (Exception e) {

                        }
                    }
                }
                // Both references are cleared even if removal failed, so the next ad starts with
                // no stale view or window manager.
                setDialogBgBlackView(null);
                setWindowManager(null);

                // Releases the ad's mediation manager and reapplies the locale after all close
                // bookkeeping.
                destoryAd(activity, ttFullScreenVideoAd);

                AppConfig.isReadingMode = false;
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "InterstitialFull onVideoComplete");

            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "InterstitialFull onSkippedVideo");
            }
        });

        // Only a ready ad is shown; the else branch undoes the session state a cached ad would
        // have set.
        if (ttFullScreenVideoAd.getMediationManager().isReady()) {
            ttFullScreenVideoAd.showFullScreenVideoAd(activity);
        } else {
            if (gromoreAdvCallBack != null) {
                gromoreAdvCallBack.error();
            }

            // Does its full cleanup only if AppConfig.fullScreenAd is set. The ADV_ERROR event is
            // posted after any ADV_CLOSE it produces.
            closeAdvActivity(advType);
            EventBus.getInstance().post(new AdvEvent(advType, AdvState.ADV_ERROR));
            //埋点
            Map<String, String> map = new HashMap<>();
            map.put("adOwner", "穿山甲聚合插屏");
            map.put("error", "ad.getMediationManager().isReady()返回为false");
            EventBus.getInstance().post(100005, map);

            AppConfig.isReadingMode = false;

        }
    }

    /**
     * Interstitial callbacks. onShow fires on cache and again on display. error fires on load
     * failure or readiness failure, and close when the ad closes.
     */
    public interface GromoreAdvCallBack {
        void onShow(TTFullScreenVideoAd ttFullScreenVideoAd);
        void error();
        void close();
    }

    /**
     * Splash callbacks: error fires at most once per request, and close fires when the splash
     * closes.
     */
    public interface GromoreSplashCallBack {
        void getCSJSplashAd(CSJSplashAd csjSplashAd);
        void error();
        void close();
    }

    /**
     * Reward callbacks. showAdv fires on display. finish fires on close after onRewardArrived, and
     * close on a close without a reward. error fires on a video error before the reward or on a
     * readiness failure.
     */
    public interface PangleRewardVideoCallBack {
        void showAdv();
        void error();
        void finish();
        void close();
    }

    /**
     * 初始化
     */
    private static void doInit() {

        // Skipped once sInit is true. Since sInit becomes true only in the success callback, a
        // call before that callback or after a failed start runs init and start again.
        if (!sInit) {
            Log.d("Nora_Init_AD_SDK", "初始化穿山甲广告SDK");

            TTAdSdk.init(App.k(), buildConfig(App.k()));

            TTAdSdk.start(new TTAdSdk.Callback() {

                @Override
                public void success() {
                    // The only place sInit becomes true; from here on get() returns the manager
                    // instead of throwing.
                    sInit = true;
                    Log.i("TTAdManagerHolder", "success: " + TTAdSdk.isSdkReady());
                }

                @Override
                public void fail(int code, String msg) {
                    sInit = false;
                    Log.i("TTAdManagerHolder", "fail:  code = " + code + " msg = " + msg);
                }
            });
        }
    }

    /**
     * 构建穿山甲SDK配置
     * @param context
     * @return
     */
    private static TTAdConfig buildConfig(Context context) {
        // Mediation and multi-process support are on and debug logging is off. The custom
        // controller reads the device OAID from PrefsManager under AppConfig.spOaidKey each time
        // the SDK asks.
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .appName("qakqak")
                //使用聚合功能
                .useMediation(true)
                .supportMultiProcess(true)//是否支持多进程，true支持
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(false)
                .directDownloadNetworkType(4, 3)
                .customController(new TTCustomController() {
                    @Override
                    public String getDevOaid() {
                        return PrefsManager.getInstance().getString(AppConfig.spOaidKey);
                    }
                })
                .build();
    }







    /**
     * 显示激励广告
     */
    private static void showRewardAd(final Activity activity, final String codeId, final TTRewardVideoAd mTTRewardVideoAd, final Boolean isGromore, final Boolean isFromVideo, final PangleRewardVideoCallBack callback) {

        //在获取到广告后展示
        mTTRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            // Attaches the reward listener and shows the ad if ready, else cleans up and reports
            // error. isFinish becomes true only in onRewardArrived. It makes onAdClose report
            // finish instead of close, and makes onVideoError ignore errors after the reward.
            boolean isFinish = false;

            @Override
            public void onAdShow() {
                Log.i(TAG, "onAdShow: ");

                if (callback != null) {
                    callback.showAdv();
                }

                // The loading dialog the load step waited on is dismissed once the ad is actually
                // on screen.
                LoadingDialog.getInstance().dismiss();

                if (!isGromore) {
                    new AdRequestCounter().record(codeId);
                } else {
                    new AdRequestCounter().record(codeId);
                }

                // The analytics exposure is sent only when AppConfig.isAgreed was false, and
                // isAgreed is then reset to false either way. isCancelling stays true until close,
                // video error or a readiness failure.
                if (!AppConfig.isAgreed) {
                    Analytics.exposeAd("GroMore-穿山甲激励视频");
                }
                AppConfig.isAgreed = false;
                AppConfig.isCancelling = true;
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i(TAG, "onAdVideoBarClick: ");
            }

            @Override
            public void onAdClose() {
                Log.i(TAG, "onAdClose: ");
                AppConfig.isCancelling = false;
                // The ad is released before the caller is told, so the callback must not use the
                // ad object.
                releaseAd(activity, mTTRewardVideoAd);

                // Below API 26 the finish or close callback is delayed 200 ms on a new Handler; on
                // API 26 and above it runs at once.
                if (Build.VERSION.SDK_INT < 26) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                if (isFinish) {
                                    callback.finish();
                                } else {
                                    callback.close();
                                }
                            }
                        }
                    }, 200L);
                } else {
                    if (callback != null) {
                        if (isFinish) {
                            callback.finish();
                        } else {
                            callback.close();
                        }
                    }
                }

            }

            @Override
            public void onVideoComplete() {
                Log.i(TAG, "onVideoComplete: ");
            }

            @Override
            public void onVideoError() {
                Log.i(TAG, "onVideoError: ");

                // An error after the reward changes nothing, so the caller never gets both finish
                // and error for one show.
                if (isFinish) return;

                AppConfig.isCancelling = false;
                // Releases the ad here, because no close callback is assumed to follow an error.
                releaseAd(activity, mTTRewardVideoAd);

                Map<String, String> map = new HashMap<>();
                if (isGromore) {
                    map.put("adOwner", "穿山甲聚合");
                } else {
                    map.put("adOwner", "穿山甲");
                }
                map.put("error", "回调onVideoError()方法");
                map.put("code", "");
                map.put("codeId", codeId);
                EventBus.getInstance().post(100005, map);

                if (callback != null) {
                    callback.error();
                }

            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i(TAG, "onRewardVerify: ");

            }

            @Override
            public void onSkippedVideo() {
                Log.i(TAG, "onSkippedVideo: ");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i(TAG, "onRewardArrived: ");
                // Marks the reward so the later onAdClose reports finish rather than close.
                isFinish = true;

                // The toast is shown only for requests that came from a video.
                if (isFromVideo) {
                    ToastUtils.showToast("\u0641\u0649\u0644\u0649\u0645 \u0626\u06d0\u0686\u0649\u0644\u0649\u062f\u0649\u060c \u062a\u06d0\u0632\u062f\u0649\u0646 \u0643\u06c6\u0631\u06c8\u06ad");
                }

                // Reports to the server on the io scheduler. The result is ignored and errors are
                // only printed.
                RemoteRepository.getInstance().reportUserBasicInfo(4).subscribeOn(Schedulers.io()).subscribe(reported -> { }, Throwable::printStackTrace);
            }


        });

        // Only a ready ad is shown. Otherwise isCancelling is reset, the loading dialog dismissed
        // and the ad released before error() is called.
        if (mTTRewardVideoAd.getMediationManager().isReady()) {
            //展示广告
            mTTRewardVideoAd.showRewardVideoAd(activity);
        } else {
            AppConfig.isCancelling = false;

            LoadingDialog.getInstance().dismiss();
            destoryAd(activity, mTTRewardVideoAd);

            Map<String, String> map = new HashMap<>();
            if (isGromore) {
                map.put("adOwner", "穿山甲聚合");
            } else {
                map.put("adOwner", "穿山甲");
            }
            map.put("error", "广告isReady为false");
            map.put("code", "");
            EventBus.getInstance().post(100005, map);

            if (callback != null) {
                callback.error();
            }
        }
    }

    /**
     * Public entry to destoryAd; a null object is ignored and the locale is not reapplied then.
     */
    public static void releaseAd(Activity activity, Object object) {
        destoryAd(activity, object);
    }
}
