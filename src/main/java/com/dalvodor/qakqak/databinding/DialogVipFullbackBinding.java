/*
 * Binds the views of the dialog_vip_fullback layout to typed fields so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * finds six children by id and stores them, with the root ConstraintLayout, in one immutable
 * object. The first id that cannot be found stops the lookups and is reported by resource name in
 * a NullPointerException.
 */
package com.dalvodor.qakqak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

public final class DialogVipFullbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageFilterView filterImage;

  @NonNull
  public final SongTiTextView_New titleText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final SongTiTextView_New subtitleText;

  @NonNull
  public final SongTiTextView_New actionText;

  public DialogVipFullbackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull ImageFilterView filterImage, @NonNull SongTiTextView_New titleText,
      @NonNull ImageView badgeImage, @NonNull SongTiTextView_New subtitleText,
      @NonNull SongTiTextView_New actionText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.filterImage = filterImage;
    this.titleText = titleText;
    this.badgeImage = badgeImage;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipFullbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached. Layout params on the XML root that
    // need a parent are therefore not resolved here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipFullbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because inflate with true would return the parent, not the
    // layout's root. The explicit addView below does the attaching, so bind still gets the
    // layout's own ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_vip_fullback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipFullbackBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the constructor call.
    // findChildViewById searches the children of rootView and their descendants, but not rootView
    // itself. The lookup order decides which id is reported: if both icon_image and action_text
    // are absent, only icon_image is named.
    missingId: {
      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.filter_image;
      ImageFilterView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      SongTiTextView_New titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      SongTiTextView_New subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.action_text;
      SongTiTextView_New actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Any other root type
      // throws ClassCastException here rather than the missing-view error.
      return new DialogVipFullbackBinding((ConstraintLayout) rootView, iconImage, filterImage,
          titleText, badgeImage, subtitleText, actionText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
