/*
 * Handles a pay result for the stage layout. A true result either restarts the pay flow for a
 * second ad or marks and applies the unlock. False and null are both treated as failure.
 */
package com.dalvodor.qakqak.widget

import android.view.View
import app.util.ToastUtils
import com.dalvodor.qakqak.R

//支付回调
class PayResultHandler(
    val secondAdvRequested: Boolean,
    val stage: MyPayLayoutByStage,
    val withAd: Boolean,
) :
    (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
        if (p1 == true) {
            // Retries only when all three hold: a second ad was requested, the stage needs one,
            // and resumeAdUnlockNum is above 0; a null unlockRule counts as 0, so no retry. In
            // that case the method returns without unlocking.
            if (secondAdvRequested && stage.indexNeedSecondAdv && (stage.unlockRule?.resumeAdUnlockNum ?: 0) > 0) {
                stage.startPayFlow(showLoadingView = false, refresh = false, retry = true, secondAdvRequested, withAd)
                return
            }
            stage.markUnlocked(secondAdvRequested)
            stage.applyUnlock(withAd, secondAdvRequested)
        } else {
            // On failure, shows a toast, tells the pay listener, then hides the layout.
            ToastUtils.showCustomToast(
                stage.context.resources.getString(R.string.failure_to_generate_pictures_please_try_again)
            )
            stage.payClickListener?.onPayFailed()
            stage.visibility = View.GONE
        }
    }
}
