/*
 * Loads one fixed URL in a bridge web view and forwards the page's progress, title and bridge
 * requests to a single host Callback. Loading is shown by loadInitialUrl and hidden when progress
 * reaches 100, so the host should call setCallBack first. Every forward is skipped while no
 * callback is set.
 */
package web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.kys.jswebviewlib.BridgeWebView;
import com.kys.jswebviewlib.BridgeWebViewClient;
import com.kys.jswebviewlib.CallBackFunction;

/**
 * A bridge web view for one page: it reports loading, progress and title to its host, and hands the
 * page's login, open and recharge requests (with their reply functions) to the host.
 */
public class JsWebView extends BridgeWebView {

    /**
     * The reply functions passed to the three request methods let the host answer the page after
     * its own flow ends.
     */
    public interface Callback {
        boolean isHostFinishing();

        void finish();

        void onProgress(float percent);

        void onShowLoading();

        void onTitle(String title);

        void onHideLoading();

        void onOpenRequest(CallBackFunction function);

        void onLoginRequired(CallBackFunction function);

        void onRechargeRequest(CallBackFunction function);
    }

    private final String url;
    private Callback callback;
    /**
     * Starts true so that the first syncLifecycle call resumes; calls must then alternate resume
     * and pause, or the page's state runs opposite to the host's.
     */
    private boolean paused = true;

    @SuppressLint("SetJavaScriptEnabled")
    public JsWebView(Context context, String url) {
        super(context);
        this.url = url;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (callback == null) return;
                callback.onProgress(newProgress);
                // Progress arrives as 0 to 100, and reaching 100 is the only place loading is
                // hidden.
                if (newProgress >= 100) callback.onHideLoading();
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (callback != null) callback.onTitle(title);
            }
        });
        // Each handler ignores the page's data and passes only the reply function on.
        registerHandler("requestLogin", (data, function) -> {
            if (callback != null) callback.onLoginRequired(function);
        });
        registerHandler("openUrl", (data, function) -> {
            if (callback != null) callback.onOpenRequest(function);
        });
        registerHandler("openPayDialog", (data, function) -> {
            if (callback != null) callback.onRechargeRequest(function);
        });
        registerHandler("finishPage", (data, function) -> {
            // Skipped when the host is already finishing, so a second finish is not issued.
            if (callback != null && !callback.isHostFinishing()) callback.finish();
        });
    }

    public void setCallBack(Callback callback) {
        this.callback = callback;
    }

    public void loadInitialUrl() {
        if (callback != null) callback.onShowLoading();
        loadUrl(url);
    }

    public void reloadPage() {
        reload();
    }

    /** Called on the host's resume and pause in turn: resumes the page, then pauses it. */
    public void syncLifecycle() {
        paused = !paused;
        if (paused) onPause(); else onResume();
    }

    public void onHostStop() {
        stopLoading();
    }

    public void release() {
        removeAllViews();
        destroy();
    }
}
