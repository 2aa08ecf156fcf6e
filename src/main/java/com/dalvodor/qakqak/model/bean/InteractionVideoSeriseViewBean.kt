package com.dalvodor.qakqak.model.bean

import android.graphics.Bitmap
import android.view.View

/**
 * One card of the interactive chapter map: its feature, the card's view and bitmap, and where the
 * map drew it.
 */
class InteractionVideoSeriseViewBean {
    var feature: InteractionVideoSeriseBean.Feature? = null
    var bitmap: Bitmap? = null
    var layout: View? = null
    /**
     * The map's drawing coordinates; width and height are the card's own size.
     */
    var left: Float = 0f
    var top: Float = 0f
    var right: Float = 0f
    var bottom: Float = 0f
    var width: Int = 0
    var height: Int = 0
}
