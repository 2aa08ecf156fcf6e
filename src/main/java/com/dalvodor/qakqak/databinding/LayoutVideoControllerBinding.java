package com.dalvodor.qakqak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvodor.qakqak.widget.MyPayLayoutByStage;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Binding for the video controller layout. bind() fills every field, so none is null once an
 * instance exists. landLayout is a nested binding, not a view.
 */
public final class LayoutVideoControllerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final View viewDismissMask;

  @NonNull
  public final SongTiTextView_New vipBottomText;

  @NonNull
  public final LayoutVideoLanLayoutBinding landLayout;

  @NonNull
  public final ConstraintLayout viewShort;

  @NonNull
  public final SongTiTextView_New vipCenterText;

  @NonNull
  public final MyPayLayoutByStage payLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final SongTiTextView_New videoHint;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final SongTiTextView_New payText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SeekBar seekBar;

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

  @NonNull
  public final TXCloudVideoView videoView;

  /**
   * Only stores the views given. All lookups and checks happen in bind().
   */
  public LayoutVideoControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionImage, @NonNull ImageView firstImage,
      @NonNull View viewDismissMask, @NonNull SongTiTextView_New vipBottomText,
      @NonNull LayoutVideoLanLayoutBinding landLayout, @NonNull ConstraintLayout viewShort,
      @NonNull SongTiTextView_New vipCenterText, @NonNull MyPayLayoutByStage payLayout,
      @NonNull LinearLayout linearLayout, @NonNull SongTiTextView_New videoHint,
      @NonNull ImageView iconImage, @NonNull RelativeLayout relativeLayout,
      @NonNull SongTiTextView_New payText, @NonNull ProgressBar progressBar,
      @NonNull SeekBar seekBar, @NonNull ImageView secondImage,
      @NonNull SongTiTextView_New videoDuration, @NonNull SimpleDraweeView imgUserheading,
      @NonNull SongTiTextView_New videoTitle1, @NonNull SongTiTextView_New videoTitle2,
      @NonNull TXCloudVideoView videoView) {
    this.rootView = rootView;
    this.actionImage = actionImage;
    this.firstImage = firstImage;
    this.viewDismissMask = viewDismissMask;
    this.vipBottomText = vipBottomText;
    this.landLayout = landLayout;
    this.viewShort = viewShort;
    this.vipCenterText = vipCenterText;
    this.payLayout = payLayout;
    this.linearLayout = linearLayout;
    this.videoHint = videoHint;
    this.iconImage = iconImage;
    this.relativeLayout = relativeLayout;
    this.payText = payText;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
    this.secondImage = secondImage;
    this.videoDuration = videoDuration;
    this.imgUserheading = imgUserheading;
    this.videoTitle1 = videoTitle1;
    this.videoTitle2 = videoTitle2;
    this.videoView = videoView;
  }

  /**
   * Returns the ConstraintLayout that bind() was given as its root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout with attachToParent forced to false, so the root's layout params come from
   * parent without adding it yet. It is added by hand only when asked. If attachToParent is true,
   * parent must be non-null.
   */
  @NonNull
  public static LayoutVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492996, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the optional addView means the lookups see the same tree either way.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required child that is absent. The root is cast
   * to ConstraintLayout, so any other root type fails with ClassCastException.
   */
  @NonNull
  public static LayoutVideoControllerBinding bind(@NonNull View rootView) {
    // Each missing child leaves the block with its id, reported below.
    int id;
    // Lookups run in field order. The exception names only the first missing child, even when
    // several are absent.
    missingId: {
      id = 2131296353;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = 2131296354;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131296371;
      View viewDismissMask = ViewBindings.findChildViewById(rootView, id);
      if (viewDismissMask == null) {
        break missingId;
      }

      id = 2131296375;
      SongTiTextView_New vipBottomText = ViewBindings.findChildViewById(rootView, id);
      if (vipBottomText == null) {
        break missingId;
      }

      // The included landscape layout is found first as a plain view, then bound on its own. A
      // child missing inside it throws from that nested bind() instead of here.
      id = 2131296426;
      View landLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (landLayoutView == null) {
        break missingId;
      }
      LayoutVideoLanLayoutBinding landLayout = LayoutVideoLanLayoutBinding.bind(landLayoutView);

      id = 2131296427;
      ConstraintLayout viewShort = ViewBindings.findChildViewById(rootView, id);
      if (viewShort == null) {
        break missingId;
      }

      id = 2131296505;
      SongTiTextView_New vipCenterText = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterText == null) {
        break missingId;
      }

      id = 2131296578;
      MyPayLayoutByStage payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      id = 2131296579;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131296632;
      SongTiTextView_New videoHint = ViewBindings.findChildViewById(rootView, id);
      if (videoHint == null) {
        break missingId;
      }

      id = 2131296669;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296680;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131296693;
      SongTiTextView_New payText = ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      id = 2131296695;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131296759;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = 2131296774;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131296797;
      SongTiTextView_New videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = 2131296886;
      SimpleDraweeView imgUserheading = ViewBindings.findChildViewById(rootView, id);
      if (imgUserheading == null) {
        break missingId;
      }

      id = 2131296982;
      SongTiTextView_New videoTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle1 == null) {
        break missingId;
      }

      id = 2131296984;
      SongTiTextView_New videoTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle2 == null) {
        break missingId;
      }

      id = 2131296987;
      TXCloudVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded.
      return new LayoutVideoControllerBinding((ConstraintLayout) rootView, actionImage, firstImage,
          viewDismissMask, vipBottomText, landLayout, viewShort, vipCenterText, payLayout,
          linearLayout, videoHint, iconImage, relativeLayout, payText, progressBar, seekBar,
          secondImage, videoDuration, imgUserheading, videoTitle1, videoTitle2, videoView);
    }
    // id still holds the value set just before the failing lookup. getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
