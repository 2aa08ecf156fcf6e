/*
 * Handles the Boolean result of an ad-watch attempt on a MyPayLayout. A true result either reopens
 * the pay dialog for a second ad or shows the unlocked content; false or null shows a toast, tells
 * the cancel listener and hides the layout.
 */
package com.dalvodor.qakqak.widget

import android.view.View
import com.dalvodor.qakqak.R
import app.util.ToastUtils

internal class UnlockAdHandler(private val useSecondAdv: kotlin.Boolean, private val layout: MyPayLayout, private val isFree: kotlin.Boolean) : (kotlin.Boolean?) -> kotlin.Unit {
    fun handleUnlockResult(res: Boolean?) {
        if (res == true) {
            if (useSecondAdv && layout.indexNeedSecondAdv) {
                val rule = layout.advRule;
                // A null rule counts as 0 and falls through to unlocking; for example,
                // resumeAdUnlockNum 1 reopens the dialog instead.
                if ((rule?.resumeAdUnlockNum ?: 0) > 0) {
                     layout.showPayDialog(false, false, true, useSecondAdv, isFree)
                return
                }
            }
             layout.showUnlockedContent(isFree, useSecondAdv)
            return
        }
        // Reached for both false and null, since only an exact true returns early above.
        ToastUtils.showCustomToast(layout.context.resources.getString(R.string.watchad_not_enough));
         layout.payClickListener?.onCancel();
         layout.visibility = View.GONE
    }
    override operator fun invoke(p0: Boolean?): Unit = handleUnlockResult(p0)
}
