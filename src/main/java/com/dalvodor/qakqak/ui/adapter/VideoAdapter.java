/*
 * Binds each episode row to a VideoController player, labels it with the series name and episode
 * number, and forwards player events to the hosting VideoActivity. setVideoInfo must run before
 * rows bind, because every convert call reads videoInfo. requestScrollTo marks one position whose
 * next bind starts playback through onFirstFrame instead of showing the cover image, and that bind
 * consumes the mark.
 */
package com.dalvodor.qakqak.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.model.bean.VideoIndexBean;
import com.dalvodor.qakqak.model.bean.VideoInfoBean;
import com.dalvodor.qakqak.player.VideoController;
import com.dalvodor.qakqak.ui.activity.VideoActivity;
import com.dalvodor.qakqak.ui.dialog.VideoSeriseDialog;

import java.lang.ref.WeakReference;

import playback.PlayerListener;

public class VideoAdapter extends BaseQuickAdapter<VideoIndexBean, BaseViewHolder> {

  public VideoInfoBean videoInfo;
  public boolean scrollPending;
  public int scrollPosition;
  /**
   * Held weakly so the adapter does not by itself keep the activity reachable; callbacks read it
   * when the event fires.
   */
  public WeakReference<VideoActivity> activityRef;

  public VideoAdapter(Context context) {
    super(R.layout.item_control);
    activityRef = new WeakReference<>((VideoActivity) context);
  }

  @Override
  public void convert(@NonNull BaseViewHolder holder, VideoIndexBean videoIndexBean) {
    VideoController videoController = holder.getView(R.id.gsyVideo);
    videoController.setVideoName(videoInfo.getUyghurName());
    videoController.setCurrentSerise(String.format(mContext.getString(R.string.format_num),
      videoIndexBean.getSerialNumber()));
    // Example: after requestScrollTo(3), the next bind of position 3 calls onFirstFrame and clears
    // the mark, so later binds of row 3 and all other rows show the thumbnail.
    if(scrollPending && holder.getLayoutPosition() == scrollPosition){
      videoController.onFirstFrame();
      scrollPending = false;
      scrollPosition = -1;
    }else {
      videoController.setThumb(videoInfo.getFullImg());
    }
    // A new listener is set on every bind and captures this holder, so onPlayComplete reads the
    // row's layout position when playback ends.
    videoController.setPlayListener(new PlayerListener() {
      @Override
      public void onUnlockClick() {
        activityRef.get().requestVideoLimits();
      }

      @Override
      public void onPlayStart() {
        activityRef.get().startWatchTimer();
      }

      @Override
      public void onPrepared() {

      }

      @Override
      public void onPlayPause() {
        activityRef.get().reportWatchTime();
      }

      @Override
      public void onRelease() {
        activityRef.get().releaseResources();
      }

      @Override
      public void onPlayComplete() {
        // Only the last row loops or shows the end screen; either way it returns early so no
        // next episode is requested.
        if(holder.getLayoutPosition() == getItemCount() - 1){
          // 循环播放时从头重播最后一集
          if(VideoSeriseDialog.state.isLoopPlay()){
            videoController.seekTo(0);
            return;
          }
          videoController.enterLandscapeAndShowEnd();
          activityRef.get().lockPlayerControls();
          return;
        }
        // Any row before the last hands off to the activity to advance to the next episode.
        activityRef.get().playNextEpisode();
      }

      @Override
      public void onPlayError() {

      }

      @Override
      public void onSkip() {
        activityRef.get().showSeriesDialog();
      }

      @Override
      public void onClickBlank() {

      }
    });
    // Video type 1 always hides the full-screen button; other types leave the choice to
    // showFullScreenIfAllowed.
    if(videoIndexBean.getVideoType() == 1){
      videoController.hideFullScreenBtn();
    }else {
      videoController.showFullScreenIfAllowed();
    }
  }

  public void setVideoInfo(VideoInfoBean videoInfo){
    this.videoInfo = videoInfo;
    // All rows are rebound because each one shows the series name and cover from videoInfo.
    notifyDataSetChanged();
  }

  /**
   * Does not notify; the mark takes effect only when that position is next bound.
   */
  public void requestScrollTo(int position) {
    scrollPending = true;
    scrollPosition = position;
  }
}
