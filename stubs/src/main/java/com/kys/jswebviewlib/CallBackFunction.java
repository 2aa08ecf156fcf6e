// Stand-in for com.kys.jswebviewlib's CallBackFunction: sends an answer back across the bridge.
package com.kys.jswebviewlib;

public interface CallBackFunction {
    void onCallBack(String data);
}
