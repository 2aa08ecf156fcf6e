// Stand-in for com.kys.jswebviewlib's BridgeWebViewClient: takes the bridge's yy:// URLs and puts the bridge script into each loaded page.
package com.kys.jswebviewlib;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith(BridgeWebView.RETURN_PREFIX)) {
            try {
                webView.handlerReturnData(URLDecoder.decode(url, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return true;
            }
            return true;
        }
        if (url != null && url.startsWith(BridgeWebView.SCHEME)) {
            webView.flushMessageQueue();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridge();
    }
}
