// Stand-in for Umeng push (PushAgent): register answers on the main looper with a device token made and kept on this device; nothing is sent.
package com.umeng.message;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.api.UPushInAppMessageCallback;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushThirdTokenCallback;

import java.util.UUID;

public class PushAgent {

    private static final String PREFS = "umeng_push_stand_in";
    private static final String KEY_DEVICE_TOKEN = "device_token";

    private static PushAgent instance;

    private final Context context;
    private String resourcePackageName;
    private int displayNotificationNumber;
    private Class<? extends UmengMessageService> pushIntentServiceClass;
    private UPushThirdTokenCallback thirdTokenCallback;
    private UPushInAppMessageCallback inAppMessageCallback;
    private int appStarts;
    private int badgeNum;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context.getApplicationContext());
        return instance;
    }

    /** Fails until UMConfigure.init has run; otherwise answers with this device's token, made once and kept in preferences. */
    public void register(final UPushRegisterCallback callback) {
        final boolean configured = UMConfigure.isInit();
        final String token = configured ? deviceToken() : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (!configured) {
                callback.onFailure("-1", "UMConfigure.init was not called");
            } else {
                callback.onSuccess(token);
            }
        });
    }

    private synchronized String deviceToken() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_DEVICE_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_TOKEN, token).apply();
        }
        return token;
    }

    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    public void setDisplayNotificationNumber(int number) {
        // Only stored: this stub posts no notifications, so the limit the SDK puts on how many are
        // shown at once has no effect.
        displayNotificationNumber = number;
    }

    public void setPushIntentServiceClass(Class<? extends UmengMessageService> serviceClass) {
        pushIntentServiceClass = serviceClass;
    }

    /**
     * Stored but never called here, since no vendor push channel is registered; the SDK calls it
     * when a vendor token arrives.
     */
    public void setThirdTokenCallback(UPushThirdTokenCallback callback) {
        thirdTokenCallback = callback;
    }

    public void setInAppMessageCallback(UPushInAppMessageCallback callback) {
        inAppMessageCallback = callback;
    }

    public void onAppStart() {
        appStarts++;
    }

    public boolean isNotificationEnabled() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.areNotificationsEnabled();
    }

    public void openNotificationSettings() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void setBadgeNum(int number) {
        badgeNum = number;
    }
}
