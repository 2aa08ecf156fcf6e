/*
 * Binds watch-history entries to the shared video list row: title, cover, the episode watched up
 * to, and a tag with episode progress. AppConfig.showGuide picks getName over getUyghurName and
 * sets the order of the partial count. AppConfig.isAutoPlay picks the Chinese format strings over
 * the alternate-language ones.
 */
package com.dalvodor.qakqak.ui.adapter;

import androidx.annotation.NonNull;

import app.util.AppConfig;
import app.util.ImageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.model.bean.HistoryVideoBean;

public class VideoHistoryListAdapter extends BaseQuickAdapter<HistoryVideoBean.History, BaseViewHolder> {

  public VideoHistoryListAdapter() {
    super(R.layout.item_video_list);
  }

  @Override
  public void convert(@NonNull BaseViewHolder holder, HistoryVideoBean.History history) {
    holder.setVisible(R.id.tvTag, false);
    holder.setText(R.id.tvTitle, AppConfig.showGuide ? history.getName() : history.getUyghurName());
    ImageUtils.showImage(history.getTinyImg(), holder.getView(R.id.ivCover));
    if(AppConfig.isAutoPlay){
      holder.setText(R.id.tvNum, String.format("观看至第%d集", history.getWatchedIndex()));
    }else {
      holder.setText(R.id.tvNum, String.format("%d-قىسىمغىچە كۆردىڭىز", history.getWatchedIndex()));
    }
    // Resource type 2 hides the tag and any other type shows it, though the tag text below is set
    // in both cases.
    if(history.getResourceType() == 2){
      holder.setVisible(R.id.tvTag, false);
    }else {
      holder.setVisible(R.id.tvTag, true);
    }
    // Complete when updated episodes reach the total; example: total 40 and renewSubsets 40 gives
    // "40集全" when isAutoPlay is set.
    if(history.getRenewSubsets() >= history.getTotal()){
      if(AppConfig.isAutoPlay){
        holder.setText(R.id.tvTag, String.format("%d集全", history.getTotal()));
      }else {
        holder.setText(R.id.tvTag, String.format("پۈتۈن %d قىسىم", history.getTotal()));
      }
    }else {
      String num;
      // Example with renewSubsets 12 and total 40: showGuide yields "12 / 40", otherwise "40 /
      // 12".
      if(AppConfig.showGuide){
        num = history.getRenewSubsets() + " / " + history.getTotal();
      }else {
        num = history.getTotal() + " / " + history.getRenewSubsets();
      }

      if(AppConfig.isAutoPlay){
        holder.setText(R.id.tvTag, String.format("%s集", num));
      }else {
        holder.setText(R.id.tvTag, String.format("%s قىسىم", num));
      }
    }
  }
}
