// Stand-in for the Pangle SDK's CSJSplashAd: a plain view that is shown, then closes after its count-down.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class CSJSplashAd {

    /** How long the splash stays up before it closes by itself. */
    static final long SHOW_MS = 3000;
    /** Close type passed to onSplashAdClose: the count-down ran out. */
    static final int CLOSE_COUNT_DOWN_OVER = 2;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private SplashAdListener listener;
    private View splashView;

    CSJSplashAd(Context context) {
        this.context = context;
        mediationManager.setLoaded();
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = new View(context);
            splashView.setOnClickListener(v -> {
                if (listener != null) listener.onSplashAdClick(this);
            });
        }
        return splashView;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    /** Posted after render success: the ad shows, and closes when its time is up unless destroyed first. */
    void startShowing() {
        handler.post(() -> {
            if (mediationManager.isDestroyed()) return;
            mediationManager.setShown();
            if (listener != null) listener.onSplashAdShow(this);
            handler.postDelayed(() -> {
                if (!mediationManager.isDestroyed() && listener != null) {
                    listener.onSplashAdClose(this, CLOSE_COUNT_DOWN_OVER);
                }
            }, SHOW_MS);
        });
    }
}
