// Stand-in for Umeng push's callback for vendor-channel tokens.
package com.umeng.message.api;

public interface UPushThirdTokenCallback {
    void onToken(String type, String token);
}
