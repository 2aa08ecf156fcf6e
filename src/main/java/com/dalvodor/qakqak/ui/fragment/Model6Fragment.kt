/*
 * Binds fragment_model_6 through FragmentModel6Binding and adds no behavior: restoreState is empty
 * and onResume only calls the superclass.
 */
package com.dalvodor.qakqak.ui.fragment

import android.os.Bundle
import android.view.View
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.databinding.FragmentModel6Binding
import com.dalvodor.qakqak.ui.base.BaseFragment

class Model6Fragment : BaseFragment<FragmentModel6Binding>() {
    override fun getLayoutId() = R.layout.fragment_model_6

    /**
     * Nothing is set up here, so the screen shows only what the layout XML defines.
     */
    override fun restoreState(savedInstanceState: Bundle?) {

    }


    override fun createBinding(view: View) = FragmentModel6Binding.bind(view)

    override fun onResume() {
        super.onResume()
    }

}
