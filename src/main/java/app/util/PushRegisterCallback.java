/*
 * Handles the result of the push registration started by PushManager. On success it compares the
 * device token with the one cached in preferences, publishes a changed token, then registers the
 * vendor push channels; on failure it only logs.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.message.api.UPushRegisterCallback;

import bus.EventBus;
import event.DeviceTokenEvent;

public class PushRegisterCallback implements UPushRegisterCallback {

    private final PushManager manager;
    private final Context appContext;

    public PushRegisterCallback(PushManager manager, Context appContext) {
        this.manager = manager;
        this.appContext = appContext;
    }

    @Override
    public void onSuccess(String deviceToken) {
        Log.i(PushManager.getTag(), "deviceToken: " + deviceToken);
        String cachedToken = PrefsManager.getInstance().getString(AppConfig.spUmDeviceTokenKey, "");
        // A new or first token sets AppConfig.userToken and is posted as a DeviceTokenEvent. The
        // cached preference value is not written here.
        if (!TextUtils.equals(deviceToken, cachedToken)) {
            AppConfig.userToken = deviceToken;
            EventBus.getInstance().post(new DeviceTokenEvent(deviceToken));
        }
        // Runs on every success, whether or not the token changed.
        PushManager.registerVendorChannels(appContext);
    }

    @Override
    public void onFailure(String s, String s1) {
        Log.e(PushManager.getTag(), "register failed! code:" + s + ",desc:" + s1);
    }
}
