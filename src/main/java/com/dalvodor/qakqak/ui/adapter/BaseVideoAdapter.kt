/*
 * Base ListAdapter for video lists: diffing uses plain equality, but the row count comes from
 * items, a list that only this class can reassign.
 */
package com.dalvodor.qakqak.ui.adapter

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseVideoAdapter<VH : RecyclerView.ViewHolder, T> protected constructor() :
    ListAdapter<T, VH>(AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<T>() {
        /**
         * Both checks use ==, so an edited item diffs as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = oldItem == newItem
    }).build()) {

    var items: ArrayList<T> = ArrayList()
        private set

    override fun getItemCount(): Int =
        items.size

}
