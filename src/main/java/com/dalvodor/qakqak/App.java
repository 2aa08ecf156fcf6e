package com.dalvodor.qakqak;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.blankj.utilcode.util.Utils;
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
        sContext = getApplicationContext();
        Utils.init(this);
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
}
