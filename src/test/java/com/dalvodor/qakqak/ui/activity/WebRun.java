package com.dalvodor.qakqak.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import com.kys.jswebviewlib.BridgeWebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;

/** What the web tests share: calling the page's bridge as the page's script would. */
final class WebRun {

    /**
     * This counter gives every call in the JVM a new callbackId, and it keeps counting across
     * tests.
     */
    private static int callbackId;

    private WebRun() {
    }

    /** The page calls a handler with data; the answer the app sends back is in the page's last loaded URL. */
    static String call(BridgeWebView web, String handler, String data) {
        try {
            // A one-item queue of handlerName, data and callbackId, shaped as the page's script
            // returns it on a queue fetch.
            JSONArray queue = new JSONArray().put(new JSONObject().put("handlerName", handler).put("data", data)
                    .put("callbackId", "cb_" + (++callbackId)));
            // The bridge reads the queue from this URL, so passing it to shouldOverrideUrlLoading
            // runs the handler.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                    "yy://return/_fetchQueue/" + URLEncoder.encode(queue.toString(), "UTF-8"));
        } catch (Exception e) {
            // JSON and encoding errors become test failures.
            throw new AssertionError(e);
        }
        // If the handler answers later, this is still the older URL; callers then wait for it to
        // change.
        return shadowOf(web).getLastLoadedUrl();
    }
}
