/*
 * Wraps a ConstraintLayout dialog root and its six required children: an ImageView, an
 * ImageFilterView, three text views and a drawee cover image. Callers either inflate the layout,
 * which then calls bind, or call bind on a view inflated elsewhere; in both cases the constructor
 * runs only after every lookup succeeds.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

public final class DialogNotAdvBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageFilterView filteredImage;

  @NonNull
  public final SongTiTextView_New titleText;

  @NonNull
  public final SongTiTextView_New messageText;

  @NonNull
  public final SongTiTextView_New buttonText;

  @NonNull
  public final SimpleDraweeView coverImage;

  public DialogNotAdvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull ImageFilterView filteredImage,
      @NonNull SongTiTextView_New titleText, @NonNull SongTiTextView_New messageText,
      @NonNull SongTiTextView_New buttonText, @NonNull SimpleDraweeView coverImage) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.filteredImage = filteredImage;
    this.titleText = titleText;
    this.messageText = messageText;
    this.buttonText = buttonText;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotAdvBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the caller adds the returned root
    // wherever needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately so the returned
    // View is the layout root handed to bind.
    View root = inflater.inflate(2131492935, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotAdvBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break from any lookup leaves the block with id naming the missing child; for example, if
    // only coverImage is absent, id is 2131296495 when the resource name is looked up.
    missingId: {
      id = 2131296410;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296450;
      ImageFilterView filteredImage = ViewBindings.findChildViewById(rootView, id);
      if (filteredImage == null) {
        break missingId;
      }

      id = 2131296451;
      SongTiTextView_New titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296455;
      SongTiTextView_New messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131296457;
      SongTiTextView_New buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = 2131296495;
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast throws ClassCastException if
      // the view given to bind is not a ConstraintLayout.
      return new DialogNotAdvBinding((ConstraintLayout) rootView, iconImage, filteredImage,
          titleText, messageText, buttonText, coverImage);
    }
    // Resource names come from the root's own Resources; an ID unknown to them raises
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
