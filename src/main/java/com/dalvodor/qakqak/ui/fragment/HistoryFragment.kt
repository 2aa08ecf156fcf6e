/*
 * Hosts the history pager under a spacer sized to the status bar. restoreState adds exactly one
 * child page, chosen by AppConfig.isAutoPlay, and wires the adapter and a title indicator, which
 * stays hidden. Event-bus HomeEvent and UserInfoEvent messages rerun onResume on the main thread.
 * onResume, and onHiddenChanged when the fragment is shown again, call refreshChildren, which
 * calls each child's own loader. onResume only refreshes when the host is MainActivity showing
 * HomeHistoryFragment, or HistoryActivityNew.
 */
package com.dalvodor.qakqak.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.util.AppConfig
import app.util.LocaleUtils
import app.util.ViewPagerUtils
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.databinding.FragmentHistoryMainBinding
import com.dalvodor.qakqak.ui.activity.HistoryActivityNew
import com.dalvodor.qakqak.ui.activity.MainActivity
import com.dalvodor.qakqak.ui.adapter.HistoryFragmentStateAdapter
import com.dalvodor.qakqak.ui.base.BaseFragment
import com.dalvodor.qakqak.utils.ViewPager2Helper
import io.reactivex.android.schedulers.AndroidSchedulers
import com.blankj.utilcode.util.SizeUtils as DensityUtils
import uikit.StatusBarUtil
import bus.EventBus
import event.HomeEvent
import event.UserInfoEvent
import adapter.CommonTitleAdapter

class HistoryFragment : BaseFragment<FragmentHistoryMainBinding?>() {
    /**
     * The same list is given to the adapter and walked by refreshChildren, so a page must be added
     * here to be refreshed.
     */
    private var fragments: ArrayList<Fragment> = ArrayList()
    /**
     * Filled in restoreState before initIndicator reads it for the indicator adapter.
     */
    private var titles: List<String> = ArrayList()
    private var currentPosition = -1
    override fun getLayoutId(): Int = R.layout.fragment_history_main

    override fun restoreState(savedInstanceState: Bundle?) {
        if (activity != null) StatusBarUtil.setTransparent(
            activity!!
        )
        val statusBarHeight = StatusBarUtil.getStatusBarHeight()
        val layoutParams: ViewGroup.LayoutParams = binding!!.bottomView.layoutParams
        // When the reported status bar height is 0, the spacer falls back to 30dp, converted to
        // pixels.
        layoutParams.height = if (statusBarHeight == 0) DensityUtils.dp2px(30f) else statusBarHeight
        binding!!.bottomView.layoutParams = layoutParams
        titles = listOf(getString(R.string.dsc_history), getString(R.string.dsc_interests))
        // With no activity the adapter is null, and the pager is left without content.
        val adapter = if (activity!=null) HistoryFragmentStateAdapter(activity!!) else null
        // Only one page is added: VideoHistoryFragment when isAutoPlay is false,
        // BookHistoryFragment when it is true.
        if (!AppConfig.isAutoPlay) fragments.add(VideoHistoryFragment()) else fragments.add(BookHistoryFragment())
        adapter?.setFragments(fragments)
        binding!!.pager.adapter = adapter
        ViewPagerUtils.enlargeTouchSlop(binding!!.pager)
        // Keeps up to two pages on each side of the current one alive rather than recreating them.
        binding!!.pager.offscreenPageLimit = 2
        // The indicator is hidden here, yet initIndicator still configures it next.
        binding!!.indicator.visibility = View.GONE
        initIndicator()
    }

    override fun initPresenter() {
        super.initPresenter()
        // A HomeEvent reruns onResume, which reapplies the locale and may refresh the children.
        addTask(EventBus.getInstance().toObservable(
            HomeEvent::class.java
        ).observeOn(AndroidSchedulers.mainThread()).subscribe{onResume()})
        addTask(EventBus.getInstance().toObservable(
            UserInfoEvent::class.java
        ).observeOn(AndroidSchedulers.mainThread()).subscribe{binding!!.pager.currentItem = 0
            onResume()})
    }

    /**
     * Refreshes the child fragments.
     */
    private fun refreshChildren() {
        if (!fragments.isEmpty()) {
            // Only the two known history types are reloaded; any other fragment in the list is
            // skipped.
            for (fragment in fragments) {
                if (fragment is BookHistoryFragment) {
                    fragment.loadRecords()
                } else if (fragment is VideoHistoryFragment) {
                    fragment.loadHistory()
                }
            }
        }
    }

    private fun initIndicator() {
        try {
            val commonNavigator = CommonNavigator(requireContext())
            val adapter = CommonTitleAdapter(titles)
            adapter.setOnItemClickListener { index ->
                if (index == binding!!.pager.currentItem) return@setOnItemClickListener
                binding!!.pager.currentItem = index
            }

            // 页面切换时刷新导航器
            binding!!.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    commonNavigator.notifyDataSetChanged()
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                }
            })

            commonNavigator.setAdapter(adapter)
            binding!!.indicator.navigator = commonNavigator
            // Links indicator scrolling to pager movement after the navigator is attached.
            ViewPager2Helper.bindIndicator(binding!!.indicator, binding!!.pager)
            binding!!.pager.setCurrentItem(0)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun createBinding(rootView: View): FragmentHistoryMainBinding {
        return FragmentHistoryMainBinding.bind(rootView)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Covers show/hide switching, where onResume is not called again.
        if (!hidden) {
            refreshChildren()
        }
    }

    override fun onResume() {
        super.onResume()
        LocaleUtils.setAppLocale(activity)
        // Refreshes only when the host is MainActivity with HomeHistoryFragment current, or
        // HistoryActivityNew; other hosts skip reloading.
        if (activity != null && ((activity is MainActivity&&(activity as MainActivity?)?.currentFragment is HomeHistoryFragment) || (activity is HistoryActivityNew))) {
            refreshChildren()
        }
    }
}
