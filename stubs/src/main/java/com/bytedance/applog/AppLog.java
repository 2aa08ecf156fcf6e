// Stand-in for ByteDance AppLog (install/conversion analytics): init keeps the config; nothing is collected or sent.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

public final class AppLog {

    private static final IAppLogInstance INSTANCE = new IAppLogInstance() {
    };
    private static boolean encryptAndCompress;
    private static InitConfig config;
    private static Context appContext;

    private AppLog() {
    }

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static IAppLogInstance getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, InitConfig initConfig, Activity activity) {
        appContext = context.getApplicationContext();
        config = initConfig;
    }
}
