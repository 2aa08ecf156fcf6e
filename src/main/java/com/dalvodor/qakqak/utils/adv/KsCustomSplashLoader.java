/*
 * Custom splash loader plugged into the mediation SDK. load hands the given context to a pool
 * thread that stores it on this loader. isReadyCondition runs a pool task and waits a bounded time
 * for its answer. showAd logs, then posts work to the UI thread. The context field is written from
 * the pool thread, so it is set some time after load returns.
 */
package com.dalvodor.qakqak.utils.adv;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class KsCustomSplashLoader extends MediationCustomSplashLoader {
    private static final String TAG = "gromorKsSplash";
    /**
     * Stays null until the pool task started by load has run.
     */
    private Context mContext;

    public static void setContext(KsCustomSplashLoader loader, Context context) {
        loader.mContext = context;
    }

    /**
     * Bidding type 1 counts as client bidding here, and type 2 as server bidding below.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        Future<MediationConstant.AdIsReadyStatus> future = ThreadUtils.runOnThreadPool(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                return null;
            }
        });

        try {
            // Blocks the caller for up to 500 ms. A timeout, interruption or task exception goes
            // to the catch and, like a null result, reports AD_IS_NOT_READY.
            MediationConstant.AdIsReadyStatus adIsReadyStatus = future.get(500, TimeUnit.MILLISECONDS);
            return adIsReadyStatus != null ? adIsReadyStatus : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void load(final Context context, AdSlot adSlot, MediationCustomServiceConfig mediationCustomServiceConfig) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // 获取上下文
                KsCustomSplashLoader.setContext(KsCustomSplashLoader.this, context);
            }
        });
    }

    @Override
    public void showAd(ViewGroup adContainer) {
        Log.e(TAG, "KsCustomSplashLoader showAd");
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
