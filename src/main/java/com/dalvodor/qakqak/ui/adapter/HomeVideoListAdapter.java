/*
 * Shows item_home_book rows for a list of strings but binds none of the string content; the only
 * change per row is making the divider line visible.
 */
package com.dalvodor.qakqak.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvodor.qakqak.R;

public class HomeVideoListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeVideoListAdapter() {
        super(R.layout.item_home_book);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setVisible(R.id.line, true);
    }
}
