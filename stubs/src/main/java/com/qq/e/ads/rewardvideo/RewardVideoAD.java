// Stand-in for the GDT (Tencent ads) reward video: loads on the main looper, and once shown plays, rewards and closes; no position id gives onError.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD {

    /** Error code of this stand-in for a request it cannot serve. */
    static final int ERROR_NO_AD = -1;
    /** How long the stand-in video "plays" before the reward. */
    static final long PLAY_MS = 5000;
    /** A loaded ad is valid this long. */
    static final long VALID_MS = 30 * 60 * 1000;

    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long expireAt;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onError(new AdError(ERROR_NO_AD, "no position id"));
                return;
            }
            loaded = true;
            shown = false;
            expireAt = SystemClock.elapsedRealtime() + VALID_MS;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public boolean isValid() {
        return loaded && !shown && SystemClock.elapsedRealtime() < expireAt;
    }

    /** Shows a loaded ad once; the reward comes with a transaction id of its own, before the close. */
    public void showAD() {
        if (!isValid()) return;
        shown = true;
        handler.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            handler.postDelayed(() -> {
                listener.onVideoComplete();
                Map<String, Object> reward = new HashMap<>();
                reward.put("transId", UUID.randomUUID().toString());
                listener.onReward(reward);
                listener.onADClose();
            }, PLAY_MS);
        });
    }
}
