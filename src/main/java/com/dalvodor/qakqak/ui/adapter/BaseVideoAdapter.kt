package com.dalvodor.qakqak.ui.adapter

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Item count comes from items, not from the list held by ListAdapter, so submitList does not
 * change what is shown.
 */
abstract class BaseVideoAdapter<VH : RecyclerView.ViewHolder, T> protected constructor() :
    ListAdapter<T, VH>((null as AsyncDifferConfig<T>?)!!) {

    lateinit var items: ArrayList<T>
        private set

    override fun getItemCount(): Int =
        items.size

}
