// Stand-in for Umeng's Huawei push channel: there is no Huawei push service on this machine, so no vendor token is ever issued.
package org.android.agoo.huawei;

import android.content.Context;
import android.os.Build;

public final class HuaWeiRegister {

    private static boolean registered;

    private HuaWeiRegister() {
    }

    /** Registers only on a Huawei device, as the real channel does; nothing else happens here. */
    public static void register(Context context) {
        registered = "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
