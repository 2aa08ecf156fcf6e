package app.util;

import android.app.Activity;
import android.content.Context;

/**
 * SDK初始化器
 * 负责SDK的参数配置和初始化（只执行一次）
 */
public class AdSdkInitializer {

    public static AdSdkInitializer instance;
    public boolean initialized = false;

    /**
     * Lazy creation without locking; intended to run on a single thread.
     */
    public static AdSdkInitializer getInstance() {
        if (instance == null) {
            instance = new AdSdkInitializer();
        }
        return instance;
    }

    /**
     * 初始化SDK
     *
     * @param context 须为Activity
     */
    public void init(Context context) {
        // The flag is set before setup runs, so a failure during setup is never retried.
        if (initialized) {
            return;
        }
        initialized = true;

        // Falls back to "test" only when umengKey is null; an empty key is passed as is.
        w2.o_2 config = new w2.o_2("YOUR_APP_ID", AppConfig.umengKey != null ? AppConfig.umengKey : "test");

        config.I0(0);
        config.D0(false);
        config.A0(false);
        config.E0(false);
        w2.a_2.i(true);
        config.B0(true);
        config.C0(true);

        r2.a_2.b().c(context, w2.a_2.c());
        // The context is cast to Activity, so passing an application context throws
        // ClassCastException.
        w2.a_2.e(context, config, (Activity) context);
    }
}
