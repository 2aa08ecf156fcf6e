/*
 * Pairs a ViewGroup with an Option; both are mutable and may be null.
 */
package com.dalvodor.qakqak.model.bean

import android.view.ViewGroup

data class OptionViewBean(
    var viewGroup:ViewGroup? = null,
    var option: Option? =null,
)
