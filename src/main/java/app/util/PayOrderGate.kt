/*
 * Decides whether to block a payment, based on which pay type the config sorts first and on the
 * PayUtils checks.
 */
package app.util

import android.content.Context

/**
 * 支付偏好/可用性 判定帮助类
 */
class PayOrderGate {
    companion object {
        fun isBlocked(context: Context): Boolean {
            // A missing config or pay type selects the wechat branch. Missing sort orders count as
            // 0, so wechat 0 against alipay 2 picks wechat, and so does a tie.
            val preferWechat = AppConfig.config?.mapData?.user_default_pay_type?.let { pt ->
                val wechatOrder = pt.wechatPay?.sortOrder ?: 0
                val alipayOrder = pt.alipay?.sortOrder ?: 0
                wechatOrder <= alipayOrder   // 微信排序 ≤ 支付宝 → 微信优先
            } ?: true

            return if (preferWechat) {
                // 微信优先：已是会员或支付不可用时拦截
                PayUtils.isVipUser() || !PayUtils.isPayAvailable(context)
            } else {
                // 支付宝优先：支付不可用时拦截
                !PayUtils.isPayAvailable(context)
            }
        }
    }
}
