/*
 * Forwards a group header's click to GroupAdapter's static onHeaderClick, with the adapter, binder
 * and group position captured at bind time.
 */
package binder;

import android.view.View;

import com.dalvodor.qakqak.ui.base.adapter.GroupAdapter;

/**
 * A group header's click, handed to its adapter.
 */
public class HeaderClickListener implements View.OnClickListener {
    private final GroupAdapter adapter;
    private final ItemBinder holder;
    /**
     * The position is fixed at construction, so a rebound header needs a new listener.
     */
    private final int groupPosition;

    public HeaderClickListener(GroupAdapter adapter, ItemBinder holder, int groupPosition) {
        this.adapter = adapter;
        this.holder = holder;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {
        GroupAdapter.onHeaderClick(adapter, holder, groupPosition, v);
    }
}
