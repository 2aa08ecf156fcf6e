/*
 * Binds series-picker title strings, coloring the one equal to selectedTitle with colorPrimary and
 * the rest with color_333; setSelectedTitle stores the title and rebinds every row.
 */
package com.dalvodor.qakqak.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvodor.qakqak.R;

import com.blankj.utilcode.util.ColorUtils;

public class VideoSeriseTitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

  public VideoSeriseTitleAdapter() {
    super(R.layout.item_video_serise_title);
  }

  public String selectedTitle;


  @Override
  public void convert(@NonNull BaseViewHolder holder, String s) {
    holder.setText(R.id.tvTitle, s);
    // TextUtils.equals also treats two nulls as equal, so a null item matches a null selection.
    if(TextUtils.equals(s, selectedTitle)){
      holder.setTextColor(R.id.tvTitle, ColorUtils.getColor(R.color.colorPrimary));
    }else {
      // Resetting the color matters because a recycled row may have been the highlighted one.
      holder.setTextColor(R.id.tvTitle, ColorUtils.getColor(R.color.color_333));
    }
  }

  /**
   * 设置当前选中的标题
   * @param selectedTitle 剧集标题
   */
  public void setSelectedTitle(String selectedTitle) {
    this.selectedTitle = selectedTitle;
    notifyDataSetChanged();
  }
}
