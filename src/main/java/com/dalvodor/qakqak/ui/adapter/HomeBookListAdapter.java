/*
 * Binds home-page book records to item_home_book rows, showing the cover and hiding the divider.
 * AppConfig.showGuide chooses the name: true shows getNovelName and false shows
 * getUyghurNovelName.
 */
package com.dalvodor.qakqak.ui.adapter;

import androidx.annotation.NonNull;

import app.util.AppConfig;
import app.util.ImageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.model.bean.HomeBookListBean;

public class HomeBookListAdapter extends BaseQuickAdapter<HomeBookListBean.Record, BaseViewHolder> {

    public HomeBookListAdapter() {
        super(R.layout.item_home_book);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, HomeBookListBean.Record item) {
        holder.setVisible(R.id.line, false);
        holder.setText(R.id.novel_name, AppConfig.showGuide ? item.getNovelName() : item.getUyghurNovelName());

        ImageUtils.showImage(item.getCoverImg(), (SimpleDraweeView) holder.getView(R.id.cover_image));

    }
}
