package util;

import android.content.Context;

import app.util.AppConfig;

import com.umeng.commonsdk.UMConfigure;

/**
 * Work that may start only once the user has agreed to the privacy terms: the analytics pre-init.
 */
public class PrivacyHelper {

    public static final PrivacyHelper instance = new PrivacyHelper();

    /**
     * Call this only after the user agrees. The channel is read from AppConfig.appChannel at call
     * time.
     */
    public void init(Context context) {
        UMConfigure.preInit(context, "", AppConfig.appChannel);
    }
}
