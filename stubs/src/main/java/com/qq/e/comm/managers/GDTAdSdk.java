// Stand-in for the GDT (Tencent ads) SDK entry point: keeps the app id; start answers on the main looper.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class GDTAdSdk {

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    private static Context appContext;
    private static String appId;

    private GDTAdSdk() {
    }

    public static void initWithoutStart(Context context, String id) {
        appContext = context.getApplicationContext();
        appId = id;
    }

    /** Succeeds once initWithoutStart was given an app id. */
    public static void start(final OnStartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (TextUtils.isEmpty(appId)) {
                listener.onStartFailed(new IllegalStateException("GDTAdSdk.initWithoutStart was not called with an app id"));
            } else {
                listener.onStartSuccess();
            }
        });
    }
}
