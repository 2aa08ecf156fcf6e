// Stand-in for Umeng push's notification-click helper: reads the message from the intent's "body" extra, tracks the click and hands it on.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UmengNotifyClick {

    public void onCreate(Activity activity, Intent intent) {
        onNewIntent(intent);
    }

    public void onNewIntent(Intent intent) {
        if (intent != null) onMessageReceived(intent);
    }

    /** An intent without a readable message body is ignored. */
    public void onMessageReceived(Intent intent) {
        String body = intent.getStringExtra("body");
        if (body == null) return;
        UMessage message;
        try {
            message = new UMessage(new JSONObject(body));
        } catch (JSONException e) {
            return;
        }
        UTrack.getInstance().trackMsgClick(message);
        onChangeBadgeNumber(message);
        onMessage(message);
    }

    /** No launcher badge exists here, so the default keeps the number as it is. */
    public void onChangeBadgeNumber(UMessage message) {
    }

    protected abstract void onMessage(UMessage message);
}
