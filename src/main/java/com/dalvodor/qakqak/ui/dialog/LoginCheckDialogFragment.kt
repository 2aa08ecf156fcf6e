/*
 * Shows a centered dialog that the back key and outside taps cannot close. Tapping either the
 * title text or the close icon dismisses it, and every dismissal resets
 * AppConfig.isUnlockAdRewarded to false.
 */
package com.dalvodor.qakqak.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.databinding.DialogLoginCheckBinding
import com.dalvodor.qakqak.ui.base.BaseDialogFragment

import app.util.AppConfig

class LoginCheckDialogFragment : BaseDialogFragment<DialogLoginCheckBinding>(), View.OnClickListener {

    override fun createBinding(): DialogLoginCheckBinding {
        return DialogLoginCheckBinding.inflate(layoutInflater)
    }
    /**
     * Full width and content height. Because it is not cancelable, the two clickable views are the
     * way to close it.
     */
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
        setClickListeners()
    }
    
    private fun setClickListeners() {
        binding.titleText.setOnClickListener(this)
        binding.iconImage.setOnClickListener(this)
    }
    
    /**
     * Both views dismiss the dialog. dismissAllowingStateLoss does not throw when a tap arrives
     * after the fragment state has been saved.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.titleText -> {
                dismissAllowingStateLoss()
            }
            R.id.iconImage -> {
                dismissAllowingStateLoss()
            }
        }
    }


    companion object {}

    override fun onResume() {
        super.onResume()
    }

    /**
     * Clearing the flag here covers every way the dialog closes, not only the two taps.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AppConfig.isUnlockAdRewarded = false
    }

}
