// Stand-in for Tencent LiteAV's TXVodPlayConfig: progress interval and buffer size.
package com.tencent.rtmp;

public class TXVodPlayConfig {

    private int progressIntervalMs = 500;
    private float maxBufferSizeMb;

    public void setProgressInterval(int intervalMs) {
        progressIntervalMs = intervalMs;
    }

    /**
     * The size is kept but never used here; the real player limits its buffer with it.
     */
    public void setMaxBufferSize(float sizeMb) {
        maxBufferSizeMb = sizeMb;
    }

    int getProgressInterval() {
        return progressIntervalMs;
    }
}
