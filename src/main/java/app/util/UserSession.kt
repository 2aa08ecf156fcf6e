/*
 * Keeps the signed-in user's data in the "user_info" preferences store through PrefsManager and
 * hands out one lazily created instance. saveUserInfo writes each profile field under its own key,
 * and getUserInfo reads the same keys back into a new UserInfoBean on every call. The token is
 * written separately by setToken. logout clears the whole store, so the token and profile go
 * together, and it also resets the oaid and the stored device token.
 */
package app.util

import com.dalvodor.qakqak.model.bean.UserInfoBean
import app.util.PrefsManager as Dispatcher

class UserSession {

    @JvmField
    val prefsName = "user_info"

    companion object {
        private var instance: UserSession? = null
        /**
         * Creates the instance on the first call and returns the same object on later calls.
         */
        fun getInstance(): UserSession? {
            if (instance == null) {
                instance = UserSession()
            }
            return instance
        }
    }

    fun logout() {
        Dispatcher.getInstance(prefsName).clear()
        AppConfig.oaid = ""
        // The device token lives in the default store rather than in user_info, so clear does not
        // remove it and it is blanked here instead.
        Dispatcher.getDefault().putString(
            AppConfig.spUmDeviceTokenKey,
            ""
        )
    }

    fun isVip(): Boolean {
        // A missing value counts as 0, so only a positive remaining-day count means the user is a
        // VIP.
        return Dispatcher.getInstance(prefsName).getInt("vipRemainingDay", 0) > 0
    }

    fun getToken(): String? {
        return Dispatcher.getInstance(prefsName).getString("token")
    }

    fun getUserId(): Int {
        return Dispatcher.getInstance(prefsName).getInt("userId", 0)
    }

    fun getUserInfo(): UserInfoBean {
        return UserInfoBean().apply {
            id = Dispatcher.getInstance(prefsName).getInt("userId", 0)
            avatar = Dispatcher.getInstance(prefsName).getString("avatar")
            idcode = Dispatcher.getInstance(prefsName).getString("idcode")
            nickname = Dispatcher.getInstance(prefsName).getString("nickname")
            openId = Dispatcher.getInstance(prefsName).getString("openId")
            phone = Dispatcher.getInstance(prefsName).getString("phone")
            registerStatus = Dispatcher.getInstance(prefsName).getInt("registerStatus")
            score = Dispatcher.getInstance(prefsName).getInt("score")
            unionId = Dispatcher.getInstance(prefsName).getString("unionId")
            vipEndDay = Dispatcher.getInstance(prefsName).getString("vipEndDay")
            vipEndTime = Dispatcher.getInstance(prefsName).getString("vipEndTime")
            vipRemainingDay = Dispatcher.getInstance(prefsName).getInt("vipRemainingDay")
        }

    }

    fun setToken(token: String) {
        Dispatcher.getInstance(prefsName).putString("token", token)
    }

    fun saveUserInfo(userInfoBean: UserInfoBean) {
        Dispatcher.getInstance(prefsName).apply {
            putString("avatar", userInfoBean.avatar)
            // Null numeric fields are saved as 0, so getUserInfo reads them back as 0 rather than
            // null.
            putInt("userId", userInfoBean.id ?: 0)
            putString("idcode", userInfoBean.idcode)
            putString("nickname", userInfoBean.nickname)
            putString("openId", userInfoBean.openId)
            putString("phone", userInfoBean.phone)
            putInt("registerStatus", userInfoBean.registerStatus ?: 0)
            putInt("score", userInfoBean.score ?: 0)
            putString("unionId", userInfoBean.unionId)
            putString("vipEndDay", userInfoBean.vipEndDay)
            putString("vipEndTime", userInfoBean.vipEndTime)
            putInt("vipRemainingDay", userInfoBean.vipRemainingDay ?: 0)
        }
    }
}
