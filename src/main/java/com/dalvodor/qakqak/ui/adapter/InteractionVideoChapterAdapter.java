/*
 * Lists interactive-video chapters. The chapter whose gameInteractChapterId equals
 * selectedChapterId gets an underline, dark theme text and a playing icon; the others get white
 * text and an unlock icon. img_lock is then hidden for chapters that are free (score 0) or bought
 * (isBuy 1), so an icon appears only on paid, unbought chapters.
 */
package com.dalvodor.qakqak.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.model.bean.InteractionVideoSeriseBean;

import com.blankj.utilcode.util.ColorUtils;

public class InteractionVideoChapterAdapter extends BaseQuickAdapter<InteractionVideoSeriseBean.Chapter, BaseViewHolder> {

    public int selectedChapterId = 0;

    public InteractionVideoChapterAdapter() {
        super(R.layout.item_interaction_video);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, InteractionVideoSeriseBean.Chapter item) {
        holder.setText(R.id.tv_chapter_name, item.getUyghurName());
        if (item.getGameInteractChapterId() == selectedChapterId) {
            holder.setVisible(R.id.line, true);
            holder.setTextColor(R.id.tv_chapter_name, ColorUtils.getColor(R.color.theme_dark));
            holder.setImageDrawable(R.id.img_lock, mContext.getDrawable(R.mipmap.icon_interaction_video_playing));
        } else {
            holder.setVisible(R.id.line, false);
            holder.setTextColor(R.id.tv_chapter_name, ColorUtils.getColor(R.color.white));
            holder.setImageDrawable(R.id.img_lock, mContext.getDrawable(R.mipmap.icon_video_unlock));

        }
        View lockIcon = holder.getView(R.id.img_lock);

        // Example: the selected chapter with score 10 and isBuy 0 shows the playing icon; with
        // isBuy 1 it shows no icon at all.
        if (item.getScore() == 0 || item.isBuy() == 1) {
            lockIcon.setVisibility(View.GONE);
        } else {
            lockIcon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Matches by chapter id rather than position, so the mark follows the chapter if the list
     * order changes; notifyDataSetChanged redraws every row.
     */
    public void setSelectedChapterId(int selectedChapterId) {
        this.selectedChapterId = selectedChapterId;
        notifyDataSetChanged();
    }

}
