/*
 * Shows a centered, full-width, non-cancelable dialog that offers a paid unlock. The caller must
 * set the public fields before the view is created, because onViewCreated reads them once to fill
 * the texts and the action label. Tapping the close icon dismisses the dialog. Tapping the action
 * label passes a click throttle, reports an analytics event, and then either shows a toast or
 * dismisses, depending on the WeChat check. Every dismissal clears AppConfig.isUnlockAdRewarded.
 */
package com.dalvodor.qakqak.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.util.AppConfig
import app.util.Analytics
import app.util.ClickThrottle
import app.util.ToastUtils
import app.util.UserSession2
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.databinding.DialogVipFullbackBinding
import com.dalvodor.qakqak.ui.base.BaseDialogFragment
import java.text.DecimalFormat

class VipFullbackDialog : BaseDialogFragment<DialogVipFullbackBinding>(), View.OnClickListener {
    /**
     * Price shown on the action label; formatAmount turns it into text.
     */
    var amount = 0f
    /**
     * Picks the subtitle text in showTexts: 1 selects the first pair of strings, and any other
     * value selects the second.
     */
    var type = 1
    var unit = ""
    /**
     * Together with sourceCode and days, this is only forwarded to the analytics unlock-click
     * event.
     */
    var memberType = ""
    var sourceCode = ""
    var days = 1

    override fun setupWindow() {
        super.setupWindow()
        // The !! throws if no dialog exists yet, so this override must run after the dialog is
        // created.
        dialog!!.window?.let { window ->
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.windowAnimations = getAnimationStyle()
            window.attributes = layoutParams
        }
        // Back press and outside touches do nothing, so the icon and the action path are the only
        // ways to close the dialog.
        isCancelable = false
    }

    override fun createBinding(): DialogVipFullbackBinding {
        return DialogVipFullbackBinding.inflate(layoutInflater)
    }

    /**
     * Keeps at most two fraction digits and drops trailing zeros: 12.5f gives "12.5", 10f gives
     * "10", and 9.999f rounds up to "10".
     */
    private fun formatAmount(amount: Float): String {
        return DecimalFormat("#.##").format(amount)
    }

    private fun bindClickListeners() {
        binding.actionText.setOnClickListener(this)
        binding.iconImage.setOnClickListener(this)
    }

    private fun showTexts() {
        // Only the subtitle differs between the branches; both branches set the same title string.
        if (type == 1) {
            binding.subtitleText.text = "\u0628\u06c7 \u0626\u06d5\u0632\u0627\u0644\u0649\u0642 \u062a\u06c8\u0631\u0649 \u067e\u06d5\u0642\u06d5\u062a \u062c\u0649\u0641\u06c7\u0628\u0627\u06cb\u062f\u0649\u0644\u0627 \u067e\u06c7\u0644 \u062a\u06c6\u0644\u06d5\u0634\u0646\u0649 \u0642\u0648\u0644\u0644\u0627\u064a\u062f\u06c7\u060c \u062c\u0649\u0641\u06c7\u0628\u0627\u06cb\u0646\u0649 \u0642\u0627\u0686\u0649\u0644\u0627\u06ad"
            binding.titleText.text = "\u064a\u0627\u0643\u0649 \u0626\u06c8\u0646\u062f\u0649\u062f\u0627\u0631\u0646\u0649 \u0626\u0649\u0634\u0644\u0649\u062a\u0649\u067e \u0628\u0627\u0634\u0642\u0627 \u0626\u06d5\u0632\u0627\u0644\u0649\u0642 \u062a\u06c8\u0631\u0649\u0646\u0649 \u0633\u06d0\u062a\u0649\u06cb\u06d0\u0644\u0649\u06ad"
        } else {
            binding.subtitleText.text = "\u06be\u0627\u0632\u0649\u0631\u0686\u06d5 \u0633\u06d0\u062a\u0649\u06cb\u06d0\u0644\u0649\u0634\u0646\u0649 \u0642\u0648\u0644\u0644\u0649\u0645\u0627\u064a\u062f\u06c7"
            binding.titleText.text = "\u064a\u0627\u0643\u0649 \u0626\u06c8\u0646\u062f\u0649\u062f\u0627\u0631\u0646\u0649 \u0626\u0649\u0634\u0644\u0649\u062a\u0649\u067e \u0628\u0627\u0634\u0642\u0627 \u0626\u06d5\u0632\u0627\u0644\u0649\u0642 \u062a\u06c8\u0631\u0649\u0646\u0649 \u0633\u06d0\u062a\u0649\u06cb\u06d0\u0644\u0649\u06ad"
        }
        // Builds the label from the formatted amount and unit between fixed text pieces, with
        // padding spaces at both ends, e.g. amount 6f becomes " 6 … ".
        binding.actionText.text = " " + formatAmount(amount) + " \u064a\u06c8\u06d5\u0646\u06af\u06d5 " + unit + " \u0633\u06d0\u062a\u0649\u06cb\u06d0\u0644\u0649\u0634 "

    }

    override fun onClick(view: View) {
        if (view.id == R.id.icon_image) {
            dismissAllowingStateLoss()
        } else if (view.id == R.id.action_text) {
            // 防止重复点击
            if (ClickThrottle.isThrottled()) {
                return
            }
            // The event is reported before the WeChat check, so it is counted even when the toast
            // path follows.
            Analytics.EventTracker.reportUnlockClick("兜底会员", memberType, sourceCode, days)
            // Without WeChat the toast is shown and the dialog stays open.
            if (!UserSession2.isWechatInstalled()) {
                ToastUtils.showCustomToast("\u0626\u06c8\u0646\u062f\u0649\u062f\u0627\u0631\u0646\u0649 \u0642\u0627\u0686\u0649\u0644\u0649\u063a\u0627\u0646\u062f\u0649\u0646 \u0643\u06d0\u064a\u0649\u0646 \u067e\u06c7\u0644 \u062a\u06c6\u0644\u06d5\u06ad")
                return
            }
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        // Runs on every dismissal, whether from the icon or the action label.
        AppConfig.isUnlockAdRewarded = false
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showTexts()
        bindClickListeners()
    }

    companion object
}
