/*
 * Inflates a fixed layout resource and binds its five required children: two SimpleDraweeView
 * images, two ImageViews and one SongTiTextView_New. inflate always creates the tree detached,
 * adds it to the parent if asked, then delegates to bind, so both entry points share the same
 * lookups and failure handling. bind searches the root for each child by id in a fixed order and
 * stops at the first absent one, throwing a NullPointerException that names it. Otherwise it
 * returns a holder whose fields never change after construction.
 */
package com.dalvodor.qakqak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

public final class LayoutPosterCommonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final SongTiTextView_New titleText;

  public LayoutPosterCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView coverImage, @NonNull ImageView iconImage,
      @NonNull ImageView badgeImage, @NonNull SimpleDraweeView avatarImage,
      @NonNull SongTiTextView_New titleText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPosterCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which bind
    // needs. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(2131492993, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPosterCommonBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step overwrites id before searching, so after any break id names exactly the child that
    // failed. For example, if coverImage and iconImage are found but badgeImage is not, id is
    // 2131296593 on exit.
    missingId: {
      id = 2131296429;
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131296537;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296593;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131296686;
      SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131296771;
      SongTiTextView_New titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only once all five children are found, so every field of the new binding is
      // non-null.
      return new LayoutPosterCommonBinding((ConstraintLayout) rootView, coverImage, iconImage,
          badgeImage, avatarImage, titleText);
    }
    // The message appends the resolved name, so it reads "Missing required view with ID: "
    // followed by package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
