/*
 * Serves ViewPager2 pages from a fragment list under a parent Fragment, whose child fragment
 * manager holds the pages; set the list before the pager first calls getItemCount.
 */
package com.dalvodor.qakqak.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomeFragmentStateAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    lateinit var fragmentList: List<Fragment>

    fun setFragments(fragmentList: List<Fragment>) {
        this.fragmentList = fragmentList
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }
}
