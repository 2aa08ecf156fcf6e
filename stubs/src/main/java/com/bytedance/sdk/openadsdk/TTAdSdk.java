// Stand-in for the Pangle (CSJ/GroMore) ad SDK entry point: init keeps the config, start answers on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static Context appContext;
    private static TTAdConfig config;
    private static boolean ready;
    private static TTAdManager adManager;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        appContext = context.getApplicationContext();
        config = adConfig;
    }

    /** Answers on the main looper: success once init was given a config with an app id, fail otherwise. */
    public static void start(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config == null || config.getAppId() == null || config.getAppId().isEmpty()) {
                ready = false;
                if (callback != null) callback.fail(-1, "TTAdSdk.init was not called with an app id");
                return;
            }
            ready = true;
            if (callback != null) callback.success();
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        if (adManager == null) adManager = new TTAdManager();
        return adManager;
    }

    static boolean isInitialized() {
        return config != null;
    }
}
