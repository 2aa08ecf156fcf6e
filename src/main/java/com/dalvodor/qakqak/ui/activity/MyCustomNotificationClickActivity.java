/*
 * Opened by a notification click: it parses the JSON "body" extra into a message and reports the
 * click. Once the main tabs have been shown, it brings forward the first open listen or chapter
 * activity it finds. It always finishes itself, even when the extra is missing or parsing fails.
 */
package com.dalvodor.qakqak.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.util.AppConfig;

import com.blankj.utilcode.util.ActivityUtils;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import java.util.List;

import org.json.JSONObject;

/**
 * 通知点击后打开的Activity，上报点击并回到播放相关页面
 */
public class MyCustomNotificationClickActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            String body = intent.getStringExtra("body");
            if (body != null) {
                try {
                    UMessage msg = new UMessage(new JSONObject(body));
                    // 上报通知点击
                    UTrack.getInstance().trackMsgClick(msg);
                    // The flag is set in MainActivity.initViews; before then no activity is
                    // reopened.
                    if (AppConfig.isMainTabShown) {
                        List<Activity> list = ActivityUtils.getActivityList();
                        if (!list.isEmpty()) {
                            // Only the first matching activity in getActivityList order is
                            // restarted, by a new intent for its class.
                            for (Activity activity : list) {
                                if (activity instanceof BookListenActivity || activity instanceof ChapterListActivity
                                        || activity instanceof ListenAwakeActivity || activity instanceof ListenHalfWebActivity) {
                                    startActivity(new Intent(this, activity.getClass()));
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A JSON, message or tracking failure is only printed, and finish() still
                    // runs.
                    e.printStackTrace();
                }
            }
        }
        finish();
    }
}
