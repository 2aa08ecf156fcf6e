package app.payweb

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Receives the Alipay result (what 1, obj the result map) on the main thread; the order's state
 * is then asked from the server, whatever the SDK answered.
 */
class PayResultHandler(private val payWebView: PayWebView, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        // Other codes are ignored; what 1 queries the server whatever obj holds.
        if (msg.what == 1) {
            payWebView.queryPayStatus()
        }
    }
}
