/*
 * Renders sign-in tasks for a dialog in three layered passes. completeState sets opacity,
 * background and text colour; layout position 6 swaps the background view for image_status_last. A
 * taskKey equal to selectedTaskKey gets the current-day background and the bottom line. Later
 * passes override earlier ones for the same view.
 */
package com.dalvodor.qakqak.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.model.bean.TaskBean;

import com.blankj.utilcode.util.ColorUtils;

public class TaskSignDialogAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {

    public String selectedTaskKey;

    public TaskSignDialogAdapter() {
        super(R.layout.item_sign_dialog2);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, TaskBean item) {
        holder.setText(R.id.tv_day_num, item.getExtendData() + "-\u0643\u06c8\u0646");
        // Example: a score of 20 is shown as "20+".
        holder.setText(R.id.tv_sign_num, item.getGiveScore() + "" + "+");

        // 已领取
        int status = item.getCompleteState();
        // State 2 dims the row to 0.5; state 0 uses the second background at full opacity; any
        // other value keeps full opacity and uses tiptColor text.
        if (status == 2) {
            holder.setAlpha(R.id.lay_sign_info, 0.5f);
            holder.setBackgroundRes(R.id.lay_sign_background, R.drawable.shape_item_task_bg);
            holder.setTextColor(R.id.tv_day_num, ColorUtils.getColor(R.color.ff3F4355));
            holder.setTextColor(R.id.tv_sign_num, ColorUtils.getColor(R.color.ff3F4355));
        } else if (status == 0) {
            holder.setAlpha(R.id.lay_sign_info, 1.0f);
            holder.setBackgroundRes(R.id.lay_sign_background, R.drawable.shape_item_task_bg2);
            holder.setTextColor(R.id.tv_day_num, ColorUtils.getColor(R.color.ff3F4355));
            holder.setTextColor(R.id.tv_sign_num, ColorUtils.getColor(R.color.ff3F4355));
        } else {
            holder.setAlpha(R.id.lay_sign_info, 1f);
            holder.setBackgroundRes(R.id.lay_sign_background, R.drawable.shape_item_task_bg);
            holder.setTextColor(R.id.tv_day_num, ColorUtils.getColor(R.color.tiptColor));
            holder.setTextColor(R.id.tv_sign_num, ColorUtils.getColor(R.color.tiptColor));
        }
        // Both branches set both views, because recycled holders keep whatever state a previous
        // row left on them.
        if (holder.getLayoutPosition() == 6) {
            holder.setVisible(R.id.lay_sign_background, false);
            holder.setVisible(R.id.image_status_last, true);
        } else {
            holder.setVisible(R.id.lay_sign_background, true);
            holder.setVisible(R.id.image_status_last, false);
        }

        // Runs after the status pass, so the selected row is forced back to full opacity even when
        // state 2 dimmed it; a null selectedTaskKey matches no row.
        if (item.getTaskKey().equals(selectedTaskKey)) {
            holder.setAlpha(R.id.lay_sign_info, 1f);
            holder.setVisible(R.id.bottom_line, true);
            holder.setBackgroundRes(R.id.lay_sign_info, R.drawable.shape_item_current_day);
        } else {
            holder.setVisible(R.id.bottom_line, false);
            holder.setBackgroundRes(R.id.lay_sign_info, R.drawable.shape_item_history_day);
        }

    }

    /**
     * Does not notify the adapter; the new selection appears only when rows are rebound, for
     * example after notifyDataSetChanged.
     */
    public void setSelectedTaskKey(String taskKey) {
        this.selectedTaskKey = taskKey;
    }
}
