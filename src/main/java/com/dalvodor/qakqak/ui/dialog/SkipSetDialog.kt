/*
 * Shows a non-cancelable, centered dialog with a fixed image and a message that puts a count in
 * red, its wording chosen by unlockAll. The companion's show finds or creates the instance under
 * the "UnLockSucDialog" tag and shows it when the activity is alive. It then stores the flag, the
 * count and the callback, which bindViews reads in onViewCreated. Showing raises
 * AppConfig.isUnlockAdRewarded, which onDismiss clears, and sets AppConfig.hasNewMessage, which
 * either button clears.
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
import app.util.ImageUtils
import com.blankj.utilcode.util.SpanUtils
import com.dalvodor.qakqak.databinding.DialogSkipSetBinding
import com.dalvodor.qakqak.ui.base.BaseDialogFragment
import com.blankj.utilcode.util.ColorUtils

class SkipSetDialog : BaseDialogFragment<DialogSkipSetBinding>(), View.OnClickListener {

    companion object {

        fun newInstance(): SkipSetDialog {
            val args = Bundle()
            val fragment = SkipSetDialog()
            fragment.arguments = args
            return fragment
        }

        /**
         * The fields are set after show() queues its transaction, which commits later, so a new
         * dialog binds them. An instance that is already added is not re-bound, so its text keeps
         * the earlier count.
         */
        @JvmStatic
        fun show(
            activity: FragmentActivity?,
            isUnlockAll: Boolean,
            count: Int,
            listener: SkipCallback?
        ): SkipSetDialog {
            val currentFragment =
                activity?.supportFragmentManager?.findFragmentByTag("UnLockSucDialog")
            // Only a SkipSetDialog under the tag is reused; a fragment of another type there leads
            // to a new instance.
            val dialog = (if (currentFragment is SkipSetDialog) {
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
                // Raised only when the activity can show the dialog; onDismiss lowers it again.
                AppConfig.isUnlockAdRewarded = true
            }

            dialog.unlockAll = isUnlockAll
            dialog.count = count
            dialog.listener = listener
            // Set on every call; only the two click branches reset it to false.
            AppConfig.hasNewMessage = true
            return dialog
        }
    }

    private var unlockAll = false
    var listener: SkipCallback? = null
    var count = 0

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
        // Because the dialog cannot be cancelled, hasNewMessage is reset only through the buttons
        // in onClick.
        setCancelable(false)
    }

    override fun createBinding(): DialogSkipSetBinding {
        return DialogSkipSetBinding.inflate(layoutInflater)
    }

    private fun setClickListeners() {
        binding.skipTextView.setOnClickListener(this)
        binding.colseView.setOnClickListener(this)
    }

    private fun bindViews() {
        ImageUtils.showResourceImage(R.drawable.img_home_done, binding.photoView)

        // Example: count 3 renders the fixed prefix, then "3" in colorRed, then a suffix;
        // unlockAll picks which of the two suffixes follows.
        if (unlockAll) {
            SpanUtils.with(binding.skipMessageView)
                .append("ئاۋال")
                .append(count.toString()).setForegroundColor(ColorUtils.getColor(R.color.colorRed))
                .append("- قىسىمنى ئېچىپ كۆرۈڭ")
                .create()
        } else {
            SpanUtils.with(binding.skipMessageView)
                .append("ئاۋال")
                .append(count.toString()).setForegroundColor(ColorUtils.getColor(R.color.colorRed))
                .append("- بابنى ئېچىپ كۆرۈڭ")
                .create()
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

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AppConfig.isUnlockAdRewarded = false
    }

    interface SkipCallback {
        fun onSkip()
    }

    /**
     * Both branches dismiss first and then clear hasNewMessage. Only skipTextView goes on to
     * notify the listener, so closing produces no callback. Any other view id does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.colseView -> {
                dismissAllowingStateLoss()
                AppConfig.hasNewMessage = false
            }

            R.id.skipTextView -> {
                dismissAllowingStateLoss()
                AppConfig.hasNewMessage = false
                listener?.onSkip()
            }
        }
    }
}
