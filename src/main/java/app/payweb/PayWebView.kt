/*
 * Hosts a JS-bridge WebView for a payment page and turns the page's bridge calls into native
 * actions, either forwarded to a host-supplied PayCallback or run here. When the page sends pay
 * data, parsePayResult records the transaction id in the global AppConfig.payOrderId and starts
 * payRunnable on its own thread. For a one-off payment that thread runs the Alipay SDK and posts
 * the result to a main-looper handler; for a renewal it opens the order string as a URI and stamps
 * openAliTime. Once the view resumes, queryPayStatus asks the server about that order and
 * finishes, retries or clears it. Hosts call setCallBack and initView first, pause and resume with
 * the screen, then release or destroy the WebView.
 */
package app.payweb

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.net.http.SslError
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.bridge.JsBridgeHandler
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import app.notification.NotificationHelper
import app.util.Analytics
import app.util.AppConfig
import app.util.JsonUtils
import app.util.RxSchedulers
import app.util.ToastUtils
import app.util.UserSession
import app.util.UserSession2
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ActivityUtils
import com.kys.jswebviewlib.BridgeWebView
import com.kys.jswebviewlib.BridgeWebViewClient
import com.kys.jswebviewlib.CallBackFunction
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.model.bean.LoginBean
import com.dalvodor.qakqak.model.remote.RemoteRepository
import com.dalvodor.qakqak.ui.activity.BookListenActivity
import com.dalvodor.qakqak.ui.activity.BookReadActivity
import com.dalvodor.qakqak.ui.activity.InteractionVideoActivity
import com.dalvodor.qakqak.ui.activity.VideoActivity
import com.dalvodor.qakqak.ui.dialog.PayTipDialog
import org.json.JSONException
import org.json.JSONObject

class PayWebView(
    context: Context,
    var url: String?
) : LinearLayout(context) {

    /**
     * Implemented by the host screen; the bridge handlers below forward page events through it.
     */
    interface PayCallback {
        fun onLoadStart()
        fun onBridgeRegister(function: CallBackFunction)
        fun onTransactionId(id: String)
        fun finish()
        fun canDestroy(): Boolean
        fun onRefresh()
        fun onProgress(progress: Float)
        fun onJsFunctionSet(function: CallBackFunction?)
        fun onOpenPayFunction(function: CallBackFunction?)
    }

    /**
     * When null, every forwarded event is silently dropped and destroyIfAllowed never destroys.
     */
    private var callback: PayCallback? = null
    private var title: String? = null
    private var container: LinearLayout? = null
    var webview: BridgeWebView? = null
    private var intent: Intent? = null

    fun reloadPage() { webview?.reload() }

    fun setCallBack(cb: PayCallback?) { callback = cb }

    /**
     * Holds the callback the page registered through setJsFunction; it is handed to the host as
     * soon as it is set.
     */
    private var bridgeFunction: CallBackFunction? = null
    /**
     * Set from the "renew" flag in parsePayResult and cleared after each status query result or
     * error.
     */
    private var isRenew = false
    var mDisposable: CompositeDisposable? = null
    /**
     * Status query results arriving while paused are ignored.
     */
    private var isResumed = false
    private var payOrder = ""
    /**
     * Uses the main looper so the SDK result posted from the payment thread is delivered on the UI
     * thread, tagged what = 1.
     */
    private val handler = PayResultHandler(this, Looper.getMainLooper())
    /**
     * Milliseconds when the renewal URI was opened; queryPayStatus skips calls within two seconds
     * of it.
     */
    var openAliTime = 0L

    // Renewals open the order URL externally; one-off payments go through the Alipay SDK
    private val payRunnable = Runnable {
        if (!isRenew) {
            // payV2 blocks until the SDK returns, which is why this runnable is started on a
            // separate thread.
            val result = PayTask(context as Activity).payV2(payOrder, true)
            handler.sendMessage(Message().apply { what = 1; obj = result })
        } else {
            openAliTime = System.currentTimeMillis()
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(payOrder)))
        }
    }

    /**
     * Example: {"renew":false,"transactionId":"T1","aliPayOrderStr":"abc"} sets payOrderId to
     * "T1", isRenew false and payOrder "abc", then starts the SDK thread; an empty aliPayOrderStr
     * returns before any thread starts.
     */
    private fun parsePayResult(data: String?) {
        if (TextUtils.isEmpty(data)) return
        try {
            val json = JSONObject(data!!)
            isRenew = json.optBoolean("renew")
            // optString yields "" when the key is missing, so payOrderId is cleared and the host
            // still receives "".
            json.optString("transactionId").also {
                AppConfig.payOrderId = it
                callback?.onTransactionId(it)
            }
            AppConfig.isNewUser = json.optBoolean("isAutoUnlock")
            if (!TextUtils.isEmpty(json.optString("aliPayOrderStr"))) {
                payOrder = json.optString("aliPayOrderStr")
                Log.e("ccccccccccccc", "toAlipay: 1111 $payOrder")
            } else {
                return
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Thread(payRunnable).start()
    }

    /**
     * Example: opened externally at 10000 ms, resumed at 11500 ms gives 1500 < 2000 and returns;
     * resumed at 12500 ms it queries.
     */
    fun queryPayStatus() {
        if (TextUtils.isEmpty(AppConfig.payOrderId)) return
        if (System.currentTimeMillis() - openAliTime < 2_000L) return
        val sub = RemoteRepository.getInstance()
            .findPayInfo(AppConfig.payOrderId)
            .compose { RxSchedulers.applyIoToMainSchedulers(it) }
            .subscribe({ payInfo ->
                if (!isResumed) return@subscribe
                // Order status 2 ends the payment page through the host.
                if (payInfo != null && payInfo.orderStatus == 2) {
                    callback?.finish()
                } else if (payInfo != null && payInfo.contractStatus == 1) {
                    // The dialog's close re-queries, but isRenew is reset below first, so a second
                    // contractStatus of 1 does nothing further and keeps the order id.
                    if (isRenew) {
                        PayTipDialog.show(context as FragmentActivity, object : PayTipDialog.CloseListener {
                            override fun close() { queryPayStatus() }
                        })
                    }
                } else {
                    // Clearing the id stops resumeWebView from querying again for this order.
                    AppConfig.payOrderId = ""
                    ToastUtils.showCustomToast("\u067e\u06c7\u0644 \u062a\u06c6\u0644\u06d5\u0634 \u0645\u06d5\u063a\u0644\u06c7\u0628 \u0628\u0648\u0644\u062f\u0649\u060c \u0642\u0627\u064a\u062a\u0627 \u0633\u0649\u0646\u0627\u06ad")
                }
                isRenew = false
            }, {
                isRenew = false
                ToastUtils.showCustomToast("\u067e\u06c7\u0644 \u062a\u06c6\u0644\u06d5\u0634 \u0645\u06d5\u063a\u0644\u06c7\u0628 \u0628\u0648\u0644\u062f\u0649\u060c \u0642\u0627\u064a\u062a\u0627 \u0633\u0649\u0646\u0627\u06ad")
                AppConfig.payOrderId = ""
            })
        // The disposable is created lazily; it is public so the owner can dispose pending queries.
        if (mDisposable == null) mDisposable = CompositeDisposable()
        mDisposable?.add(sub)
    }

    private fun openInSystemBrowser(url: String): Boolean {
        try {
            val uri = Uri.parse(url)
            if (uri.getQueryParameter("system_browser") != null) {
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                return true
            }
        } catch (e: Exception) { e.printStackTrace() }
        return false
    }

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.activity_pay_webview, this)
        container = findViewById(R.id.l_webview)
        // Without an Activity context no intent is read, so only the constructor url is used.
        if (context is Activity) intent = (context as Activity).intent

        initWebView()
        // By now initWebView may have replaced url with the intent's "url" extra.
        if (!TextUtils.isEmpty(url)) webview?.loadUrl(url ?: "")
        // Clears any order id left from an earlier page so resume does not query a stale order.
        AppConfig.payOrderId = ""
    }

    fun initWebView() {
        // Construction is attempted a second time if the first attempt throws.
        try { webview = BridgeWebView(context) } catch (e: Exception) { try { if (webview == null) webview = BridgeWebView(context) } catch (_: Exception) {} }
        // If both attempts fail, no clients are attached and initView skips loading because
        // webview stays null.
        val webView = this.webview ?: return
        webView.webChromeClient = ProgressChromeClient()
        webView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        webView.isVerticalScrollBarEnabled = false
        container?.addView(webView)
        // intent is non-null only for an Activity context, so the Activity cast below holds;
        // isPortrait counts by presence, its value is ignored.
        intent?.let {
            if (it.hasExtra("url")) url = it.getStringExtra("url")
            title = it.getStringExtra("title")
            if (it.hasExtra("isPortrait")) (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The bridge object is built for its side effects on the WebView; no reference is kept
        // here.
        PayJsBridge(this, context, webView)
        webView.webViewClient = object : BridgeWebViewClient(webView) {
            override fun onPageFinished(view: WebView, url: String) { super.onPageFinished(view, url) }
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) { super.onReceivedError(view, errorCode, description, failingUrl) }
            // Any certificate error cancels the load instead of proceeding.
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) { handler.cancel() }
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Schemes other than http, https and yy are handed to the system as a view intent;
                // a failure to start shows a toast, and either way the WebView does not load the
                // URL.
                if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("yy://")) {
                    try { ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) } catch (e: Exception) { ToastUtils.showCustomToast("应用未安装"); e.printStackTrace() }
                    return true
                }
                if (openInSystemBrowser(url)) return true
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    /**
     * Returns true when it consumed a back step, so the host can fall back to its own back
     * handling otherwise.
     */
    fun goBack(): Boolean {
        if (webview != null && webview!!.canGoBack()) { webview!!.goBack(); return true }
        return false
    }

    /**
     * The view is detached and JavaScript disabled before destroy, so no further bridge calls run
     * during teardown.
     */
    fun releaseWebView() {
        container?.removeView(webview)
        webview?.stopLoading()
        webview?.settings?.javaScriptEnabled = false
        webview?.clearHistory()
        webview?.removeAllViews()
        webview?.destroy()
    }

    fun pauseWebView() { isResumed = false; webview?.onPause(); webview?.pauseTimers() }

    fun resumeWebView() {
        isResumed = true
        webview?.resumeTimers()
        webview?.onResume()
        // A renewal leaves the app for an external handler, so returning here triggers the status
        // check.
        if (isRenew && AppConfig.payOrderId.isNotEmpty()) queryPayStatus()
    }

    /**
     * Destruction needs a callback that explicitly returns true; a missing callback keeps the
     * WebView alive.
     */
    fun destroyIfAllowed() {
        if (callback?.canDestroy() != true) return
        try { container?.removeView(webview) } catch (e: Exception) { e.printStackTrace() }
        webview?.destroy()
    }

    /**
     * Each override runs the base handler first, then answers the page or forwards to the host.
     */
    private inner class PayJsBridge(
        private val payWebView: PayWebView,
        context: Context,
        webView: BridgeWebView
    ) : JsBridgeHandler(context as Activity, webView) {

        /**
         * Reports fixed version strings to the page.
         */
        override fun getAppInfo(value: String, function: CallBackFunction) {
            super.getAppInfo(value, function)
            val json = JSONObject()
            try {
                json.put("appVersion", "1.0.0")
                json.put("fullVersion", "1.0.0_android")
                function.onCallBack(json.toString())
            } catch (e: JSONException) { e.printStackTrace() }
        }

        override fun registerFunction(value: String, function: CallBackFunction) {
            super.registerFunction(value, function)
            payWebView.callback?.onBridgeRegister(function)
        }

        override fun refreshPage(value: String, function: CallBackFunction) {
            super.refreshPage(value, function)
            payWebView.callback?.onRefresh()
        }

        override fun openNotificationSettings(value: String, function: CallBackFunction) {
            super.openNotificationSettings(value, function)
            NotificationHelper.openSettings(payWebView.context)
        }

        override fun finishPage(value: String, function: CallBackFunction) {
            super.finishPage(value, function)
            payWebView.callback?.finish()
        }

        override fun showDialog(value: String, function: CallBackFunction) {
            super.showDialog(value, function)
            payWebView.callback?.onLoadStart()
        }

        /**
         * Availability of each payment app is reported as booleans keyed by channel.
         */
        override fun getPayChannels(value: String, function: CallBackFunction) {
            super.getPayChannels(value, function)
            val json = JSONObject()
            try {
                json.put("wechat", UserSession2.isWechatInstalled())
                json.put("alipay", UserSession2.isAlipayInstalled(payWebView.context))
            } catch (e: JSONException) { e.printStackTrace() }
            function.onCallBack(json.toString())
        }

        /**
         * Login is judged only by AppConfig.oaid being non-empty, answered as the strings "true"
         * or "false".
         */
        override fun isLoggedIn(value: String, function: CallBackFunction) {
            super.isLoggedIn(value, function)
            function.onCallBack(if (TextUtils.isEmpty(AppConfig.oaid)) "false" else "true")
        }

        override fun setJsFunction(value: String, function: CallBackFunction) {
            super.setJsFunction(value, function)
            payWebView.bridgeFunction = function
            payWebView.callback?.onJsFunctionSet(payWebView.bridgeFunction)
        }

        /**
         * Values are converted from px to dp; bottom is the screen height minus both bars, e.g.
         * 2400 - 100 - 80 = 2220 px, which is 740 dp at density 3.
         */
        override fun getSafeAreaInsets(value: String, function: CallBackFunction) {
            super.getSafeAreaInsets(value, function)
            val json = JSONObject()
            try {
                json.put("top", SizeUtils.px2dp(BarUtils.getStatusBarHeight().toFloat()))
                json.put("bottom", SizeUtils.px2dp((ScreenUtils.getScreenHeight() - BarUtils.getNavBarHeight() - BarUtils.getStatusBarHeight()).toFloat()))
                function.onCallBack(json.toString())
            } catch (e: JSONException) { e.printStackTrace() }
        }

        override fun doNothing(value: String, function: CallBackFunction) { super.doNothing(value, function) }
        /**
         * A missing id opens the activity with 0.
         */
        override fun openInteractionVideo(value: String, function: CallBackFunction) { super.openInteractionVideo(value, function); try { InteractionVideoActivity.start(payWebView.context, JSONObject(value).optInt("id")) } catch (e: JSONException) { e.printStackTrace() } }
        /**
         * contentType 2 opens the reader and 3 the listening screen; other types are ignored.
         */
        override fun openBook(value: String, function: CallBackFunction) { super.openBook(value, function); try { val j = JSONObject(value); val id = j.optString("id"); when (j.optInt("contentType")) { 2 -> BookReadActivity.launch(payWebView.context, id.toInt()); 3 -> BookListenActivity.start2(payWebView.context, id.toInt()) } } catch (e: JSONException) { e.printStackTrace() } }
        /**
         * The value is parsed as a URI and its id query parameter is used, defaulting to 0.
         */
        override fun openVideo(value: String, function: CallBackFunction) { super.openVideo(value, function); VideoActivity.start(payWebView.context, Uri.parse(value).getQueryParameter("id")?.toInt() ?: 0) }
        /**
         * Only events carrying an eventData object are tracked, with that object converted to a
         * map.
         */
        override fun reportEvent(value: String, function: CallBackFunction) { super.reportEvent(value, function); if (TextUtils.isEmpty(value)) return; try { val json = JSONObject(value); if (json.optJSONObject("eventData") != null) { Analytics.EventTracker.trackWithCommonData(json.optString("eventId"), JsonUtils.toMap(json.optJSONObject("eventData")!!) as MutableMap<String, Any>) } } catch (e: JSONException) { e.printStackTrace() } }
        /**
         * The page sends progress as a plain numeric string.
         */
        override fun setPageProgress(value: String, function: CallBackFunction) { super.setPageProgress(value, function); payWebView.callback?.onProgress(value.toFloat()) }
        override fun openPayDialog(value: String, function: CallBackFunction) { super.openPayDialog(value, function); payWebView.callback?.onOpenPayFunction(function) }

        /**
         * Unlike the other handlers it skips the base call; it answers null when oaid is empty,
         * otherwise a LoginBean with an empty token when the session has none.
         */
        override fun getUserInfo(value: String, function: CallBackFunction) {
            if (TextUtils.isEmpty(AppConfig.oaid)) {
                function.onCallBack(null)
            } else {
                val bean = LoginBean()
                bean.tokenInfo = LoginBean.TokenInfo(UserSession.getInstance()?.getToken() ?: "")
                bean.userInfo = UserSession.getInstance()?.getUserInfo()
                function.onCallBack(Gson().toJson(bean))
            }
        }

        /**
         * Entry point of the payment flow described in parsePayResult.
         */
        override fun handlePayData(value: String, function: CallBackFunction) { super.handlePayData(value, function); payWebView.parsePayResult(value) }
    }

    /**
     * Only defers to the base client; page progress reaches the host through setPageProgress
     * instead.
     */
    private class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) { super.onProgressChanged(view, newProgress) }
    }

    companion object
}
