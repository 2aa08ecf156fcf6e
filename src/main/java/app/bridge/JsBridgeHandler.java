/*
 * Maps a fixed list of page-side call names to same-named methods on this object by registering
 * each one with the BridgeWebView. Script that calls, say, "openBook" reaches openBook with the
 * call's string payload and a CallBackFunction. Every method here has an empty body, so a call
 * that a subclass does not override is accepted and never answered. Subclasses override only the
 * calls their page uses.
 */
package app.bridge;

import android.app.Activity;

import com.kys.jswebviewlib.BridgeWebView;
import com.kys.jswebviewlib.CallBackFunction;

/**
 * Registers the page's calls on the bridge web view, each under its method name; subclasses
 * override the ones they answer.
 */
public class JsBridgeHandler {

    /**
     * Method references such as this::openBook dispatch on the runtime object, so the web view
     * invokes a subclass override. They are created here, before the subclass constructor body
     * runs, so fields that constructor sets are not yet assigned while these registrations
     * execute.
     */
    public JsBridgeHandler(Activity activity, BridgeWebView webView) {
        // The string is the name the page calls. It matches the Java method name here, but only
        // the string is visible to the page.
        webView.registerHandler("getAppInfo", this::getAppInfo);
        webView.registerHandler("registerFunction", this::registerFunction);
        webView.registerHandler("refreshPage", this::refreshPage);
        webView.registerHandler("openNotificationSettings", this::openNotificationSettings);
        webView.registerHandler("finishPage", this::finishPage);
        webView.registerHandler("showDialog", this::showDialog);
        webView.registerHandler("getPayChannels", this::getPayChannels);
        webView.registerHandler("isLoggedIn", this::isLoggedIn);
        webView.registerHandler("setJsFunction", this::setJsFunction);
        webView.registerHandler("getSafeAreaInsets", this::getSafeAreaInsets);
        webView.registerHandler("doNothing", this::doNothing);
        webView.registerHandler("openInteractionVideo", this::openInteractionVideo);
        webView.registerHandler("openBook", this::openBook);
        webView.registerHandler("openVideo", this::openVideo);
        webView.registerHandler("reportEvent", this::reportEvent);
        webView.registerHandler("setPageProgress", this::setPageProgress);
        webView.registerHandler("openPayDialog", this::openPayDialog);
        webView.registerHandler("getUserInfo", this::getUserInfo);
        webView.registerHandler("handlePayData", this::handlePayData);
        webView.registerHandler("requestLogin", this::requestLogin);
        webView.registerHandler("openUrl", this::openUrl);
        webView.registerHandler("handleMessage", this::handleMessage);
        webView.registerHandler("requestUserInfo", this::requestUserInfo);
        webView.registerHandler("checkOaid", this::checkOaid);
        webView.registerHandler("onPageFinished", this::onPageFinished);
        webView.registerHandler("openLink", this::openLink);
        webView.registerHandler("getUserData", this::getUserData);
    }

    /**
     * value is the raw payload text from the page. An override answers by calling function, which
     * this default never does.
     */
    public void getAppInfo(String value, CallBackFunction function) {}

    public void registerFunction(String value, CallBackFunction function) {}

    public void refreshPage(String value, CallBackFunction function) {}

    public void openNotificationSettings(String value, CallBackFunction function) {}

    public void finishPage(String value, CallBackFunction function) {}

    public void showDialog(String value, CallBackFunction function) {}

    public void getPayChannels(String value, CallBackFunction function) {}

    public void isLoggedIn(String value, CallBackFunction function) {}

    public void setJsFunction(String value, CallBackFunction function) {}

    public void getSafeAreaInsets(String value, CallBackFunction function) {}

    public void doNothing(String value, CallBackFunction function) {}

    public void openInteractionVideo(String value, CallBackFunction function) {}

    public void openBook(String value, CallBackFunction function) {}

    public void openVideo(String value, CallBackFunction function) {}

    public void reportEvent(String value, CallBackFunction function) {}

    public void setPageProgress(String value, CallBackFunction function) {}

    public void openPayDialog(String value, CallBackFunction function) {}

    public void getUserInfo(String value, CallBackFunction function) {}

    public void handlePayData(String value, CallBackFunction function) {}

    public void requestLogin(String value, CallBackFunction function) {}

    public void openUrl(String value, CallBackFunction function) {}

    public void handleMessage(String value, CallBackFunction function) {}

    public void requestUserInfo(String value, CallBackFunction function) {}

    public void checkOaid(String value, CallBackFunction function) {}

    public void onPageFinished(String value, CallBackFunction function) {}

    public void openLink(String value, CallBackFunction function) {}

    /**
     * A new page call needs both a method in this form and a registerHandler line in the
     * constructor. Without that line, the page's call reaches nothing here.
     */
    public void getUserData(String value, CallBackFunction function) {}
}
