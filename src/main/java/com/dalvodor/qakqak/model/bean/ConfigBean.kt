/*
 * Holds a configuration snapshot as immutable data classes with no behaviour: ConfigBean wraps one
 * MapData, whose groups each hold one or more Data entries.
 */
package com.dalvodor.qakqak.model.bean

data class ConfigBean(
    val mapData: MapData
) {
    /**
     * Every group here is nullable, so a caller checks for null before reading its entries; the
     * single entry in AdvCountDialogStatus, AuthenticationStatus and OaidCertUrlBean is non-null,
     * while the other groups allow null entries.
     */
    data class MapData(
        val authentication_status: AuthenticationStatus?,
        val wechat_share: WechatShare?,
        val wechat_service_param: WechatServiceParam?,
        val user_default_pay_type: PayTypeParam?,
        val video_max_bufferSize: MaxBufferSizeBean?,
        val home_adCount_dialog_status: AdvCountDialogStatus?,
        val oaid_cert_url: OaidCertUrlBean?
    ) {

        data class AdvCountDialogStatus(
            val home_adCount_dialog_status: Data
        )

        data class AuthenticationStatus(
            val status: Data
        )

        /**
         * Every field, sortOrder included, is nullable, so readers need a fallback value.
         */
        data class Data(
            val description: String?,
            val dictCode: String?,
            val dictName: String?,
            val itemText: String?,
            val itemValue: String?,
            val sortOrder: Int?
        )

        data class MaxBufferSizeBean(
            val maxBufferSize: Data?
        )

        data class OaidCertUrlBean(
            val cert_url: Data
        )

        data class PayTypeParam(
            val alipay: Data?,
            val wechatPay: Data?
        )

        data class WechatServiceParam(
            val service_url: Data?,
            val company_id: Data?,
        )

        data class WechatShare(
            val path: Data?,
            val description: Data?,
            val thumbData: Data?,
            val userName: Data?,
            val title: Data?,
            val webpageUrl: Data?,
            val miniprogramType: Data?,
        )
    }
}
