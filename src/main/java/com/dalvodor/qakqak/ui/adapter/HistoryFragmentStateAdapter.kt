/*
 * Serves ViewPager2 pages from a fragment list tied to a FragmentActivity; setFragments must run
 * before the pager asks for a count, since reading the unset lateinit list throws.
 */
package com.dalvodor.qakqak.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class HistoryFragmentStateAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    lateinit var fragmentList: List<Fragment>

    fun setFragments(fragmentList: List<Fragment>) {
        this.fragmentList = fragmentList
    }

    override fun getItemCount(): Int = fragmentList.size

    override fun createFragment(position: Int): Fragment = fragmentList[position]
}
