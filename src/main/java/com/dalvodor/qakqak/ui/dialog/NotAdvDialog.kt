/*
 * Shows a centered, non-cancelable dialog whose title is a string resource with displayCount
 * substituted. Tapping the title reports a click and calls onFreeClicked, and tapping the close
 * icon calls onCloseClicked. Callers go through show(), which reuses or creates the fragment,
 * stores the count, report values and listener, reports an exposure event and sets
 * AppConfig.isUnlockAdRewarded to true. onDismiss sets the flag back to false, so it is true while
 * the dialog is up.
 */
package com.dalvodor.qakqak.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.databinding.DialogNotAdvBinding
import com.dalvodor.qakqak.ui.base.BaseDialogFragment

import app.util.Analytics
import app.util.AppConfig
import app.util.ImageUtils

class NotAdvDialog : BaseDialogFragment<DialogNotAdvBinding>(), View.OnClickListener {
    private var listener: Listener? = null

    /**
     * Substituted into the title text; stays 0 until show() sets it.
     */
    private var displayCount = 0

    // 埋点参数
    private var sourceType = 1
    private var reportPageName = ""
    private var reportSource = ""


    companion object {
        /**
         * The arguments Bundle stays empty; show() sets fields directly instead.
         */
        fun newInstance(
        ): NotAdvDialog {
            return NotAdvDialog().apply {
                val args = Bundle()
                arguments = args
            }
        }

        fun show(
            activity:FragmentActivity?,
            displayCount:Int,
            destCodePage: String?,
            sourceTypeV: Int,
            reportPageName: String,
            listener: Listener?
        ):NotAdvDialog? {
            val fragmentManager: FragmentManager? = activity?.supportFragmentManager
            // Reuses a NotAdvDialog already registered under the tag "UpdateVersionDialog",
            // otherwise creates a new one. The isAdded check skips a second show call for a
            // fragment that is already added.
            val notVf = fragmentManager?.findFragmentByTag("UpdateVersionDialog")
            val dialog = if (notVf !is NotAdvDialog) newInstance() else notVf
            // Only a live activity gets the dialog shown. The setters, the exposure report and the
            // flag below run even when this check fails.
            if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                if (!dialog.isAdded) {
                    fragmentManager?.let { dialog.show(it, "UpdateVersionDialog") }
                }
            }

            // The fields are set after show is requested. The show transaction is committed
            // asynchronously, so setupViews reads these values when the view is later created.
            dialog.setDisplayCount(displayCount)
            dialog.setReportSource(destCodePage ?: "")
            dialog.setSourceType(sourceTypeV)
            dialog.setReportPageName(reportPageName)
            dialog.setListener(listener)


            //埋点
            Analytics.EventTracker.reportButtonExposure(
                "无广告去付费按钮",
                sourceTypeV,
                destCodePage,
                reportPageName
            )
            AppConfig.isUnlockAdRewarded = true

            return dialog
        }

    }

    override fun createBinding(): DialogNotAdvBinding {
        return DialogNotAdvBinding.inflate(layoutInflater)
    }

    override fun setupWindow() {
        super.setupWindow()
        dialog!!.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            val layoutParams = attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.windowAnimations = getAnimationStyle()
            attributes = layoutParams
        }
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setClickListeners()
    }

    private fun setupViews() {
        // 封面图
        ImageUtils.showResourceImage(R.drawable.ic_retain_logo2, binding.coverImage)

        // Replaces every character 1 in the resource text with the count; with displayCount 3,
        // each 1 becomes 3.
        binding.titleText.text = context?.getString(R.string.noAdrset)?.replace(
            "1",
            displayCount.toString(), false
        )

    }

    private fun setListener(listener: Listener?) {
        this.listener = listener
    }
    private fun setReportSource(reportSource: String){
        this.reportSource = reportSource
       }
    private fun setReportPageName(reportPageName: String){
        this.reportPageName = reportPageName
    }
    private fun setSourceType(sourceType: Int){
        this.sourceType = sourceType
    }
    private fun setDisplayCount(displayCount: Int){
        this.displayCount = displayCount
    }
    
    private fun setClickListeners() {
        binding.titleText.setOnClickListener(this)
        binding.iconImage.setOnClickListener(this)
    }
    
    override fun onClick(v: View) {
        when (v.id) {
            // Dismisses first, then reports the click with the values from show() and calls
            // onFreeClicked. The close icon instead calls onCloseClicked before dismissing.
            R.id.titleText -> {
                dismissAllowingStateLoss()
                //埋点
                Analytics.EventTracker.reportButtonClick(
                    "无广告去付费按钮",
                    sourceType,
                    reportSource,
                    reportPageName
                )
                listener?.onFreeClicked()

            }
            R.id.iconImage -> {
                // 关闭弹窗
                listener?.onCloseClicked()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Resets the flag that show() set, on every dismissal path.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AppConfig.isUnlockAdRewarded = false
    }

    interface Listener {
        fun onFreeClicked()
        fun onCloseClicked()
    }
}
