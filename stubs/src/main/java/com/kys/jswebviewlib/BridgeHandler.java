// Stand-in for com.kys.jswebviewlib's BridgeHandler: a Java handler that page JavaScript calls by name.
package com.kys.jswebviewlib;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
