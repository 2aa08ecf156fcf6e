// Stand-in for Tencent LiteAV's TXVodPlayer: decodes nothing, but plays a 60 s timeline on the main looper's clock and reports the SDK's events.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.TextureView;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    /** Every URL "plays" for this long. */
    static final int DURATION_MS = 60_000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private TXVodPlayConfig config = new TXVodPlayConfig();
    private ITXVodPlayListener listener;
    private TXCloudVideoView playerView;
    private boolean hardwareDecode;
    private boolean autoPlay = true;
    private boolean loop;
    private int renderMode;
    private String token;
    private float rate = 1f;
    private float startTimeSeconds;

    private String url;
    private boolean prepared;
    private boolean playing;
    private boolean ended;
    private boolean pauseRequested;
    private boolean firstFrameSent;
    /** Position at the last pause, seek or rate change; while playing, time runs on from playingSince. */
    private long positionMs;
    private long playingSince;

    public TXVodPlayer(Context context) {
        this.context = context;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config == null ? new TXVodPlayConfig() : config;
    }

    /**
     * Always returns true and only records the flag, since nothing is decoded here; the SDK can
     * return false on a device that lacks hardware decoding.
     */
    public boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setPlayerView(TXCloudVideoView view) {
        if (playerView != null) playerView.removeVideoView();
        playerView = view;
        if (view != null) view.addVideoView(new TextureView(context));
    }

    /**
     * The mode is only stored and changes nothing here, unlike the SDK, which uses it to fill or
     * fit the picture in the view.
     */
    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** Where the next startVodPlay begins. */
    public void setStartTime(float seconds) {
        startTimeSeconds = seconds;
    }

    /**
     * Starts a new play: loading, then prepared, then (with auto play and no pause asked for) begin, first frame and
     * progress. An empty URL reports PLAY_ERR_NET_DISCONNECT, since there is nothing to fetch, and returns -1.
     */
    public int startVodPlay(String playUrl) {
        reset();
        if (TextUtils.isEmpty(playUrl)) {
            emit(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, "no play url", null);
            return -1;
        }
        url = playUrl;
        positionMs = clamp((long) (startTimeSeconds * 1000));
        emit(TXLiveConstants.PLAY_EVT_PLAY_LOADING, "loading", null);
        handler.post(() -> {
            prepared = true;
            notifyListener(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, "prepared", null);
            if (autoPlay && !pauseRequested) begin();
        });
        return 0;
    }

    /**
     * clearLastFrame is ignored and 0 is always returned; the view keeps its blank render view,
     * whereas the SDK can clear the last frame shown.
     */
    public int stopPlay(boolean clearLastFrame) {
        reset();
        return 0;
    }

    public void pause() {
        if (playing) {
            positionMs = currentPosition();
            playing = false;
            handler.removeCallbacks(tick);
        } else if (!prepared) {
            pauseRequested = true;
        }
    }

    public void resume() {
        pauseRequested = false;
        if (prepared && !playing && !ended) begin();
    }

    /** Seeking back after the end plays on from there. */
    public void seek(int seconds) {
        if (url == null) return;
        positionMs = clamp(seconds * 1000L);
        playingSince = SystemClock.uptimeMillis();
        if (ended && positionMs < DURATION_MS) {
            ended = false;
            begin();
        } else if (playing) {
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    public void setRate(float newRate) {
        if (playing) {
            positionMs = currentPosition();
            playingSince = SystemClock.uptimeMillis();
        }
        rate = newRate;
    }

    private void reset() {
        handler.removeCallbacksAndMessages(null);
        url = null;
        prepared = false;
        playing = false;
        ended = false;
        pauseRequested = false;
        firstFrameSent = false;
        positionMs = 0;
    }

    private void begin() {
        playing = true;
        playingSince = SystemClock.uptimeMillis();
        emit(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "begin", null);
        if (!firstFrameSent) {
            firstFrameSent = true;
            emit(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, "first frame", null);
            emit(TXLiveConstants.PLAY_EVT_VOD_LOADING_END, "loading end", null);
        }
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    private void onTick() {
        if (!playing) return;
        long position = currentPosition();
        if (position >= DURATION_MS && loop) {
            positionMs = 0;
            playingSince = SystemClock.uptimeMillis();
            position = 0;
        }
        notifyListener(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, "progress", progress(position));
        if (position >= DURATION_MS) {
            playing = false;
            ended = true;
            positionMs = DURATION_MS;
            notifyListener(TXLiveConstants.PLAY_EVT_PLAY_END, "end", null);
            return;
        }
        long untilEnd = (long) Math.ceil((DURATION_MS - position) / rate);
        handler.postDelayed(tick, Math.max(1, Math.min(config.getProgressInterval(), untilEnd)));
    }

    private long currentPosition() {
        if (!playing) return positionMs;
        return clamp(positionMs + (long) ((SystemClock.uptimeMillis() - playingSince) * rate));
    }

    private static long clamp(long ms) {
        return Math.max(0, Math.min(DURATION_MS, ms));
    }

    private static Bundle progress(long position) {
        Bundle bundle = new Bundle();
        bundle.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) position);
        bundle.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, DURATION_MS);
        bundle.putInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS, DURATION_MS);
        return bundle;
    }

    private void emit(final int event, final String message, final Bundle bundle) {
        handler.post(() -> notifyListener(event, message, bundle));
    }

    private void notifyListener(int event, String message, Bundle bundle) {
        if (listener == null) return;
        Bundle param = bundle == null ? new Bundle() : bundle;
        param.putString(TXLiveConstants.EVT_MSG, message);
        listener.onPlayEvent(this, event, param);
    }
}
