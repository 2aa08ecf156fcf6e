/*
 * Renders a book's chapter list, colouring the row at selectedPosition in the theme colour and
 * showing a lock icon for chapters with unlockStatus 0. The name shown depends on autoFlag: after
 * enableAutoFlag, showGuide chooses between the original name with every 章 replaced by 首 and the
 * Uyghur name; before that, isUyghurContent chooses between the Uyghur name and the original name.
 */
package com.dalvodor.qakqak.ui.adapter;

import androidx.annotation.NonNull;

import app.util.AppConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.model.bean.BookChapterInfoBean;

import com.blankj.utilcode.util.ColorUtils;

public class ChapterListAdapter extends BaseQuickAdapter<BookChapterInfoBean.Record, BaseViewHolder> {
    public int selectedPosition = 0;
    public boolean autoFlag;

    public ChapterListAdapter() {
        super(R.layout.item_chapter_list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BookChapterInfoBean.Record item) {
        String chapterName = item.getChapterName().replace("章", "首");
        if (autoFlag) {
            holder.setText(R.id.tv_chapter_name, AppConfig.showGuide ? chapterName : item.getUyghurChapterName());
        } else {
            holder.setText(R.id.tv_chapter_name, AppConfig.isUyghurContent ? item.getUyghurChapterName() : item.getChapterName());
        }

        // Compares by layout position, so the highlight belongs to a position, not a chapter;
        // setSelectedPosition redraws every row to move it.
        if (holder.getLayoutPosition() == selectedPosition) {
            holder.setTextColor(R.id.tv_chapter_name, ColorUtils.getColor(R.color.theme));
        } else {
            holder.setTextColor(R.id.tv_chapter_name, ColorUtils.getColor(R.color.tertiary_color));
        }
        if (item.getUnlockStatus() == 0) {
            holder.setVisible(R.id.img_lock, true);
        } else {
            holder.setVisible(R.id.img_lock, false);
        }

    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * No notify is issued, so rows already bound keep their names until they are rebound.
     */
    public void enableAutoFlag() {
        autoFlag = true;
    }
}
