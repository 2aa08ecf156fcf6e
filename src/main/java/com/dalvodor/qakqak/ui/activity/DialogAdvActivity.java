/*
 * Shows a cached full-screen video ad over the app. start passes a type string, and initData maps
 * it to an AdvType with advTypeOf. The ad held in AppConfig.fullScreenAd then goes, with
 * AppConfig.lastErrorMessage, to TTAdManagerHolder. With no known type or no such ad, the screen
 * finishes at once.
 */
package com.dalvodor.qakqak.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.util.AppConfig;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.databinding.ActivityDialogAdvBinding;
import com.dalvodor.qakqak.ui.base.BaseActivity;
import com.dalvodor.qakqak.utils.adv.TTAdManagerHolder;

/**
 * Full-screen host of the interstitial that TTAdManagerHolder has cached in AppConfig.fullScreenAd:
 * it shows the ad for the type it was started with; closing the ad closes this screen.
 */
public class DialogAdvActivity extends BaseActivity<ActivityDialogAdvBinding> {

    public static void start(Activity activity, String type, boolean fromListen) {
        Intent intent = new Intent(activity, DialogAdvActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("fromListen", fromListen);
        activity.startActivity(intent);
    }

    public static TTAdManagerHolder.AdvType advTypeOf(String type) {
        // A null type is switched as an empty string, which matches no case, since switching on a
        // null String would throw a NullPointerException.
        switch (type == null ? "" : type) {
            case "adv_type_home":
                return TTAdManagerHolder.AdvType.ADV_TYPE_HOME;
            case "adv_type_home_video":
                return TTAdManagerHolder.AdvType.ADV_TYPE_HOME_VIDEO;
            case "adv_type_task":
                return TTAdManagerHolder.AdvType.ADV_TYPE_TASK;
            case "adv_type_pay":
                return TTAdManagerHolder.AdvType.ADV_TYPE_PAY;
            case "adv_type_pay_second":
                return TTAdManagerHolder.AdvType.ADV_TYPE_PAY_SECOND;
            case "adv_type_awake":
                return TTAdManagerHolder.AdvType.ADV_TYPE_AWAKE;
            // Any other string gives null, and initData then finishes the screen.
            default:
                return null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog_adv;
    }

    @Override
    public ActivityDialogAdvBinding createBinding(View rootView) {
        return ActivityDialogAdvBinding.bind(rootView);
    }

    @Override
    public void initData() {
        TTAdManagerHolder.AdvType advType = advTypeOf(getIntent().getStringExtra("type"));
        // The instanceof check also fails when no ad is cached, as null is no instance of any
        // type.
        if (advType == null || !(AppConfig.fullScreenAd instanceof TTFullScreenVideoAd)) {
            finish();
            return;
        }
        TTAdManagerHolder.showInterstitialFullAd(this, AppConfig.lastErrorMessage, (TTFullScreenVideoAd) AppConfig.fullScreenAd, advType, null);
    }

    /**
     * Leaving out the super call is what swallows the back press.
     */
    @Override
    public void onBackPressed() {
        // The ad closes this screen; back does not.
    }
}
