/*
 * Performs the one-time setup of the AppLog analytics SDK and the BDConvert conversion SDK. It
 * builds an InitConfig from AppConfig.appChannel and hands the caller's context to both SDKs.
 * Callers reach the single object through getInstance(), and the initialized flag turns every
 * later init call into a no-op.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;

/**
 * SDK初始化器
 * 负责SDK的参数配置和初始化（只执行一次）
 */
public class AdSdkInitializer {

    public static AdSdkInitializer instance;
    public boolean initialized = false;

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
        if (initialized) {
            return;
        }
        // The flag is set before any SDK call, so if a call below throws, later init attempts are
        // still skipped.
        initialized = true;

        // Falls back to "test" only when appChannel is null; an empty channel is passed as is.
        InitConfig config = new InitConfig("YOUR_APP_ID", AppConfig.appChannel != null ? AppConfig.appChannel : "test");

        config.setUriConfig(0);
        config.setImeiEnable(false);
        config.setAbEnable(false);
        config.setLogEnable(false);
        AppLog.setEncryptAndCompress(true);
        config.setAutoStart(true);
        config.setAutoTrackEnabled(true);

        // BDConvert receives the AppLog instance before AppLog.init runs. The context must be an
        // Activity, or the cast on the next line throws ClassCastException.
        BDConvert.getInstance().init(context, AppLog.getInstance());
        AppLog.init(context, config, (Activity) context);
    }
}
