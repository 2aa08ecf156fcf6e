/*
 * Holds a ConstraintLayout dialog root and eight required children: four image views, three text
 * views and a drawee cover, with no ImageFilterView. Inflation hands the new root to bind, which
 * looks the children up in ascending ID order and builds the binding only when all eight exist, so
 * bind never returns an instance with a null field.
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

public final class DialogPaySucBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final SongTiTextView_New titleText;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final SongTiTextView_New amountText;

  @NonNull
  public final SongTiTextView_New createText;

  @NonNull
  public final SongTiTextView_New buttonText;

  @NonNull
  public final SimpleDraweeView coverImage;

  public DialogPaySucBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull ImageView arrowImage, @NonNull SongTiTextView_New titleText,
      @NonNull ImageView checkImage, @NonNull SongTiTextView_New amountText,
      @NonNull SongTiTextView_New createText, @NonNull SongTiTextView_New buttonText,
      @NonNull SimpleDraweeView coverImage) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.titleText = titleText;
    this.checkImage = checkImage;
    this.amountText = amountText;
    this.createText = createText;
    this.buttonText = buttonText;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaySucBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params for the root and no attachment; the caller places the
    // returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaySucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root rather than parent; parent
    // still informs the root's layout params when present.
    View root = inflater.inflate(2131492937, parent, false);
    if (attachToParent) {
      // The manual addView is why parent has to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaySucBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Worked case: if arrowImage and buttonText are both missing, the break at 2131296450 happens
    // first, so that ID is the one reported and buttonText is never checked.
    missingId: {
      id = 2131296410;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296450;
      // The ID is looked up as a plain ImageView here; a child of another class under this ID
      // throws ClassCastException at this assignment.
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131296451;
      SongTiTextView_New titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296453;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = 2131296454;
      SongTiTextView_New amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131296455;
      SongTiTextView_New createText = ViewBindings.findChildViewById(rootView, id);
      if (createText == null) {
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

      // Only reached when all eight lookups succeed; the root cast throws ClassCastException for a
      // non-ConstraintLayout view.
      return new DialogPaySucBinding((ConstraintLayout) rootView, iconImage, arrowImage, titleText,
          checkImage, amountText, createText, buttonText, coverImage);
    }
    // Unknown IDs make getResourceName throw Resources.NotFoundException before this message is
    // built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
