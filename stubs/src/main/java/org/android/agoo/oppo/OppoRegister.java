// Stand-in for Umeng's OPPO push channel: there is no OPPO push service on this machine, so no vendor token is ever issued.
package org.android.agoo.oppo;

import android.content.Context;
import android.os.Build;

public final class OppoRegister {

    private static boolean registered;

    private OppoRegister() {
    }

    /** Registers only on a OPPO device, as the real channel does; nothing else happens here. */
    public static void register(Context context, String appKey, String appSecret) {
        registered = "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
