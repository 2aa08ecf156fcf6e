/*
 * Turns each incoming push intent's JSON "body" extra into a notification on its own channel. The
 * message id's hash is both the notification id and the PendingIntent request code. A repeat of
 * the same message therefore replaces its notification and refreshes the click extras instead of
 * stacking. Any parse or build failure is printed, and the message is dropped.
 */
package com.dalvodor.qakqak.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.ui.activity.MyCustomNotificationClickActivity;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * The push message service that PushManager registers: each message becomes a notification whose
 * click opens MyCustomNotificationClickActivity with the message body.
 */
public class MyCustomMessageService extends UmengMessageService {

    private static final String CHANNEL_ID = "push";

    @Override
    public void onMessage(Context context, Intent intent) {
        String body = intent.getStringExtra("body");
        if (body == null) return;
        try {
            UMessage msg = new UMessage(new JSONObject(body));
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android 8, a notification needs an existing channel. Creating one again
                // with the same id leaves the user's settings for it in place.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
            Intent click = new Intent(context, MyCustomNotificationClickActivity.class)
                    .putExtra("body", body)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_UPDATE_CURRENT swaps in the new extras for a pending intent with the same
            // request code. FLAG_IMMUTABLE is required when targeting Android 12 or later.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, msg.msg_id.hashCode(), click,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_logo)
                    .setContentTitle(msg.title)
                    .setContentText(msg.text)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            manager.notify(msg.msg_id.hashCode(), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
