/*
 * Gives typed access to the views of layout_interaction_video_controller: a TXCloudVideoView,
 * ImageViews and SimpleDraweeViews, SongTiTextView_New and TextView labels, a RelativeLayout, a
 * ProgressBar, a LinearLayout and a nested LayoutVideoLanLayoutBinding, all under a
 * ConstraintLayout root. inflate builds the tree and hands it to bind. bind checks fourteen ids in
 * a fixed order and either constructs the binding or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.dalvodor.qakqak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Binding for the interactive-drama controller layout. landscapeLayout is a nested binding, not a view.
 */
public final class LayoutInteractionVideoControllerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TXCloudVideoView videoView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final SimpleDraweeView thumdIv;

  @NonNull
  public final SimpleDraweeView posterImage;

  /**
   * Bound from the id video_title_text, not title_text, so renaming either the field or the id
   * means updating bind to match.
   */
  @NonNull
  public final SongTiTextView_New titleText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView netSpeedTv;

  @NonNull
  public final TextView speedTv;

  @NonNull
  public final ImageView pauseIv;

  @NonNull
  public final SongTiTextView_New timeText;

  @NonNull
  public final LinearLayout playEndLayout;

  @NonNull
  public final LayoutVideoLanLayoutBinding landscapeLayout;

  /**
   * Stores every argument in its final field without null checks. The parameters include runs of
   * the same type (several ImageView and TextView), so callers must keep the exact order used at
   * the end of bind.
   */
  public LayoutInteractionVideoControllerBinding(@NonNull ConstraintLayout root, @NonNull TXCloudVideoView videoView, @NonNull ImageView thumbnail, @NonNull SimpleDraweeView thumdIv, @NonNull SimpleDraweeView posterImage, @NonNull SongTiTextView_New titleText, @NonNull ImageView backIcon, @NonNull RelativeLayout loadingLayout, @NonNull ProgressBar progressBar, @NonNull TextView netSpeedTv, @NonNull TextView speedTv, @NonNull ImageView pauseIv, @NonNull SongTiTextView_New timeText, @NonNull LinearLayout playEndLayout, @NonNull LayoutVideoLanLayoutBinding landscapeLayout) {
    this.root = root;
    this.videoView = videoView;
    this.thumbnail = thumbnail;
    this.thumdIv = thumdIv;
    this.posterImage = posterImage;
    this.titleText = titleText;
    this.backIcon = backIcon;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.netSpeedTv = netSpeedTv;
    this.speedTv = speedTv;
    this.pauseIv = pauseIv;
    this.timeText = timeText;
    this.playEndLayout = playEndLayout;
    this.landscapeLayout = landscapeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutInteractionVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the controller root itself while parent
    // still provides layout params. Adding it afterwards requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_interaction_video_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInteractionVideoControllerBinding bind(@NonNull View rootView) {
    // Unlike the other bindings here, each step assigns id before its lookup, so at any break id
    // already names the view that was not found.
    int id;
    missingId: {
      id = R.id.video_view;
      // The generic lookup casts on assignment: a view under video_view that is not a
      // TXCloudVideoView throws ClassCastException rather than breaking out.
      TXCloudVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumd_iv;
      SimpleDraweeView thumdIv = ViewBindings.findChildViewById(rootView, id);
      if (thumdIv == null) {
        break missingId;
      }

      id = R.id.poster_image;
      SimpleDraweeView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.video_title_text;
      SongTiTextView_New titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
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

      id = R.id.time_text;
      SongTiTextView_New timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.play_end_layout;
      LinearLayout playEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (playEndLayout == null) {
        break missingId;
      }

      id = R.id.landscape_layout;
      // Looked up as a plain View because it only serves as the root for
      // LayoutVideoLanLayoutBinding.bind. If that nested bind throws, its exception propagates
      // from here and this block's own message is never built.
      View landscapeLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (landscapeLayoutView == null) {
        break missingId;
      }
      LayoutVideoLanLayoutBinding landscapeLayout = LayoutVideoLanLayoutBinding.bind(landscapeLayoutView);

      // rootView must be a ConstraintLayout or the cast throws ClassCastException. The arguments
      // mirror the constructor's parameter order one for one.
      return new LayoutInteractionVideoControllerBinding((ConstraintLayout) rootView, videoView, thumbnail, thumdIv, posterImage, titleText, backIcon, loadingLayout, progressBar, netSpeedTv, speedTv, pauseIv, timeText, playEndLayout, landscapeLayout);
    }
    // Worked case: if pause_iv is absent, the eleventh lookup breaks with id still holding
    // R.id.pause_iv, and the message ends with that id's resource name, of the form
    // package:id/pause_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
