/*
 * Shows a small centered dialog that displays the count field and closes when one of its image
 * views is tapped. After createBinding inflates the layout, onViewCreated fills the text and wires
 * the clicks, and setupWindow sizes the window to its content. Every dismissal clears
 * AppConfig.isUnlockAdRewarded.
 */
package com.dalvodor.qakqak.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.util.AppConfig
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.databinding.DialogAdvNumBinding
import com.dalvodor.qakqak.ui.base.BaseDialogFragment

class AdvNumDialog : BaseDialogFragment<DialogAdvNumBinding>(), View.OnClickListener {
    companion object {
    }

    /**
     * Read only once, when the view is created, so it must be set before the dialog is shown for
     * the text to reflect it.
     */
    var count = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWidget()
    }

    private fun initWidget() {
        showCount()
        bindClickListeners()

    }

    private fun showCount() {
        binding.textView.text = count.toString()
    }


    private fun bindClickListeners() {
        binding.imageView2.setOnClickListener(this)
        binding.imageView1.setOnClickListener(this)
    }



    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AppConfig.isUnlockAdRewarded = false
    }


    override fun setupWindow() {
        super.setupWindow()
        // Get the Dialog window
        val window = dialog!!.window
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            // Adjust dialog location and size
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

            layoutParams.windowAnimations = getAnimationStyle()
            window.attributes = layoutParams
        }
        // With isCancelable false, a back press or an outside touch does not close the dialog, so
        // onClick is the way out.
        isCancelable = false
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Matching is by view id, and only these two ids lead to dismissal; any other clicked
            // view is ignored.
            R.id.iconImage, R.id.imageView2-> {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun createBinding(): DialogAdvNumBinding {
        return DialogAdvNumBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()

    }
}
