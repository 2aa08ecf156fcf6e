/*
 * Binds reading-history records to item_book_history rows: a cover image, a novel name chosen by
 * AppConfig.showGuide, and the chapter number inserted into one of two fixed formats chosen by
 * AppConfig.isAutoPlay. Both flags are read on every bind, so rows already on screen change only
 * when they are rebound.
 */
package com.dalvodor.qakqak.ui.adapter;

import androidx.annotation.NonNull;

import app.util.AppConfig;
import app.util.ImageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.model.bean.HistoryRecordBean;

public class BookHistoryListAdapter extends BaseQuickAdapter<HistoryRecordBean.Record, BaseViewHolder> {

    public BookHistoryListAdapter() {
        super(R.layout.item_book_history);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, HistoryRecordBean.Record item) {
        // The divider is hidden on every row.
        holder.setVisible(R.id.line, false);
        holder.setText(R.id.novel_name, AppConfig.showGuide ? item.getNovelName() : item.getUyghurNovelName());

        ImageUtils.showImage(item.getCoverImg(), (SimpleDraweeView) holder.getView(R.id.cover_image));

        // Example: a record with chapter 12 puts 12 in place of %d in whichever format this flag
        // selects.
        if (AppConfig.isAutoPlay) {
            holder.setText(R.id.tv_next_chapter, String.format("观看至第%d章", item.getChapterNum()));
        } else {
            holder.setText(R.id.tv_next_chapter, String.format("%d-\u0628\u0627\u0628\u0642\u0649\u0686\u06d5 \u0643\u06c6\u0631\u062f\u0649\u06ad\u0649\u0632", item.getChapterNum()));
        }

    }
}
