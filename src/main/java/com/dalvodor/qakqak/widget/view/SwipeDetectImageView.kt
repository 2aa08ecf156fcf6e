/*
 * Image view that tells swipes apart by comparing where a touch went down with where it lifted,
 * using startX and startY shared between those two events. The axis with the larger travel picks
 * the direction, and that travel must exceed MIN_SWIPE_DISTANCE. Left and up swipes log and reach
 * the listener, while right and down swipes only log.
 */
package com.dalvodor.qakqak.widget.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs

/**
 * A null context throws here instead of reaching the superclass.
 */
class SwipeDetectImageView(context: Context?, attrs: AttributeSet?) : AppCompatImageView(context!!, attrs) {

    private var startX: Float = 0F
    private var startY: Float = 0F
    private var swipeListener: SwipeListener? = null

    companion object {
        /**
         * Measured in the same pixel units as MotionEvent x and y.
         */
        private const val MIN_SWIPE_DISTANCE = 100
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
                // Returning true claims the gesture, so the matching ACTION_UP is delivered to
                // this view.
                return true
            }
            MotionEvent.ACTION_UP -> {
                val endX = event.x
                val endY = event.y
                // Start minus end is positive when the finger moved left or up: a start x of 300
                // and an end x of 150 give 150, which is a left swipe.
                val distanceX = startX - endX
                val distanceY = startY - endY

                // Determine if it's a swipe gesture
                if (abs(distanceX) > abs(distanceY)) {
                    if (distanceX > MIN_SWIPE_DISTANCE) {
                        onSwipeLeft()
                    } else if (distanceX < -MIN_SWIPE_DISTANCE) {
                        onSwipeRight()
                    }
                } else {
                    if (distanceY > MIN_SWIPE_DISTANCE) {
                        onSwipeUp()
                    } else if (distanceY < -MIN_SWIPE_DISTANCE) {
                        onSwipeDown()
                    }
                }
            }
        }
        // ACTION_UP and all other actions still go to the superclass after detection.
        return super.onTouchEvent(event)
    }

    private fun onSwipeLeft() {
        // Handle swipe left event
        Log.d("SwipeDetectImageView", "Swiped Left")
        swipeListener?.onSwipeLeft()
    }

    private fun onSwipeRight() {
        // Handle swipe right event
        Log.d("SwipeDetectImageView", "Swiped Right")
    }

    private fun onSwipeUp() {
        // Handle swipe up event
        Log.d("SwipeDetectImageView", "Swiped Up")
        swipeListener?.onSwipeUp()
    }

    private fun onSwipeDown() {
        // Handle swipe down event
        Log.d("SwipeDetectImageView", "Swiped Down")
    }

    fun setSwipeListener(listener: SwipeListener) {
        this.swipeListener = listener
    }

    /**
     * Only left and up swipes have callbacks here.
     */
    interface SwipeListener {
        fun onSwipeUp()
        fun onSwipeLeft()
    }
}
