/*
 * Binds sign-in tasks to item_sign rows, labelling each with its extendData plus a fixed suffix.
 * completeState 2 gives a dimmed row with the task background and an empty tag. Any other state
 * gives full opacity, a gift background and the reward score as the tag.
 */
package com.dalvodor.qakqak.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.model.bean.TaskBean;

public class TaskSignAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {

    public TaskSignAdapter() {
        super(R.layout.item_sign);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, TaskBean item) {
        holder.setText(2131296788, item.getExtendData() + "-\u0643\u06c8\u0646");
        // 已领取
        int status = item.getCompleteState();
        if (status == 2) {
            holder.setAlpha(R.id.lay_sign_info, 0.5f);
            holder.setBackgroundRes(2131296412, R.drawable.shape_item_task_bg);
            holder.setText(R.id.tv_tag, "");
        } else {
            holder.setAlpha(R.id.lay_sign_info, 1f);
            holder.setBackgroundRes(2131296412, R.mipmap.icon_gift);
            // Concatenating with "" turns the int into decimal text, e.g. 20 becomes "20".
            holder.setText(R.id.tv_tag, item.getGiveScore() + "");
        }
    }
}
