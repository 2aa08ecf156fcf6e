/*
 * A centered, full-width, non-cancelable tip dialog with an icon and a button that behave
 * identically. Each one calls CloseListener.close and then dismisses the dialog. The companion
 * show reuses any fragment already registered under the tag "PayTipDialog" and shows it only for a
 * live activity when it is not yet added. Unlike NotificationDialogFragment, showing this dialog
 * does not set AppConfig.isUnlockAdRewarded. Dismissing it still clears that flag.
 */
package com.dalvodor.qakqak.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.util.AppConfig
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.databinding.DialogPayTipBinding
import com.dalvodor.qakqak.ui.base.BaseDialogFragment

class PayTipDialog : BaseDialogFragment<DialogPayTipBinding>(),
    View.OnClickListener {

    override fun setupWindow() {
        super.setupWindow()
        dialog!!.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                // MATCH_PARENT stretches the dialog across the window width, while the height
                // follows its content.
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                windowAnimations = getAnimationStyle()
            }
        }
        // Back presses and outside taps cannot close the dialog, so onClick is the only way out.
        isCancelable = false
    }


    override fun createBinding(): DialogPayTipBinding {
        return DialogPayTipBinding.inflate(layoutInflater)
    }

    fun bindListeners() {
        binding.apply {
            buttonText.setOnClickListener(this@PayTipDialog)
            iconImage.setOnClickListener(this@PayTipDialog)
        }
    }

    fun setupContent() {

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupContent()
        bindListeners()
    }

    private var listener: CloseListener? = null

    fun setListener(listener: CloseListener?) {
        this.listener = listener
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The listener runs before dismissal, while the fragment is still attached. With a
            // null listener the click only dismisses the dialog.
            R.id.iconImage, R.id.buttonText -> {
                listener?.close()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AppConfig.isUnlockAdRewarded = false
    }

    interface CloseListener {
        fun close()
    }

    companion object Factory {

        fun newInstance(): PayTipDialog {
            val args = Bundle()

            val fragment = PayTipDialog()
            fragment.arguments = args
            return fragment
        }

        fun show(activity: FragmentActivity?, listener: CloseListener?): PayTipDialog {
            val manager = activity?.supportFragmentManager
            val dialogFragment = manager?.findFragmentByTag("PayTipDialog")
            val fragment =
                if (dialogFragment is PayTipDialog) dialogFragment else newInstance()
            // If the activity is null, destroyed or finishing, or the fragment is already added,
            // nothing is shown, yet the fragment is still returned.
            if (activity != null && !activity.isDestroyed && !activity.isFinishing && !fragment.isAdded) {
                manager?.let { fragment.show(it, "PayTipDialog") }
            }
            // The listener is replaced on every call, including for a reused fragment that was not
            // shown again.
            fragment.setListener(listener)
            return fragment
        }
    }
}
