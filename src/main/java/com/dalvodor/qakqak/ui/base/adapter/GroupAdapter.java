/*
 * Flattens groups and their children into one RecyclerView list, where each group adds a header
 * row followed by its child rows. Subclasses supply the counts, the group items and the child
 * items. getItemCount, getGroupPosition, getChildIndex and getItemViewType each walk the groups
 * from the start using this same layout, so they only agree if getChildCount stays stable between
 * calls. View type 1 marks a header and 2 a child. Bound rows get click listeners that route back
 * through the static onItemClick and onHeaderClick bridges to a binder's onClick.
 */
package com.dalvodor.qakqak.ui.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import binder.HeaderClickListener;
import binder.ItemBinder;
import binder.ItemClickListener;

public abstract class GroupAdapter<T, R> extends RecyclerView.Adapter {

    public abstract int getGroupCount();
    public abstract int getChildCount(int groupPosition);
    public abstract T getGroupItem(int groupPosition);

    public abstract ItemBinder<T> createGroupHelper();
    public abstract ItemBinder<R> createChildHelper();
    public abstract R onBindChild(int groupPosition, int childPosition);

    @Override
    public int getItemCount() {
        int groupCount = getGroupCount();
        // Starts at groupCount so each group counts one header row. For example, two groups with 2
        // and 3 children give 2 + 2 + 3 = 7 rows.
        int itemCount = groupCount;
        for (int groupPosition=0; groupPosition<groupCount; ++groupPosition) {
            itemCount += getChildCount(groupPosition);
        }
        return itemCount;
    }

    /**
     * Maps a flat position to its group by adding each group's rows (children plus header) until
     * the running total passes the position. With child counts 2 and 3 the totals are 3 and then
     * 7, so positions 0–2 map to group 0 and 3–6 to group 1. Any position past the last row
     * returns -1.
     */
    public final int getGroupPosition(int position) {
        int count = 0;
        for (int groupPosition=0; groupPosition<getGroupCount(); ++groupPosition) {
            count += getChildCount(groupPosition) + 1;
            if (count > position) return groupPosition;
        }
        return -1;
    }

    /**
     * Subtracts whole groups from the position until it falls inside one, then drops that group's
     * header row. With child counts 2 and 3, position 5 becomes 2 in group 1 and returns 1. A
     * header position returns -1, and so does a position past the end.
     */
    public int getChildIndex(int position) {
        for (int groupPosition=0; groupPosition<getGroupCount(); ++groupPosition) {
            int rest = position - (getChildCount(groupPosition) + 1);
            if (rest < 0) return position - 1;
            position = rest;
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 returns the header type without walking the groups.
        if (position == 0) return 1;
        // Checks the remaining offset before subtracting the next group's size. A zero lands on a
        // header; a negative value means the previous group already covered the position, so the
        // row is a child. With child counts 2 and 3, position 3 reaches zero at group 1 and
        // returns 1. Position 4 becomes 1 and then -3, and falls out of the loop as type 2.
        for (int groupPosition=0; groupPosition<getGroupCount(); ++groupPosition) {
            int groupSize = getChildCount(groupPosition) + 1;
            if (position == 0) return 1;
            if (position < 0) return 2;
            else position -= groupSize;
        }
        // Reached when the position lies in the last group's child rows, or past the end.
        return 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            createGroupHelper();
            throw new NullPointerException(); // no item view is available to build a holder from
        } else if (viewType == 2) {
            createChildHelper();
            throw new NullPointerException(); // no item view is available to build a holder from
        } else {
            return new BaseViewHolder(null, null);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rejects holders that are not BaseViewHolder before any binding work starts.
        if (!(holder instanceof BaseViewHolder)) {
            throw new IllegalArgumentException("The ViewHolder item must extend BaseViewHolder");
        }

        int viewType = getItemViewType(position);
        if (viewType == 1) {
            int groupPosition = getGroupPosition(position);
            // Every bind replaces the row's click listener with one built from this adapter and
            // this group index, because a recycled view still carries the listener of its previous
            // row.
            holder.itemView.setOnClickListener(new HeaderClickListener(this, null, groupPosition));
            getGroupItem(groupPosition);
            throw new NullPointerException(); // no binder is available for the group item
        } else if (viewType == 2) {
            int groupPosition = getGroupPosition(position);
            // childPosition is the index within the group, not the flat list position.
            int childPosition = getChildIndex(position);
            holder.itemView.setOnClickListener(new ItemClickListener(this, null, groupPosition, childPosition));
            onBindChild(groupPosition, childPosition);
            throw new NullPointerException(); // no binder is available for the child item
        }
    }

    /**
     * Static entry point that forwards to this adapter's private handler, which calls onClick on
     * the binder it was given.
     */
    public static void onItemClick(GroupAdapter adapter, ItemBinder holder, int groupPosition, int childPosition, View view){
        adapter.handleItemClick(holder, groupPosition, childPosition, view);
    }
    private void handleItemClick(ItemBinder holder, int groupPosition, int childPosition, View view) {
        holder.onClick();
    }

    /**
     * Header counterpart of onItemClick: forwards to the adapter, which calls the binder's
     * onClick.
     */
    public static void onHeaderClick(GroupAdapter adapter, ItemBinder holder, int groupPosition, View view) {
        adapter.handleHeaderClick(holder, groupPosition, view);
    }
    private void handleHeaderClick(ItemBinder holder, int groupPosition, View view) {
        holder.onClick();
    }
}
