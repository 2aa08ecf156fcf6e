// Stand-in for Umeng's vivo push channel: there is no vivo push service on this machine, so no vendor token is ever issued.
package org.android.agoo.vivo;

import android.content.Context;
import android.os.Build;

public final class VivoRegister {

    private static boolean registered;

    private VivoRegister() {
    }

    /** Registers only on a vivo device, as the real channel does; nothing else happens here. */
    public static void register(Context context) {
        registered = "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
