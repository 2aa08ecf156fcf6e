/*
 * Returns pages from fragmentList by position; the list is lateinit and assigned directly, so it
 * must be set before getItemCount is called.
 */
package com.dalvodor.qakqak.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class Model6PageAdapter protected constructor() : FragmentStateAdapter((null as Fragment?)!!) {

    lateinit var fragmentList: List<Fragment>
    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getItemCount(): Int = fragmentList.size
}
