/*
 * Function object that stores each AdInfoBean it receives in AppConfig.splashAd, replacing any
 * earlier value.
 */
package com.dalvodor.qakqak.widget

import app.util.AppConfig
import com.dalvodor.qakqak.model.bean.AdInfoBean

internal object AdInfoSetter : (AdInfoBean) -> kotlin.Unit {
    fun setAdInfo(ad: AdInfoBean) {
        AppConfig.splashAd = ad;
    }
    override operator fun invoke(p0: AdInfoBean): Unit = setAdInfo(p0)
}
