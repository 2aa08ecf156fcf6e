/*
 * Shows a non-cancelable, centered notice after an unlock: unlockText in red followed by a string
 * resource, and one button whose label depends on isFinal. show finds or creates the instance
 * under the "UnLockSucDialog" tag and shows it when the activity is alive. It then copies its
 * arguments into fields, which bindViews reads from onViewCreated. Either button dismisses the
 * dialog and then calls UnLockCallback.dismiss. AppConfig.isUnlockAdRewarded is raised in show and
 * lowered in onDismiss.
 */
package com.dalvodor.qakqak.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.dalvodor.qakqak.R
import app.util.AppConfig
import com.blankj.utilcode.util.SpanUtils
import com.dalvodor.qakqak.databinding.DialogUnlockSucBinding
import com.dalvodor.qakqak.ui.base.BaseDialogFragment
import com.blankj.utilcode.util.ColorUtils

class UnLockSucDialog : BaseDialogFragment<DialogUnlockSucBinding>(), View.OnClickListener {

    companion object {

        fun newInstance(): UnLockSucDialog {
            val args = Bundle()
            val fragment = UnLockSucDialog()
            fragment.arguments = args
            return fragment
        }

        fun show(
            activity: FragmentActivity?,
            isFinal: Boolean,
            isUnlockAll: Boolean,
            frm: String?,
            count: Int,
            reportPageName: String,
            unlockStr: String,
            listener: UnLockCallback?
        ): UnLockSucDialog {
            val currentFragment =
                activity?.supportFragmentManager?.findFragmentByTag("UnLockSucDialog")
            // Only an UnLockSucDialog under the tag is reused; a fragment of another type there
            // leads to a new instance.
            val dialog = (if (currentFragment is UnLockSucDialog) {
                currentFragment
            } else {
                newInstance()
            })
            if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                if (!dialog.isAdded) {
                    activity.supportFragmentManager?.let {
                        dialog.show(it, "UnLockSucDialog")
                    }
                }
            }

            // Assigned after show() queues its transaction, which commits later, so a new dialog
            // sees these values in bindViews. A reused dialog that is already added keeps its
            // bound text, since nothing re-binds it.
            dialog.unlockAll = isUnlockAll
            dialog.isFinal = isFinal
            // A null frm becomes an empty string, so subtitle is never null.
            dialog.subtitle = frm.orEmpty()
            dialog.count = count
            dialog.reportPage = reportPageName
            dialog.unlockText = unlockStr
            dialog.listener = listener
            // Set outside the activity check, so it is raised on every call.
            AppConfig.isUnlockAdRewarded = true
            return dialog
        }
    }

    private var isFinal = false
    private var unlockAll = false
    var listener: UnLockCallback? = null
    private var unlockText = ""
    var count = 1
    var reportPage = ""
    var subtitle = ""

    override fun setupWindow() {
        super.setupWindow()
        dialog!!.window?.let { window ->
            window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            )

            val params = window.attributes
            params.gravity = Gravity.CENTER
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.windowAnimations = getAnimationStyle()
            window.attributes = params
        }
        setCancelable(false)
    }

    override fun createBinding(): DialogUnlockSucBinding {
        return DialogUnlockSucBinding.inflate(layoutInflater)
    }

    private fun setClickListeners() {
        binding.textView.setOnClickListener(this)
        binding.colseView.setOnClickListener(this)
    }

    /**
     * isFinal selects both the resource message and the button label. With no context the message
     * is empty and only unlockText shows. Example: unlockText "X" with isFinal false yields a red
     * X followed by the text of calm_msg5.
     */
    private fun bindViews() {
        var msg = ""
        if (isFinal) {
            msg = context?.getString(R.string.finished) ?: ""
            binding.textView.text = ("ھازىرلا كۆرۈش")
        } else {
            msg = context?.getString(R.string.calm_msg5) ?: ""
            binding.textView.text = ("ھازىرلا ئوقۇش")
        }

        // The red color applies only to the unlockText span; msg is appended after it in the
        // view's default color.
        SpanUtils
            .with(binding.model)
            .append(unlockText)
            .setForegroundColor(ColorUtils.getColor(R.color.colorRed))
            .append(msg)
            .create()
    }

    /**
     * Both ids behave the same way: dismiss, then notify the listener. Closing the dialog
     * therefore also fires the dismiss callback.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.colseView -> {
                dismissAllowingStateLoss()
                listener?.dismiss()
            }

            R.id.textView -> {
                dismissAllowingStateLoss()
                listener?.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        setClickListeners()
    }

    /**
     * Reached from both buttons through dismissAllowingStateLoss, clearing the flag that show
     * raised.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AppConfig.isUnlockAdRewarded = false
    }

    interface UnLockCallback {
        fun dismiss()
    }
}
