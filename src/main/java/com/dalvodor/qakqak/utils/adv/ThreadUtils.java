package com.dalvodor.qakqak.utils.adv;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The pool the mediation loaders run their work on, and the hop back to the UI thread.
 */
public class ThreadUtils {

    /**
     * The cached pool makes new threads as needed and reuses idle ones, with no upper bound on
     * their number.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler UI = new Handler(Looper.getMainLooper());

    public static <T> Future<T> runOnThreadPool(Callable<T> callable) {
        return POOL.submit(callable);
    }

    public static void runOnThreadPool(Runnable runnable) {
        POOL.execute(runnable);
    }

    public static void runOnUIThreadByThreadPool(Runnable runnable) {
        // The runnable still runs on the main thread. Runnables from two calls may be posted in
        // either order.
        POOL.execute(() -> UI.post(runnable));
    }
}
