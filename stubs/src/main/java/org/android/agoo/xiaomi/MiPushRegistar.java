// Stand-in for Umeng's Xiaomi push channel: there is no Xiaomi push service on this machine, so no vendor token is ever issued.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.os.Build;

public final class MiPushRegistar {

    private static boolean registered;

    private MiPushRegistar() {
    }

    /** Registers only on a Xiaomi device, as the real channel does; nothing else happens here. */
    public static void register(Context context, String appId, String appKey, boolean checkManifest) {
        registered = "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
