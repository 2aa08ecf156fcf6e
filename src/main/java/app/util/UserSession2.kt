package app.util

import android.content.Context
import com.blankj.utilcode.util.AppUtils

/**
 * Which pay apps are installed (also named util.WeChatUtils).
 */
object UserSession2 {
    @JvmStatic
    fun isWechatInstalled(): Boolean = AppUtils.isAppInstalled("com.tencent.mm")

    /**
     * context is not read; the check goes by package name alone.
     */
    @JvmStatic
    fun isAlipayInstalled(context: Context): Boolean =
        AppUtils.isAppInstalled("com.eg.android.AlipayGphone")
}
