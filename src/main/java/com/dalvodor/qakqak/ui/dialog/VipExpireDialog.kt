/*
 * Shows a centred dialog that must be answered, offering to open a given episode or to upgrade.
 * The companion's show() finds or creates the fragment by tag, shows it while the activity is
 * alive, stores the episode and listener, and sets AppConfig.isUnlockAdRewarded to true; onDismiss
 * sets that flag back to false. The confirm button dismisses the dialog and reports the episode as
 * zero-based, while the upgrade button only notifies the listener and leaves the dialog open.
 */
package com.dalvodor.qakqak.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.databinding.DialogVipExpireBinding
import com.dalvodor.qakqak.ui.base.BaseDialogFragment
import app.util.AppConfig
import app.util.ImageUtils

class VipExpireDialog : BaseDialogFragment<DialogVipExpireBinding>(), View.OnClickListener {
    var listener: OnVipExpireListener? = null
    /**
     * 1-based episode number used in the confirm button text; the listener receives episode - 1.
     */
    var episode: Int = 0
    private var titleText: String = ""
    private var messageText: String = ""

    override fun setupWindow() {
        super.setupWindow()
        val dialog = getDialog()!!
        dialog.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            val attrs = getAttributes()
            attrs.gravity = Gravity.CENTER
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT
            attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attrs.windowAnimations = getAnimationStyle()
            setAttributes(attrs)
        }
        // With the dialog not cancelable, back presses and outside taps do nothing, so confirming
        // is the only path to dismiss in this file.
        setCancelable(false)
    }

    override fun createBinding(): DialogVipExpireBinding = DialogVipExpireBinding.inflate(getLayoutInflater())

    fun bindClickListeners() {
        binding.expireTextView.setOnClickListener(this)
        binding.evaluateUserTxt.setOnClickListener(this)
    }

    fun bindView() {
        ImageUtils.showResourceImage(R.drawable.android_common_auto_unlock, binding.photoView)
        // Reads episode when the view is built, so the value assigned by show() before view
        // creation appears in the text.
        binding.evaluateUserTxt.setText("بېرىپ " + this.episode + "-قىسىمنى ئېچىش")
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.evaluateUserTxt -> {
                dismissAllowingStateLoss()
                // The dialog is dismissed before the listener is told which zero-based episode to
                // open.
                listener?.onEpisodeConfirmed(episode - 1)
            }

            R.id.expireTextView -> {
                listener?.onUpgradeClicked()
            }

            else -> {}
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reverses the flag set in show(), so it stays true only while this dialog is up.
        AppConfig.isUnlockAdRewarded = false
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindView()
        bindClickListeners()
    }

    companion object {
        fun dismissIfShowing(activity: FragmentActivity) {
            val fragmentByTag = activity.getSupportFragmentManager().findFragmentByTag("VipExpireDialog")
            if (null != fragmentByTag && fragmentByTag is VipExpireDialog && !activity.isFinishing()) {
                fragmentByTag.dismissAllowingStateLoss()
            }
        }

        fun newInstance(): VipExpireDialog {
            val args = Bundle()
            val fragment = VipExpireDialog()
            fragment.setArguments(args)
            return fragment
        }

        fun show(
            activity: FragmentActivity?,
            number: Int,
            listener: OnVipExpireListener
        ) : VipExpireDialog {
            val fragmentManager = activity?.getSupportFragmentManager()

            var dialog: VipExpireDialog? = fragmentManager?.findFragmentByTag("VipExpireDialog") as? VipExpireDialog
            if (dialog !is VipExpireDialog) {
                dialog = newInstance()
            }
            // With a null activity nothing is shown, yet a new dialog is still configured and
            // returned.
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing() && dialog != null && !dialog.isAdded() && fragmentManager != null) {
                dialog.show(fragmentManager, "VipExpireDialog")
            }
            dialog?.episode = number
            dialog?.listener = listener
            // Set whether or not the dialog was actually shown.
            AppConfig.isUnlockAdRewarded = true
            return dialog!!
        }
    }

    interface OnVipExpireListener {
        fun onEpisodeConfirmed(episode: Int)
        fun onUpgradeClicked()
    }
}
