/*
 * Forwards the pay tip dialog's close event to the stage, together with the withAd flag and
 * nullable success captured at construction.
 */
package com.dalvodor.qakqak.widget

import com.dalvodor.qakqak.ui.dialog.PayTipDialog

class PayTipCloseListener(
    val stage: MyPayLayoutByStage,
    val withAd: Boolean,
    val success: Boolean?
) :
    PayTipDialog.CloseListener {
    override fun close() {
        stage.onPayTipClosed(withAd, success)
    }
}
