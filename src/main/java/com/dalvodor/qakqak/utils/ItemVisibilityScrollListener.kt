/*
 * Forwards every RecyclerView scroll callback to onScrolledAction, which must be assigned before
 * the list scrolls, since reading the unset lateinit throws.
 */
package com.dalvodor.qakqak.utils

import androidx.recyclerview.widget.RecyclerView

class ItemVisibilityScrollListener : RecyclerView.OnScrollListener() {
    lateinit var onScrolledAction: () -> Unit

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        onScrolledAction.invoke()
    }
}
