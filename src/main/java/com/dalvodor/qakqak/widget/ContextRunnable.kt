/*
 * When run, applies the app locale to the given stage's context through LocaleUtils.
 */
package com.dalvodor.qakqak.widget

import app.util.LocaleUtils

class ContextRunnable(private val stage: MyPayLayoutByStage) : Runnable {
    override fun run() {
        LocaleUtils.setAppLocale(stage.context)
    }
}
