/*
 * Measures download speed once a second on a Timer thread and posts it to the given Handler as
 * message 100, with the formatted speed string as obj. start records a baseline of received
 * kilobytes and time. Each tick computes the rate since the last tick and moves the baseline
 * forward. stop cancels the timer and prepares a new task for the next start.
 */
package app.util;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 下载速度监控
 */
public class SpeedMonitor {
    public Context context;
    public Handler handler;
    public long lastBytes = 0;
    public long lastTime = 0;
    public Timer timer;
    public TimerTask task = newTask();

    private TimerTask newTask() {
        return new TimerTask() {
            @Override
            public void run() {
                onTick();
            }
        };
    }

    public SpeedMonitor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private void onTick() {
        sampleSpeed();
    }

    // 当前总接收字节取得 （单位：KB）
    public final long currentRxBytes() {
        // The uid's count serves only to check that per-app statistics are supported, with -1
        // meaning unsupported. The value returned is the device-wide total, converted to KB.
        int uid = context.getApplicationInfo().uid;
        long still = TrafficStats.getUidRxBytes(uid);
        if (still == -1L) {
            return 0L;
        }
        return TrafficStats.getTotalRxBytes() / 1024L;
    }

    public final void sampleSpeed(){
        long currentBytes = currentRxBytes();
        long currentTime = System.currentTimeMillis();
        // The result is KB per second: 2048 KB over 1000 ms gives 2048. The first tick runs at
        // delay 0, right after start sets the baseline, so the elapsed time can be 0. The double
        // division then gives NaN or Infinity, which the int cast turns into 0 or
        // Integer.MAX_VALUE.
        double speed = (currentBytes - lastBytes) * 1000.0 / (currentTime - lastTime);
        lastTime = currentTime;
        lastBytes = currentBytes;
        Message msg = handler.obtainMessage();
        msg.what = 100;
        msg.obj = formatSpeed((int) speed);
        handler.sendMessage(msg);
    }

    public static String formatSpeed(int value) {
        // Values of 1024 and above are divided by 1024 and shown with one decimal, so 1536 gives
        // "1.5". Values from 1 to 1023 are shown as they are, and zero or negative gives "". No
        // unit is added.
        if (value >= 1024) {
            return new DecimalFormat("0.#").format((float) value / 1024.0f) + "";
        }
        return value > 0 ? value + "" : "";
    }

    public void start() {
        // Stopping first lets start be called again without leaving the old timer running.
        stop();
        lastBytes = currentRxBytes();
        lastTime = System.currentTimeMillis();
        timer = new Timer();
        timer.schedule(task, 0L, 1000L);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            // A cancelled task can't be scheduled again, so the next start gets a fresh one.
            task = newTask();
        }
    }
}
