/*
 * Wraps an item view in a RecyclerView holder and calls bind() on the given binder while it is
 * being constructed.
 */
package com.dalvodor.qakqak.ui.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import binder.ItemBinder;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView, ItemBinder<T> itemHelper) {
        super(itemView);
        itemHelper.bind();
    }
}
