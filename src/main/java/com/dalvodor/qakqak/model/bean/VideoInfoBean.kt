/*
 * Groups a video's display, progress and rule fields, including two UnlockRuleBean values;
 * watchedIndex and isTryMovie are mutable, so callers can update them in place.
 */
package com.dalvodor.qakqak.model.bean

data class VideoInfoBean(
    val fullImg: String,
    val id: Int,
    val name: String,
    val renewSubsets: Int,
    val shareImg: String,
    val subsets: Int,
    val tinyImg: String,
    val uyghurName: String,
    var watchedIndex: Int,
    val adRule: UnlockRuleBean,
    val billingRule: UnlockRuleBean,
    val contentType: Int,
    val watchTime: Int,
    var isTryMovie:Boolean
)
