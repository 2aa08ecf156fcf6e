package app.util

import android.content.Context

object PayUtils {
    /**
     * A null session counts as not VIP.
     */
    @JvmStatic
    fun isVipUser(): Boolean = UserSession.getInstance()?.isVip() == true

    /** A pay app (WeChat or Alipay) is installed. */
    @JvmStatic
    fun isPayAvailable(context: Context): Boolean =
        UserSession2.isWechatInstalled() || UserSession2.isAlipayInstalled(context)
}
