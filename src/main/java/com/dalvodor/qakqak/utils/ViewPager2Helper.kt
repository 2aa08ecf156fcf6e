/*
 * Connects a MagicIndicator to a ViewPager2 by registering a page-change callback that forwards
 * scroll state, offsets and selection to the indicator. The indicator then follows swipes and page
 * changes made in code. The callback is never unregistered, so binding one pager twice forwards
 * each event twice.
 */
package com.dalvodor.qakqak.utils

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * 处理ViewPager2与MagicIndicator的绑定
 */
class ViewPager2Helper {
    companion object {
        fun bindIndicator(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    magicIndicator.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // positionOffset runs from 0 toward 1 as the pager moves from page position to
                    // the next.
                    magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    magicIndicator.onPageSelected(position)
                }
            })
        }
    }
}
