// Stand-in base of the Pangle SDK's full-screen and reward video ads: loaded on creation, shown once, then "plays" on the main looper.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

abstract class StandInVideoAd {

    /** How long the stand-in video "plays". */
    static final long PLAY_MS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MediationBaseManager mediationManager = new MediationBaseManager();

    StandInVideoAd() {
        mediationManager.setLoaded();
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    /** An ad shows once; a second call, or one after destroy, does nothing. */
    void play(Runnable onShow, Runnable onEnd) {
        if (!mediationManager.isReady()) return;
        mediationManager.setShown();
        handler.post(() -> {
            onShow.run();
            handler.postDelayed(onEnd, PLAY_MS);
        });
    }
}
