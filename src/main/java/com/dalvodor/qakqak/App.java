package com.dalvodor.qakqak;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;

import app.util.AppConfig;

import com.blankj.utilcode.util.Utils;
import com.dalvodor.qakqak.ui.activity.AwakeAdvActivity;
import com.dalvodor.qakqak.ui.activity.DialogAdvActivity;
import com.dalvodor.qakqak.ui.activity.SplashActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * The application: holds the static context and the UI font, and starts what the first screens need.
 */
public class App extends Application {
    private static Context sContext;
    /** The Uyghur UI font; SplashActivity sets it. */
    public static Typeface typeface;
    public static Typeface customTypeface;
    /** The audiobook's floating window is showing. */
    public static boolean floatViewShowing;
    /** An audiobook is playing. */
    public static boolean isPlaying;

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext() and k() return null until this line runs.
        sContext = getApplicationContext();
        Utils.init(this);
        // Registered before any activity starts, so the started counter begins at zero.
        registerActivityLifecycleCallbacks(new AwakeAdvStarter());
        // Fresco without its native code: Java memory chunks and transcoder.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build());
    }

    public static Context getContext() {
        return sContext;
    }

    public static Context k() {
        return sContext;
    }

    /**
     * Starts the wake ad (AwakeAdvActivity) when the app comes back from the background, that is
     * when an activity starts while none was started; not over the splash or an ad screen, and not
     * in the mode without ads.
     */
    static class AwakeAdvStarter implements ActivityLifecycleCallbacks {
        /**
         * Activities started but not yet stopped; it is 0 only when none is visible.
         */
        private int started;
        /**
         * False at launch, so the first start never shows the wake ad.
         */
        private boolean inBackground;

        @Override
        public void onActivityStarted(Activity activity) {
            // started++ always runs, even when no ad is shown, so it stays balanced with
            // onActivityStopped.
            if (started++ == 0 && inBackground && !AppConfig.isAutoPlay && !(activity instanceof SplashActivity)
                    && !(activity instanceof AwakeAdvActivity) && !(activity instanceof DialogAdvActivity)) {
                activity.startActivity(new Intent(activity, AwakeAdvActivity.class));
            }
            // Cleared on every start, so a skipped ad (splash, ad screen, no-ads mode) is not
            // carried to the next start.
            inBackground = false;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // A rotation briefly drops started to 0; isChangingConfigurations keeps that from
            // counting as going to the background.
            if (--started == 0 && !activity.isChangingConfigurations()) inBackground = true;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
