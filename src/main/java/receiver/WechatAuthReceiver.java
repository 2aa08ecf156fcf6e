package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the "WXChangeReceiver" broadcast that WXEntryActivity sends with the WeChat auth result
 * (extras isSuccess and code) and hands it to the login screen.
 */
public abstract class WechatAuthReceiver extends BroadcastReceiver {

    /**
     * Subclasses read the isSuccess and code extras here; onReceive adds nothing before this call.
     */
    public abstract void onAuthResult(Context context, Intent intent);

    @Override
    public void onReceive(Context context, Intent intent) {
        onAuthResult(context, intent);
    }
}
