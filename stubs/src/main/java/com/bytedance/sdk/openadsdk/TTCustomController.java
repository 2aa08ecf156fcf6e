// Stand-in for the Pangle SDK's TTCustomController: the app overrides the device OAID it hands to the SDK.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {

    public String getDevOaid() {
        return null;
    }
}
