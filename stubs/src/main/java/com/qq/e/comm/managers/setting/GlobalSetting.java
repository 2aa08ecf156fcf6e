// Stand-in for the GDT (Tencent ads) global settings the app sets (channel, mediation tool).
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {

    private static int channel;
    private static boolean enableMediationTool;

    private GlobalSetting() {
    }

    public static void setChannel(int value) {
        channel = value;
    }

    public static void setEnableMediationTool(boolean value) {
        enableMediationTool = value;
    }
}
