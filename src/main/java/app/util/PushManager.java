/*
 * Starts the Umeng analytics and push SDKs on a background thread, configuring the push agent
 * before registering it. PushRegisterCallback handles the registration result and in turn calls
 * registerVendorChannels for the phone-vendor push channels. The static registered flag makes
 * later initAsync calls return early.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import com.dalvodor.qakqak.App;
import com.dalvodor.qakqak.service.MyCustomMessageService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushInAppMessageCallback;
import com.umeng.message.api.UPushThirdTokenCallback;
import com.umeng.message.entity.UMessage;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class PushManager {
    public static String TAG = "UMManager";

    public static String getTag() {
        return TAG;
    }

    public static boolean registered;
    public static PushManager INSTANCE;

    /**
     * Created on the first call and kept in INSTANCE after that.
     */
    public static PushManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PushManager();
        }
        return INSTANCE;
    }

    private void initSdk() {
        final Context context = App.getContext();
        final String channel = AppConfig.appChannel;
        // preInit runs before init with the same channel; init also takes the device channel from
        // AppConfig and targets phone devices.
        UMConfigure.preInit(context, "", channel);
        UMConfigure.init(context, "", channel, UMConfigure.DEVICE_TYPE_PHONE, AppConfig.deviceChannel);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        UMConfigure.setLogEnabled(false);
        // The agent is configured before register, so the intent service and callbacks are in
        // place when registration completes. Any exception is only printed.
        try {
            PushAgent pushAgent = PushAgent.getInstance(context);
            configurePushAgent(pushAgent);
            pushAgent.register(new PushRegisterCallback(this, context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set even when the push setup above threw, so later initAsync calls still return early.
        registered = true;
    }

    public static void registerVendorChannels(Context context) {
        // Each imported vendor registrar gets its keys from AppConfig, and HuaWeiRegister is given
        // the application context instead of the context passed in.
        MiPushRegistar.register(context, AppConfig.xiaomi_id, AppConfig.xiaomi_key, false);
        HuaWeiRegister.register(context.getApplicationContext());
        OppoRegister.register(context, AppConfig.oppo_key, AppConfig.oppo_secret);
        VivoRegister.register(context);
    }

    public static void configurePushAgent(PushAgent pushAgent) {
        pushAgent.setResourcePackageName("");
        pushAgent.setDisplayNotificationNumber(0);
        // Push messages go to MyCustomMessageService. Third-party channel tokens are only logged,
        // and in-app message events are ignored.
        pushAgent.setPushIntentServiceClass(MyCustomMessageService.class);
        pushAgent.setThirdTokenCallback(new UPushThirdTokenCallback() {
            @Override
            public void onToken(String type, String token) {
                Log.i(PushManager.getTag(), "push type:" + type + " token:" + token);
            }
        });
        pushAgent.setInAppMessageCallback(new UPushInAppMessageCallback() {
            @Override
            public void onShow(Context context, UMessage msg) { }
            @Override
            public void onClick(Context context, UMessage msg) { }
            @Override
            public void onDismiss(Context context, UMessage msg) { }
        });
    }

    public void initAsync() {
        if (registered) return;
        // registered becomes true only when initSdk reaches its end on the new thread, so this
        // check sees it only after that run.
        new Thread(this::initSdk).start();
    }
}
