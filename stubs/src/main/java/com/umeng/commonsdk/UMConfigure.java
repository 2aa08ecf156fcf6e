// Stand-in for Umeng's common SDK setup (UMConfigure): keeps the app key and channel; nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static Context appContext;
    private static String appKey;
    private static String channel;
    private static int deviceType;
    private static String pushSecret;
    private static boolean logEnabled;
    private static boolean initialized;

    private UMConfigure() {
    }

    public static void preInit(Context context, String key, String channelName) {
        appContext = context.getApplicationContext();
        appKey = key;
        channel = channelName;
    }

    public static void init(Context context, String key, String channelName, int type, String secret) {
        preInit(context, key, channelName);
        deviceType = type;
        pushSecret = secret;
        initialized = true;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** Whether init has run; the push stand-in registers only after it, as the real one does. */
    public static boolean isInit() {
        return initialized;
    }
}
