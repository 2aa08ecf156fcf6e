// Stand-in for ByteDance's conversion SDK (BDConvert): init links it to the AppLog instance; nothing is sent.
package com.bytedance.ads.convert;

import android.content.Context;

import com.bytedance.applog.IAppLogInstance;

public final class BDConvert {

    private static final BDConvert INSTANCE = new BDConvert();
    private Context appContext;
    private IAppLogInstance appLog;

    private BDConvert() {
    }

    public static BDConvert getInstance() {
        return INSTANCE;
    }

    public void init(Context context, IAppLogInstance appLogInstance) {
        appContext = context.getApplicationContext();
        appLog = appLogInstance;
    }
}
