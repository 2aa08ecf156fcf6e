/*
 * share builds a mini-program card from the wechat_share config and sends it to a WeChat chat. It
 * calls the listener right after sending, whatever the result, and returns whether sendReq
 * accepted the request.
 */
package payflow

import android.content.Context
import app.util.AppConfig
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The share helper: sends the app's WeChat mini-program card (config wechat_share) and then tells
 * its listener, so a share-to-unlock wall can refresh.
 */
class PayFlowController(private val context: Context) {

    interface ActionListener {
        fun onCallback()
    }

    var actionListener: ActionListener? = null

    fun share(): Boolean {
        val cfg = AppConfig.config?.mapData?.wechat_share
        val api = WXAPIFactory.createWXAPI(context, AppConfig.lastVideoId, true)
        api.registerApp(AppConfig.lastVideoId)
        val program = WXMiniProgramObject().apply {
            webpageUrl = cfg?.webpageUrl?.itemValue
            userName = cfg?.userName?.itemValue
            path = cfg?.path?.itemValue
            // A missing or non-numeric value falls back to the release type.
            miniprogramType = cfg?.miniprogramType?.itemValue?.toIntOrNull() ?: WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
        }
        val message = WXMediaMessage(program).apply {
            title = cfg?.title?.itemValue
            description = cfg?.description?.itemValue
        }
        val req = SendMessageToWX.Req().apply {
            // The time suffix gives each call its own transaction.
            transaction = "miniProgram" + System.currentTimeMillis()
            this.message = message
            scene = SendMessageToWX.Req.WXSceneSession
        }
        val sent = api.sendReq(req)
        // Called before WeChat replies, even when sent is false.
        actionListener?.onCallback()
        return sent
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context?): PayFlowController? = context?.let { PayFlowController(it) }
    }
}
