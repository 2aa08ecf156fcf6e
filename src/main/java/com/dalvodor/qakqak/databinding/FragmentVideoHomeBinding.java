/*
 * Holds typed references to a ConstraintLayout-rooted layout: texts, icons, two overlay Views, a
 * SwipeDetectImageView, a ViewPager2, a SmartRefreshLayout and an included layout. The static bind
 * resolves twelve children under the given root by R.id. For the included one it wraps that
 * child's root in LayoutNetErrorBinding, so that field holds a nested binding rather than a View.
 * It constructs the instance only when every lookup succeeds and otherwise throws with the first
 * missing id; getRoot returns the root passed in.
 */
package com.dalvodor.qakqak.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;
import com.dalvodor.qakqak.widget.view.SwipeDetectImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentVideoHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SongTiTextView_New titleText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final View topOverlay;

  @NonNull
  public final View bottomOverlay;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final SwipeDetectImageView coverImage;

  /**
   * Holds the binding built by LayoutNetErrorBinding.bind from the included layout's root, not
   * that root View itself.
   */
  @NonNull
  public final LayoutNetErrorBinding netErrorLayout;

  @NonNull
  public final SongTiTextView_New tabText;

  @NonNull
  public final ViewPager2 contentPager;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final SongTiTextView_New moreText;

  public FragmentVideoHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SongTiTextView_New titleText, @NonNull ImageView searchIcon,
      @NonNull View topOverlay, @NonNull View bottomOverlay, @NonNull ImageView playIcon,
      @NonNull SwipeDetectImageView coverImage, @NonNull LayoutNetErrorBinding netErrorLayout,
      @NonNull SongTiTextView_New tabText, @NonNull ViewPager2 contentPager,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView backIcon,
      @NonNull SongTiTextView_New moreText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.searchIcon = searchIcon;
    this.topOverlay = topOverlay;
    this.bottomOverlay = bottomOverlay;
    this.playIcon = playIcon;
    this.coverImage = coverImage;
    this.netErrorLayout = netErrorLayout;
    this.tabText = tabText;
    this.contentPager = contentPager;
    this.refreshLayout = refreshLayout;
    this.backIcon = backIcon;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoHomeBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      // The titleText field is filled from R.id.video_title_text, not from an id matching its
      // name; renaming either side means updating this lookup.
      id = R.id.video_title_text;
      SongTiTextView_New titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.top_overlay;
      View topOverlay = ViewBindings.findChildViewById(rootView, id);
      if (topOverlay == null) {
        break missingId;
      }

      id = R.id.bottom_overlay;
      View bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.cover_image;
      SwipeDetectImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.net_error_layout;
      // Found as a plain View because only its id is needed here; typed access comes from the
      // nested bind below.
      View netErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (netErrorLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so it executes even when a later child turns out to be
      // missing. id still names net_error_layout during the call, but anything thrown by it
      // propagates directly and skips the message built at the end.
      LayoutNetErrorBinding binding_netErrorLayout = LayoutNetErrorBinding.bind(netErrorLayout);

      id = R.id.tab_text;
      SongTiTextView_New tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      id = R.id.content_pager;
      ViewPager2 contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // refreshLayout and contentPager are found by id under the root however they are nested, so
      // their lookup order affects only which missing id is reported.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.more_text;
      SongTiTextView_New moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The ConstraintLayout cast is last, so a root of
      // another type throws ClassCastException here rather than the missing-view message.
      return new FragmentVideoHomeBinding((ConstraintLayout) rootView, titleText, searchIcon,
          topOverlay, bottomOverlay, playIcon, coverImage, binding_netErrorLayout, tabText,
          contentPager, refreshLayout, backIcon, moreText);
    }
    // Reached only through a break; getResourceName gives the failing id's full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
