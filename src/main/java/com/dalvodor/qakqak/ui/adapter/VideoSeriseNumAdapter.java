/*
 * Binds episode-number cells for the series picker. The cell whose serial number equals
 * selectedSerial shows an animated playing icon in place of its number, and every cell shows an
 * icon chosen by its VIP unlock status. setSelectedSerial stores the serial and rebinds all cells.
 */
package com.dalvodor.qakqak.ui.adapter;

import androidx.annotation.NonNull;

import app.util.ImageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.model.bean.VideoIndexBean;

public class VideoSeriseNumAdapter extends BaseQuickAdapter<VideoIndexBean, BaseViewHolder> {

  public VideoSeriseNumAdapter() {
    super(R.layout.item_video_series);
  }

  /**
   * Compared with getSerialNumber, not with the list position; defaults to 0.
   */
  public int selectedSerial;

  @Override
  public void convert(@NonNull BaseViewHolder holder, VideoIndexBean videoIndexBean) {
    // The number is written first so a recycled cell that was the selected one gets its text back.
    holder.setText(R.id.tvNum, ""+videoIndexBean.getSerialNumber());
    if(videoIndexBean.getSerialNumber() == selectedSerial){
      holder.setVisible(R.id.ivGif, true);
      holder.setText(R.id.tvNum, "");
      ImageUtils.showResourceImage(R.drawable.icon_anim_bofangzhong66, holder.getView(R.id.ivGif));
    }else {
      holder.setVisible(R.id.ivGif, false);
    }
    holder.setVisible(R.id.ivIcon, videoIndexBean.getUnlockStatus() == 0);
    // VIP status 2 shows icon_collect, 1 hides the icon, and any other value shows icon_by_jiesuo.
    if(videoIndexBean.getVipUnlockStatus() == 2){
      holder.setVisible(R.id.ivIcon, true);
      holder.setImageDrawable(R.id.ivIcon, mContext.getResources().getDrawable(R.drawable.icon_collect));
    }else if(videoIndexBean.getVipUnlockStatus() == 1){
      holder.setVisible(R.id.ivIcon, false);
    }else {
      holder.setVisible(R.id.ivIcon, true);
      holder.setImageDrawable(R.id.ivIcon, mContext.getResources().getDrawable(R.drawable.icon_by_jiesuo));
    }

  }

  /**
   * 设置当前选中的剧集号
   * @param serial 剧集号
   */
  public void setSelectedSerial(int serial) {
    this.selectedSerial = serial;
    notifyDataSetChanged();
  }
}
