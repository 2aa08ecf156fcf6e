package com.dalvodor.qakqak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Holds the interaction video controller layout's views, including the included landscape layout
 * and the video view; all are resolved once in bind.
 */
public final class LayoutInteractionVideoControllerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final LayoutVideoLanLayoutBinding landscapeLayout;

  @NonNull
  public final SongTiTextView_New titleText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SongTiTextView_New timeText;

  @NonNull
  public final SimpleDraweeView posterImage;

  @NonNull
  public final TXCloudVideoView videoView;

  public LayoutInteractionVideoControllerBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView thumbnail, @NonNull LayoutVideoLanLayoutBinding landscapeLayout,
      @NonNull SongTiTextView_New titleText, @NonNull ImageView backIcon,
      @NonNull RelativeLayout loadingLayout, @NonNull ProgressBar progressBar,
      @NonNull SongTiTextView_New timeText, @NonNull SimpleDraweeView posterImage,
      @NonNull TXCloudVideoView videoView) {
    this.root = root;
    this.thumbnail = thumbnail;
    this.landscapeLayout = landscapeLayout;
    this.titleText = titleText;
    this.backIcon = backIcon;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.timeText = timeText;
    this.posterImage = posterImage;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutInteractionVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params; the view is added
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_interaction_video_controller, parent, false);
    // With attachToParent true, parent has to be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInteractionVideoControllerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup runs in turn; the first missing view records its id and leaves the block, so
    // only one id is ever reported.
    missingId: {
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, R.id.thumbnail);
      if (thumbnail == null) {
        id = R.id.thumbnail;
        break missingId;
      }

      View landscapeLayout = ViewBindings.findChildViewById(rootView, R.id.landscape_layout);
      if (landscapeLayout == null) {
        id = R.id.landscape_layout;
        break missingId;
      }
      // The included landscape layout gets its own binding, and that bind throws for its own
      // missing children before the lookups below run.
      LayoutVideoLanLayoutBinding binding_landscapeLayout = LayoutVideoLanLayoutBinding.bind(landscapeLayout);

      // The field is titleText, but the view it resolves has the id video_title_text, so renaming
      // either one alone breaks the lookup.
      SongTiTextView_New titleText = ViewBindings.findChildViewById(rootView, R.id.video_title_text);
      if (titleText == null) {
        id = R.id.video_title_text;
        break missingId;
      }

      ImageView backIcon = ViewBindings.findChildViewById(rootView, R.id.back_icon);
      if (backIcon == null) {
        id = R.id.back_icon;
        break missingId;
      }

      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, R.id.loading_layout);
      if (loadingLayout == null) {
        id = R.id.loading_layout;
        break missingId;
      }

      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        id = R.id.progress_bar;
        break missingId;
      }

      SongTiTextView_New timeText = ViewBindings.findChildViewById(rootView, R.id.time_text);
      if (timeText == null) {
        id = R.id.time_text;
        break missingId;
      }

      SimpleDraweeView posterImage = ViewBindings.findChildViewById(rootView, R.id.poster_image);
      if (posterImage == null) {
        id = R.id.poster_image;
        break missingId;
      }

      TXCloudVideoView videoView = ViewBindings.findChildViewById(rootView, R.id.video_view);
      if (videoView == null) {
        id = R.id.video_view;
        break missingId;
      }

      // Reached only when every view was found; the root must be a ConstraintLayout or the cast
      // throws.
      return new LayoutInteractionVideoControllerBinding((ConstraintLayout) rootView, thumbnail,
          binding_landscapeLayout, titleText, backIcon, loadingLayout, progressBar, timeText,
          posterImage, videoView);
    }
    // The numeric id becomes its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
