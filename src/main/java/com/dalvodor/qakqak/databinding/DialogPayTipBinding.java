/*
 * Binds a ConstraintLayout dialog root to six required children: an ImageView, an ImageFilterView,
 * a second tip ImageView and three text views. Both inflate overloads end in bind, so inflate and
 * bind return only instances holding every child, found in ascending ID order beneath the root.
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

import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

public final class DialogPayTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageFilterView filteredImage;

  @NonNull
  public final SongTiTextView_New titleText;

  @NonNull
  public final ImageView tipImage;

  @NonNull
  public final SongTiTextView_New messageText;

  @NonNull
  public final SongTiTextView_New buttonText;

  public DialogPayTipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull ImageFilterView filteredImage, @NonNull SongTiTextView_New titleText,
      @NonNull ImageView tipImage, @NonNull SongTiTextView_New messageText,
      @NonNull SongTiTextView_New buttonText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.filteredImage = filteredImage;
    this.titleText = titleText;
    this.tipImage = tipImage;
    this.messageText = messageText;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it shape layout params while inflate still
    // returns the layout root that bind needs.
    View root = inflater.inflate(2131492938, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since this call is the attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayTipBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A missing child breaks out with id already set to its ID; for example, if tipImage is
    // absent, id is 2131296456 and the lookups for messageText and buttonText are skipped.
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

      id = 2131296455;
      SongTiTextView_New titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296456;
      ImageView tipImage = ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      id = 2131296457;
      SongTiTextView_New messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131296827;
      // Type inference casts the found view to SongTiTextView_New; a view of another class under
      // this ID throws ClassCastException.
      SongTiTextView_New buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // The unchecked root cast fails with ClassCastException if bind was given a view that is not
      // a ConstraintLayout.
      return new DialogPayTipBinding((ConstraintLayout) rootView, iconImage, filteredImage,
          titleText, tipImage, messageText, buttonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
