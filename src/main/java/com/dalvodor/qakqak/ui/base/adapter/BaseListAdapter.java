/*
 * Generic RecyclerView adapter base that keeps its rows in a public list and asks subclasses for
 * an ItemBinder for each view type. Item count and item lookup read directly from that list.
 */
package com.dalvodor.qakqak.ui.base.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import binder.ItemBinder;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing store for the rows. Callers change it directly, so they must notify the adapter
     * themselves after each change.
     */
    public final List<T> items = new ArrayList<>();

    public int getSize() { return items.size(); }
    /**
     * Throws IndexOutOfBoundsException for a position outside 0..size-1, as List.get does.
     */
    public T getItem(int position) { return items.get(position); }

    public abstract ItemBinder<T> createItemHelper(int itemType);

    @Override public int getItemCount() { return getSize(); }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        createItemHelper(viewType);
        throw new NullPointerException(); // no item view is available to build a holder from
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only BaseViewHolder instances are accepted; any other holder type is rejected with
        // IllegalArgumentException.
        if (holder instanceof BaseViewHolder) {
            getItem(position);
            throw new NullPointerException(); // no binder is available for the item
        } else {
            throw new IllegalArgumentException("The ViewHolder item must extend BaseViewHolder");
        }
    }
}
