/*
 * Binds the landscape part of the video controller. bind() looks up each required child under a
 * given root in a fixed order and stops at the first absent one with a NullPointerException naming
 * its resource. Otherwise it builds the binding with the root cast to ConstraintLayout. There is
 * no inflate(), so instances come from bind() on an existing view, as LayoutVideoControllerBinding
 * does with its land_layout child, or from the constructor.
 */
package com.dalvodor.qakqak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

public final class LayoutVideoLanLayoutBinding implements ViewBinding {
  /**
   * The view given to bind(), cast to ConstraintLayout; when built through the controller binding,
   * this is the land_layout child.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView landImage;

  @NonNull
  public final View viewShortLayoutTop;

  @NonNull
  public final SongTiTextView_New landMidText;

  @NonNull
  public final View line;

  @NonNull
  public final SongTiTextView_New landTitle;

  /**
   * Bound from R.id.video_lan_layout_seek_bar; seekBarFull is a second, separate SeekBar.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SongTiTextView_New landTitle1;

  @NonNull
  public final SongTiTextView_New landTitle2;

  @NonNull
  public final SongTiTextView_New landTitle3;

  @NonNull
  public final TextView progresTvFull;

  @NonNull
  public final SeekBar seekBarFull;

  @NonNull
  public final ImageView fullBackButton;

  @NonNull
  public final ImageView collectButton;

  @NonNull
  public final TextView seriesNameFull;

  @NonNull
  public final TextView titleFull;

  @NonNull
  public final TextView videoTimeTv;

  /**
   * Bound from R.id.lan_back_iv, so it is a different view from the controller binding's backIv.
   */
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final TextView seriesTv;

  @NonNull
  public final TextView videoNameTv;

  /**
   * Stores each argument as given with no null checks; bind() is what ensures the views are
   * non-null.
   */
  public LayoutVideoLanLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView landImage, @NonNull View viewShortLayoutTop, @NonNull SongTiTextView_New landMidText, @NonNull View line, @NonNull SongTiTextView_New landTitle, @NonNull SeekBar seekBar, @NonNull SongTiTextView_New landTitle1, @NonNull SongTiTextView_New landTitle2, @NonNull SongTiTextView_New landTitle3, @NonNull TextView progresTvFull, @NonNull SeekBar seekBarFull, @NonNull ImageView fullBackButton, @NonNull ImageView collectButton, @NonNull TextView seriesNameFull, @NonNull TextView titleFull, @NonNull TextView videoTimeTv, @NonNull ImageView backIv, @NonNull ImageView moreIv, @NonNull TextView seriesTv, @NonNull TextView videoNameTv) {
    this.rootView = rootView;
    this.landImage = landImage;
    this.viewShortLayoutTop = viewShortLayoutTop;
    this.landMidText = landMidText;
    this.line = line;
    this.landTitle = landTitle;
    this.seekBar = seekBar;
    this.landTitle1 = landTitle1;
    this.landTitle2 = landTitle2;
    this.landTitle3 = landTitle3;
    this.progresTvFull = progresTvFull;
    this.seekBarFull = seekBarFull;
    this.fullBackButton = fullBackButton;
    this.collectButton = collectButton;
    this.seriesNameFull = seriesNameFull;
    this.titleFull = titleFull;
    this.videoTimeTv = videoTimeTv;
    this.backIv = backIv;
    this.moreIv = moreIv;
    this.seriesTv = seriesTv;
    this.videoNameTv = videoNameTv;
  }

  /**
   * Returns the root, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout holding every id listed below beneath it; otherwise this
   * throws, and the caller gets no partial binding.
   */
  @NonNull
  public static LayoutVideoLanLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so that the throw below names the first missing child.
    int id;
    // Any failed lookup breaks out of this block to the error path; success returns from inside
    // it.
    missingId: {
      id = R.id.land_image;
      // A view with this id but of another class fails with ClassCastException at this assignment,
      // before the null check.
      ImageView landImage = ViewBindings.findChildViewById(rootView, id);
      if (landImage == null) {
        break missingId;
      }

      id = R.id.view_short_layout_top;
      View viewShortLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (viewShortLayoutTop == null) {
        break missingId;
      }

      id = R.id.land_mid_text;
      SongTiTextView_New landMidText = ViewBindings.findChildViewById(rootView, id);
      if (landMidText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.land_title;
      SongTiTextView_New landTitle = ViewBindings.findChildViewById(rootView, id);
      if (landTitle == null) {
        break missingId;
      }

      id = R.id.video_lan_layout_seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.land_title1;
      SongTiTextView_New landTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (landTitle1 == null) {
        break missingId;
      }

      id = R.id.land_title2;
      SongTiTextView_New landTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (landTitle2 == null) {
        break missingId;
      }

      id = R.id.land_title3;
      SongTiTextView_New landTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (landTitle3 == null) {
        break missingId;
      }

      id = R.id.progres_tv_full;
      TextView progresTvFull = ViewBindings.findChildViewById(rootView, id);
      if (progresTvFull == null) {
        break missingId;
      }

      id = R.id.seek_bar_full;
      SeekBar seekBarFull = ViewBindings.findChildViewById(rootView, id);
      if (seekBarFull == null) {
        break missingId;
      }

      id = R.id.full_back_button;
      ImageView fullBackButton = ViewBindings.findChildViewById(rootView, id);
      if (fullBackButton == null) {
        break missingId;
      }

      id = R.id.collect_button;
      ImageView collectButton = ViewBindings.findChildViewById(rootView, id);
      if (collectButton == null) {
        break missingId;
      }

      id = R.id.series_name_full;
      TextView seriesNameFull = ViewBindings.findChildViewById(rootView, id);
      if (seriesNameFull == null) {
        break missingId;
      }

      id = R.id.title_full;
      TextView titleFull = ViewBindings.findChildViewById(rootView, id);
      if (titleFull == null) {
        break missingId;
      }

      id = R.id.video_time_tv;
      TextView videoTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeTv == null) {
        break missingId;
      }

      id = R.id.lan_back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.series_tv;
      TextView seriesTv = ViewBindings.findChildViewById(rootView, id);
      if (seriesTv == null) {
        break missingId;
      }

      id = R.id.video_name_tv;
      TextView videoNameTv = ViewBindings.findChildViewById(rootView, id);
      if (videoNameTv == null) {
        break missingId;
      }

      // Reached only when all 20 lookups found their views; the ConstraintLayout cast is checked
      // last.
      return new LayoutVideoLanLayoutBinding((ConstraintLayout) rootView, landImage, viewShortLayoutTop, landMidText, line, landTitle, seekBar, landTitle1, landTitle2, landTitle3, progresTvFull, seekBarFull, fullBackButton, collectButton, seriesNameFull, titleFull, videoTimeTv, backIv, moreIv, seriesTv, videoNameTv);
    }
    // When called from the controller's bind(), this exception passes through that method
    // unchanged, so the reported id belongs to the landscape layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
