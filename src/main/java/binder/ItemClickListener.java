/*
 * Forwards a child row's click to GroupAdapter's static onItemClick, with the adapter, binder,
 * group and child positions captured when the row is bound.
 */
package binder;

import android.view.View;

import com.dalvodor.qakqak.ui.base.adapter.GroupAdapter;

/**
 * A group child's click, handed to its adapter.
 */
public class ItemClickListener implements View.OnClickListener {
    private final GroupAdapter adapter;
    private final ItemBinder holder;
    private final int groupPosition;
    /**
     * Both positions are copied once, so a recycled row needs a new listener, or its click reports
     * the old place.
     */
    private final int childPosition;

    public ItemClickListener(GroupAdapter adapter, ItemBinder holder, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.holder = holder;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        GroupAdapter.onItemClick(adapter, holder, groupPosition, childPosition, v);
    }
}
