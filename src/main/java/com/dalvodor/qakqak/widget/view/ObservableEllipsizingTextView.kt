package com.dalvodor.qakqak.widget.view

import android.content.Context
import android.util.AttributeSet

class ObservableEllipsizingTextView(context: Context, attrs: AttributeSet) :
    SongTiTextView_New(context, attrs) {

    private var listener: EllipsisStateListener? = null

    // Interface to notify whether text is ellipsized or not
    interface EllipsisStateListener {
        fun onEllipsisStateChanged(isEllipsized: Boolean)
    }

    // Function to check if the text is ellipsized
    private fun isEllipsized(): Boolean {
        // Layout is null before the first layout pass, so the check answers false until then.
        val layout = layout
        val isEllipsized =
            layout != null && layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0
        return isEllipsized
    }

    // Override onLayout method to notify the listener of layout changes
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Check if text is ellipsized and notify the listener
        val isEllipsized = isEllipsized()
        // Fires on every layout pass, even when the state is unchanged, so listeners may get
        // repeated values.
        listener?.onEllipsisStateChanged(isEllipsized)
    }

    // Method to set the listener
    fun setOnEllipsisStateChangedListener(listener: EllipsisStateListener) {
        this.listener = listener
    }
}
