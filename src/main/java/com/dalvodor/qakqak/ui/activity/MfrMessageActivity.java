/*
 * Receives push notification opens: onCreate and onNewIntent pass the intent to a notify-click
 * helper. When that helper delivers a message through onMessage, a global badge counter is raised,
 * the launcher badge is set, and the splash screen is started before this activity finishes.
 */
package com.dalvodor.qakqak.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.util.AppConfig;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalvodor.qakqak.App;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

public class MfrMessageActivity extends Activity {

    /**
     * Both create and new-intent paths feed this helper, which calls back into the overrides
     * below.
     */
    public final UmengNotifyClick notifyClickListener = new UmengNotifyClick() {

        @Override
        public void onChangeBadgeNumber(UMessage body) {
            Log.d("UMManager", "onChangeBadgeNumber  body: ");
            super.onChangeBadgeNumber(body);
        }

        @Override
        public void onMessage(UMessage message) {
            Log.d("UMManager", "onMessage  body: ");

            PushAgent mPushAgent = PushAgent.getInstance(App.getContext());
            // Pre-increment, so the first message shows badge 1; the counter lives in AppConfig
            // and is not reset here.
            int adIndex = ++AppConfig.adIndex;
            mPushAgent.setBadgeNum(adIndex);
            // The splash launch and finish are posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    restartSplash(MfrMessageActivity.this);
                }
            });

        }

        @Override
        public void onMessageReceived(Intent data) {
            Log.d("UMManager", "onMessage222222222  body: ");
            super.onMessageReceived(data);
        }

    };

    public final void launchSplashAndFinish() {
        Intent intent = new Intent(this, SplashActivity.class);
        ActivityUtils.startActivity(intent);
        finish();
    }

    public static void restartSplash(MfrMessageActivity activity) {
        activity.launchSplashAndFinish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("UMManager", "onCreate: ");
        // The launch intent is forwarded so the helper can read the message and call onMessage.
        notifyClickListener.onCreate(this, getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("UMManager", "onNewIntent: ");
        notifyClickListener.onNewIntent(intent);
    }
}
