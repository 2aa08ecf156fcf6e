/*
 * Stores each ad bean it receives, null included, in AppConfig.splashAd, replacing the earlier
 * value.
 */
package com.dalvodor.qakqak.widget

import app.util.AppConfig
import com.dalvodor.qakqak.model.bean.AdInfoBean

object AdInfoConsumer : (AdInfoBean?) -> Unit {
    override fun invoke(p1: AdInfoBean?) {
        AppConfig.splashAd = p1
    }
}
