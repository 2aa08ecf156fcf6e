// Stand-in for the Pangle SDK's TTFullScreenVideoAd: showing it reports show, then video complete and close on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class TTFullScreenVideoAd {

    /** How long the stand-in video "plays". */
    static final long PLAY_MS = 5000;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
        mediationManager.setLoaded();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    /** An ad shows once; a second call, or one after destroy, does nothing. */
    public void showFullScreenVideoAd(Activity activity) {
        if (!mediationManager.isReady()) return;
        mediationManager.setShown();
        handler.post(() -> {
            if (listener != null) listener.onAdShow();
            handler.postDelayed(() -> {
                if (listener == null) return;
                listener.onVideoComplete();
                listener.onAdClose();
            }, PLAY_MS);
        });
    }
}
