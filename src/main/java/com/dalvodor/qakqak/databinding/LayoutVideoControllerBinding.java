/*
 * Binds the video controller layout. inflate() builds the view tree from
 * R.layout.layout_video_controller and passes it to bind(). bind() looks up each required child by
 * id, builds the nested landscape binding from the land_layout child, and passes every result to
 * the constructor. Lookups run in a fixed order and stop at the first absent child, whose id
 * becomes a resource name in the thrown NullPointerException. Callers then reach views through the
 * public final fields, which are set once, so a binding stays tied to the one view tree it was
 * built from.
 */
package com.dalvodor.qakqak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.widget.MyPayLayoutByStage;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Binding for the video controller layout. bind() fills every field, so none is null once an instance exists. landscapeLayout is a nested binding, not a view.
 */
public final class LayoutVideoControllerBinding implements ViewBinding {
  /**
   * The view that bind() received, cast to ConstraintLayout; getRoot() returns this exact object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TXCloudVideoView videoView;

  @NonNull
  public final SimpleDraweeView thumdIv;

  /**
   * Bound from R.id.imageView1, not from an id that matches the field name, so search the layout
   * for that id when tracing this view.
   */
  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final View viewDismissMask;

  @NonNull
  public final SongTiTextView_New vipBottomText;

  @NonNull
  public final ConstraintLayout viewShort;

  @NonNull
  public final SongTiTextView_New vipCenterText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final SongTiTextView_New videoHint;

  /**
   * Bound from R.id.video_controller_icon_image.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final SongTiTextView_New payText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView netSpeedTv;

  @NonNull
  public final TextView speedTv;

  @NonNull
  public final ImageView pauseIv;

  @NonNull
  public final LinearLayout controllerLayoutVertical;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView progresTv;

  @NonNull
  public final TextView fullScreenTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView shareIv;

  /**
   * Bound from R.id.video_controller_second_image.
   */
  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final SongTiTextView_New videoDuration;

  @NonNull
  public final SimpleDraweeView imgUserheading;

  @NonNull
  public final SongTiTextView_New videoTitle1;

  @NonNull
  public final SongTiTextView_New videoTitle2;

  /**
   * The controller's own SeekBar, from R.id.seek_bar; landscapeLayout holds two more SeekBars
   * (seekBar and seekBarFull), and these are different views.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout playEndLayout;

  /**
   * Built by LayoutVideoLanLayoutBinding.bind() on the R.id.land_layout child, so its views are
   * reached as landscapeLayout.fieldName. Its backIv and seekBar are separate from this class's
   * fields of the same names.
   */
  @NonNull
  public final LayoutVideoLanLayoutBinding landscapeLayout;

  /**
   * Bound from R.id.video_controller_pay_layout. If the view with that id is of another class, the
   * assignment in bind() throws a ClassCastException.
   */
  @NonNull
  public final MyPayLayoutByStage layoutVideoBuy;

  public LayoutVideoControllerBinding(@NonNull ConstraintLayout rootView, @NonNull TXCloudVideoView videoView, @NonNull SimpleDraweeView thumdIv, @NonNull ImageView actionImage, @NonNull ImageView firstImage, @NonNull View viewDismissMask, @NonNull SongTiTextView_New vipBottomText, @NonNull ConstraintLayout viewShort, @NonNull SongTiTextView_New vipCenterText, @NonNull LinearLayout linearLayout, @NonNull SongTiTextView_New videoHint, @NonNull ImageView iconImage, @NonNull RelativeLayout relativeLayout, @NonNull SongTiTextView_New payText, @NonNull ProgressBar progressBar, @NonNull TextView netSpeedTv, @NonNull TextView speedTv, @NonNull ImageView pauseIv, @NonNull LinearLayout controllerLayoutVertical, @NonNull TextView textSix, @NonNull TextView textSeven, @NonNull TextView progresTv, @NonNull TextView fullScreenTv, @NonNull ImageView backIv, @NonNull ImageView shareIv, @NonNull ImageView secondImage, @NonNull SongTiTextView_New videoDuration, @NonNull SimpleDraweeView imgUserheading, @NonNull SongTiTextView_New videoTitle1, @NonNull SongTiTextView_New videoTitle2, @NonNull SeekBar seekBar, @NonNull LinearLayout playEndLayout, @NonNull LayoutVideoLanLayoutBinding landscapeLayout, @NonNull MyPayLayoutByStage layoutVideoBuy) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.thumdIv = thumdIv;
    this.actionImage = actionImage;
    this.firstImage = firstImage;
    this.viewDismissMask = viewDismissMask;
    this.vipBottomText = vipBottomText;
    this.viewShort = viewShort;
    this.vipCenterText = vipCenterText;
    this.linearLayout = linearLayout;
    this.videoHint = videoHint;
    this.iconImage = iconImage;
    this.relativeLayout = relativeLayout;
    this.payText = payText;
    this.progressBar = progressBar;
    this.netSpeedTv = netSpeedTv;
    this.speedTv = speedTv;
    this.pauseIv = pauseIv;
    this.controllerLayoutVertical = controllerLayoutVertical;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.progresTv = progresTv;
    this.fullScreenTv = fullScreenTv;
    this.backIv = backIv;
    this.shareIv = shareIv;
    this.secondImage = secondImage;
    this.videoDuration = videoDuration;
    this.imgUserheading = imgUserheading;
    this.videoTitle1 = videoTitle1;
    this.videoTitle2 = videoTitle2;
    this.seekBar = seekBar;
    this.playEndLayout = playEndLayout;
    this.landscapeLayout = landscapeLayout;
    this.layoutVideoBuy = layoutVideoBuy;
  }

  /**
   * Fulfils ViewBinding by returning the root, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView on it.
   */
  @NonNull
  public static LayoutVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the root; parent is still used to build the
    // root's layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.layout_video_controller, parent, false);
    if (attachToParent) {
      // Attaching happens before bind(), so the root is already added to parent when the lookups
      // run.
      parent.addView(root);
    }
    // All child lookups happen in bind(); inflate() only creates the root and optionally attaches
    // it.
    return bind(root);
  }

  @NonNull
  public static LayoutVideoControllerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first child that was
    // not found.
    int id;
    // Labeled block: each failed lookup breaks out of it, skips the constructor call and reaches
    // the throw below; on success the method returns from inside the block.
    missingId: {
      id = R.id.video_view;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // The typed local adds a cast, so a view of another class throws ClassCastException here,
      // before the null check.
      TXCloudVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.thumd_iv;
      SimpleDraweeView thumdIv = ViewBindings.findChildViewById(rootView, id);
      if (thumdIv == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.view_dismiss_mask;
      View viewDismissMask = ViewBindings.findChildViewById(rootView, id);
      if (viewDismissMask == null) {
        break missingId;
      }

      id = R.id.vip_bottom_text;
      SongTiTextView_New vipBottomText = ViewBindings.findChildViewById(rootView, id);
      if (vipBottomText == null) {
        break missingId;
      }

      id = R.id.view_short;
      ConstraintLayout viewShort = ViewBindings.findChildViewById(rootView, id);
      if (viewShort == null) {
        break missingId;
      }

      id = R.id.vip_center_text;
      SongTiTextView_New vipCenterText = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterText == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.video_hint;
      SongTiTextView_New videoHint = ViewBindings.findChildViewById(rootView, id);
      if (videoHint == null) {
        break missingId;
      }

      id = R.id.video_controller_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.pay_text;
      SongTiTextView_New payText = ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.net_speed_tv;
      TextView netSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (netSpeedTv == null) {
        break missingId;
      }

      id = R.id.speed_tv;
      TextView speedTv = ViewBindings.findChildViewById(rootView, id);
      if (speedTv == null) {
        break missingId;
      }

      id = R.id.pause_iv;
      ImageView pauseIv = ViewBindings.findChildViewById(rootView, id);
      if (pauseIv == null) {
        break missingId;
      }

      id = R.id.controller_layout_vertical;
      LinearLayout controllerLayoutVertical = ViewBindings.findChildViewById(rootView, id);
      if (controllerLayoutVertical == null) {
        break missingId;
      }

      id = R.id.text_six;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.text_seven;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.progres_tv;
      TextView progresTv = ViewBindings.findChildViewById(rootView, id);
      if (progresTv == null) {
        break missingId;
      }

      id = R.id.full_screen_tv;
      TextView fullScreenTv = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenTv == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.share_iv;
      ImageView shareIv = ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.video_controller_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.video_duration;
      SongTiTextView_New videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.img_userheading;
      SimpleDraweeView imgUserheading = ViewBindings.findChildViewById(rootView, id);
      if (imgUserheading == null) {
        break missingId;
      }

      id = R.id.video_title1;
      SongTiTextView_New videoTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle1 == null) {
        break missingId;
      }

      id = R.id.video_title2;
      SongTiTextView_New videoTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle2 == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.play_end_layout;
      LinearLayout playEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (playEndLayout == null) {
        break missingId;
      }

      id = R.id.land_layout;
      // Fetched as a plain View because only its subtree is needed; it is handed to the nested
      // binding below.
      View landscapeLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (landscapeLayoutView == null) {
        break missingId;
      }
      // Runs the nested bind() on that subtree. A missing child there throws from inside that call
      // with the nested layout's id, and the pay layout lookup below is never reached.
      LayoutVideoLanLayoutBinding landscapeLayout = LayoutVideoLanLayoutBinding.bind(landscapeLayoutView);

      id = R.id.video_controller_pay_layout;
      MyPayLayoutByStage layoutVideoBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoBuy == null) {
        break missingId;
      }

      // Reached only after all 33 lookups and the nested bind succeed. The cast of rootView comes
      // last, so a root that is not a ConstraintLayout passes every lookup and then fails here
      // with ClassCastException.
      return new LayoutVideoControllerBinding((ConstraintLayout) rootView, videoView, thumdIv, actionImage, firstImage, viewDismissMask, vipBottomText, viewShort, vipCenterText, linearLayout, videoHint, iconImage, relativeLayout, payText, progressBar, netSpeedTv, speedTv, pauseIv, controllerLayoutVertical, textSix, textSeven, progresTv, fullScreenTv, backIv, shareIv, secondImage, videoDuration, imgUserheading, videoTitle1, videoTitle2, seekBar, playEndLayout, landscapeLayout, layoutVideoBuy);
    }
    // Reached only through a break; getResourceName turns the integer id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that want to catch a layout
    // mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
