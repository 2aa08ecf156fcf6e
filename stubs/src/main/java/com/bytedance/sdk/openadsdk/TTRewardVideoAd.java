// Stand-in for the Pangle SDK's TTRewardVideoAd: showing it reports show, then video complete, a verified reward and close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class TTRewardVideoAd {

    /** How long the stand-in video "plays" before the reward. */
    static final long PLAY_MS = 5000;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
        mediationManager.setLoaded();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    /** An ad shows once; the reward (no amount or name is configured) arrives before the close. */
    public void showRewardVideoAd(Activity activity) {
        if (!mediationManager.isReady()) return;
        mediationManager.setShown();
        handler.post(() -> {
            if (listener != null) listener.onAdShow();
            handler.postDelayed(() -> {
                if (listener == null) return;
                listener.onVideoComplete();
                listener.onRewardVerify(true, 0, "", 0, "");
                listener.onRewardArrived(true, 0, new Bundle());
                listener.onAdClose();
            }, PLAY_MS);
        });
    }
}
