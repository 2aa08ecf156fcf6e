/*
 * A centered, non-cancelable dialog that shows a coin image, a "+amount" label and a message line.
 * The caller must set userName, amount and isMessageOverridden before the view is created, because
 * onViewCreated reads them once through showSuccess. Any later change only appears if
 * updateAmountText or updateMessage is called again. Both clickable views simply dismiss the
 * dialog. onDismiss clears AppConfig.isUnlockAdRewarded. The companion is empty, so callers
 * construct and show the dialog themselves.
 */
package com.dalvodor.qakqak.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.util.AppConfig
import app.util.ImageUtils
import com.blankj.utilcode.util.SpanUtils
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.databinding.DialogPaySucBinding
import com.dalvodor.qakqak.ui.base.BaseDialogFragment

class PaySucFragmentDialog : BaseDialogFragment<DialogPaySucBinding>(),
    View.OnClickListener {

    override fun setupWindow() {
        super.setupWindow()
        dialog!!.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                windowAnimations = getAnimationStyle()
            }
        }
        isCancelable = false
    }


    override fun createBinding(): DialogPaySucBinding {
        return DialogPaySucBinding.inflate(layoutInflater)
    }

    fun bindListeners() {
        binding.apply {
            titleText.setOnClickListener(this@PaySucFragmentDialog)
            iconImage.setOnClickListener(this@PaySucFragmentDialog)
        }
    }

    fun showSuccess(){
        ImageUtils.showResourceImage(R.drawable.ic_coins_dialog,binding.coverImage)
        updateAmountText()
        updateMessage()
    }

    fun updateAmountText(){
        // For example, amount 5 renders as "+5", and an untouched dialog shows "+0".
        binding.amountText.text = "+$amount"
    }

    fun updateMessage(){
        if (!isMessageOverridden) {
            // SpanUtils applies a style to the segment appended just before it, so only userName
            // gets colorAccent. The two fixed fragments keep the default colour.
            SpanUtils.with(binding.createText)
                .append("\u0020سىز بىراقلا\u0020")
                .append(userName)
                .setForegroundColor(resources.getColor(R.color.colorAccent))
                .append("\u0020قىسىمغىچە ئاچالايسىز\u0020")
                .create()
        }else{
            // The override path sets one fixed plain string and ignores userName entirely.
            binding.createText.text = "سىز بىراقلا تولۇق قىسىمنى ئاچالايسىز"
        }
    }
    /**
     * These three fields default to an empty name, 0 and the non-overridden message. The view
     * reads them in onViewCreated.
     */
    var userName=""
    var amount = 0
    var isMessageOverridden = false
    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showSuccess()
        bindListeners()
    }



    override fun onClick(v: View) {
        when (v.id) {
            R.id.iconImage -> {
                dismissAllowingStateLoss()
            }

            R.id.titleText -> {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This class never sets the flag, but closing it still clears the flag.
        AppConfig.isUnlockAdRewarded = false
    }

    companion object Factory {
    }
}
