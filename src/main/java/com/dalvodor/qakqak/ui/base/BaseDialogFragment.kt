/*
 * Base dialog fragment: a subclass supplies its view binding, whose root becomes the content, then
 * initViews and initData run in that order. On each start the window is made transparent, centered
 * and keyboard-hidden and is given an overridable animation style.
 */
package com.dalvodor.qakqak.ui.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.utils.fragmentViewBinding

abstract class BaseDialogFragment<V : ViewBinding> : DialogFragment() {

    var binding: V by fragmentViewBinding()

    // 子类实现：返回 binding
    abstract fun createBinding(): V

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // binding must be set here, before onViewCreated, because subclass initViews and initData
        // read it.
        binding = createBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initData()
    }

    override fun onStart() {
        super.onStart()
        // Window setup waits for onStart, when the dialog window exists; with no dialog the safe
        // calls do nothing.
        setupWindow()
    }

    open fun initViews() {}

    open fun initData() {}

    open fun setupWindow() {
        dialog?.window?.also { window ->
            // 背景透明
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 模式：始终隐藏软键盘
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            // 窗口布局
            val params = window.attributes
            params.gravity = Gravity.CENTER
            params.windowAnimations = getAnimationStyle()
            window.attributes = params
        }
    }

    @StyleRes
    open fun getAnimationStyle(): Int {
        return R.style.dialog_default_style
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        // 若 DialogFragment 已经被添加，则不再重复添加
        if (this.isAdded) {
            return
        }
        transaction.add(this, tag)
        // commitAllowingStateLoss lets show run even after the host saved its state, though the
        // add may then be lost on restore.
        transaction.commitAllowingStateLoss()
    }
}
