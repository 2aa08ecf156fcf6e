/*
 * A centered, non-cancelable dialog that offers two clickable views. The icon dismisses the
 * dialog, records the event and then calls the DismissListener. The title dismisses the dialog,
 * opens the notification settings through PushAgent and records the event, but it does not call
 * the listener. The companion show reuses a fragment already registered under the tag
 * "LoginCheckDialog", and sets AppConfig.isUnlockAdRewarded to true only when it actually shows
 * the dialog. onDismiss sets that flag back to false.
 */
package com.dalvodor.qakqak.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.util.AdRequestCounter
import app.util.AppConfig
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.databinding.DialogNotificationBinding
import com.dalvodor.qakqak.ui.base.BaseDialogFragment
import com.umeng.message.PushAgent
import app.util.PrefsManager

class NotificationDialogFragment :
    BaseDialogFragment<DialogNotificationBinding>(),
    View.OnClickListener {

    override fun setupWindow() {
        super.setupWindow()
        // The `!!` requires that setupWindow runs only once the dialog exists. Assigning the
        // modified attributes back to the window applies the new gravity, size and animation.
        dialog!!.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                windowAnimations = getAnimationStyle()
            }
        }
        // Back presses and taps outside the dialog do not close it, so the two click branches in
        // onClick are the only ways to dismiss it.
        isCancelable = false
    }


    override fun createBinding(): DialogNotificationBinding {
        return DialogNotificationBinding.inflate(layoutInflater)
    }

    fun bindListeners() {
        binding.apply {
            titleText.setOnClickListener(this@NotificationDialogFragment)
            iconImage.setOnClickListener(this@NotificationDialogFragment)
        }
    }

    /**
     * Both click branches call this method. It stores the fixed value 3 under spLaunchCountKey and
     * overwrites any count that was stored before.
     */
    fun logEvent() {
        AdRequestCounter().record()
        PrefsManager.getInstance().putInt(AppConfig.spLaunchCountKey, 3)
    }

    private var listener: DismissListener? = null

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindListeners()
    }

    fun setListener(listener: DismissListener?) {
        this.listener = listener
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The order here is dismiss, then record, then notify, so the listener runs after the
            // dialog is already closing.
            R.id.iconImage -> {
                dismissAllowingStateLoss()
                logEvent()
                listener?.dismiss()
            }

            R.id.titleText -> {
                dismissAllowingStateLoss()

                PushAgent.getInstance(context).also {
                    it.openNotificationSettings()

                    it.isNotificationEnabled
                }

                logEvent()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AppConfig.isUnlockAdRewarded = false
    }

    interface DismissListener {
        fun dismiss()
    }

    companion object Factory {

        fun newInstance(): NotificationDialogFragment {
            val args = Bundle()

            val fragment = NotificationDialogFragment()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun show(
            activity: FragmentActivity?,
            listener: DismissListener?
        ): NotificationDialogFragment {
            val manager = activity?.supportFragmentManager
            // The lookup uses the same tag that show passes below, so a repeated call finds the
            // existing fragment instead of stacking a second one.
            val dialogFragment = manager?.findFragmentByTag("LoginCheckDialog")
            val fragment =
                if (dialogFragment is NotificationDialogFragment) dialogFragment else newInstance()
            // The dialog is shown only for a live activity when the fragment is not yet added. In
            // every other case, including a null activity, nothing is shown and the flag stays
            // unchanged.
            if (activity != null && !activity.isDestroyed && !activity.isFinishing && !fragment.isAdded) {
                manager?.let { fragment.show(it, "LoginCheckDialog") }
                // Set only when the dialog is shown. onDismiss sets it back to false.
                AppConfig.isUnlockAdRewarded = true
            }
            // The listener is set even when the dialog was not shown. On a reused fragment it
            // replaces the previous listener.
            fragment.setListener(listener)
            return fragment
        }
    }
}
