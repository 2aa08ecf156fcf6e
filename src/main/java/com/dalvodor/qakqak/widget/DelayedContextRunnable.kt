/*
 * Runnable that reapplies the app locale to the held layout's context when run.
 */
package com.dalvodor.qakqak.widget

import app.util.LocaleUtils

internal class DelayedContextRunnable(
    private val layout: MyPayLayout
) : java.lang.Runnable {
    override fun run() {
        LocaleUtils.setAppLocale(layout.context);
    }
}
