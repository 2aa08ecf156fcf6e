/*
 * Hosts a HistoryFragment as a child inside contentFrame and reports a bottom-bar exposure event
 * to Analytics when this tab is shown. restoreState pads the frame for the status bar, creates the
 * child and commits it. onHiddenChanged reports and forwards visibility to that child. onResume
 * reports only when MainActivity's current fragment is this one. onHiddenChanged reads myFragment,
 * so restoreState must have run first or the lateinit access throws.
 */
package com.dalvodor.qakqak.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.databinding.FragmentHistoryHomeBinding
import com.dalvodor.qakqak.ui.activity.MainActivity
import com.dalvodor.qakqak.ui.base.BaseFragment
import uikit.StatusBarUtil
import app.util.Analytics

class HomeHistoryFragment : BaseFragment<FragmentHistoryHomeBinding>() {
    override fun getLayoutId() = R.layout.fragment_history_home

    lateinit var myFragment: Fragment

    override fun restoreState(savedInstanceState: Bundle?) {
        // 设置状态栏高度
        StatusBarUtil.fitStatusBarHeight(binding.contentFrame)

        myFragment = HistoryFragment()

        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.contentFrame, myFragment)
        // The commit is still accepted after state is saved, though this transaction may then be
        // lost on restore.
        transaction.commitAllowingStateLoss()
    }

    fun trackPageView() {
        Analytics.reportAppExposure("", "", "底bar-历史记录")
    }

    override fun createBinding(view: View): FragmentHistoryHomeBinding {
        return FragmentHistoryHomeBinding.bind(view)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            trackPageView()
            // 将显示状态同步给子fragment
            myFragment.onHiddenChanged(hidden)
        }

    }


    override fun onResume() {
        super.onResume()
        // The current-fragment check skips the report when another tab is showing, so resuming a
        // hidden tab is not counted as an exposure.
        if (activity!=null){
            val activity= activity as MainActivity?
            if(activity?.currentFragment is HomeHistoryFragment){
                trackPageView()
            }

        }


    }


}
