// Stand-in for the GDT (Tencent ads) splash ad: shows a plain view in the container, counts down, then dismisses; no position id gives onNoAD.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {

    /** Error code of this stand-in for a request it cannot serve. */
    static final int ERROR_NO_AD = -1;
    /** How long the splash stays up; one tick is reported per second. */
    static final long SHOW_MS = 3000;
    static final long TICK_MS = 1000;
    /** A loaded splash is valid this long. */
    static final long VALID_MS = 30 * 60 * 1000;

    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void showAd(final ViewGroup container) {
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(ERROR_NO_AD, "no position id"));
                return;
            }
            listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MS);
            final View view = new View(context);
            view.setOnClickListener(v -> listener.onADClicked());
            // fetchDelay is ignored in this stub, which never waits on a fetch; the real SDK uses
            // it as the time limit for fetching the ad.
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            listener.onADExposure();
            for (long left = SHOW_MS; left > 0; left -= TICK_MS) {
                final long millisUntilFinished = left;
                handler.postDelayed(() -> listener.onADTick(millisUntilFinished), SHOW_MS - left);
            }
            handler.postDelayed(() -> {
                container.removeView(view);
                listener.onADDismissed();
            }, SHOW_MS);
        });
    }
}
