/*
 * Binds a ConstraintLayout dialog root to five required children: an ImageView, an ImageFilterView
 * and three text views. Inflation always goes through bind, so inflate and bind return an instance
 * only when every child was found, and its final fields then keep those exact views.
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

public final class DialogLoginCheckBinding implements ViewBinding {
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

  public DialogLoginCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull ImageFilterView filteredImage,
      @NonNull SongTiTextView_New titleText, @NonNull SongTiTextView_New messageText,
      @NonNull SongTiTextView_New buttonText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.filteredImage = filteredImage;
    this.titleText = titleText;
    this.messageText = messageText;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: without a parent the root's layout attributes get no params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself rather than
    // parent, while parent, if given, still shapes its layout params.
    View root = inflater.inflate(2131492934, parent, false);
    if (attachToParent) {
      // Adding the view here is what attaches it, so parent must not be null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginCheckBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in ascending ID order, so if several children are missing, id holds the smallest
    // missing one when the break reaches the throw.
    missingId: {
      id = 2131296410;
      // The assignment implies a cast to ImageView, so a child with this ID but a different class
      // throws ClassCastException rather than being reported missing.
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

      return new DialogLoginCheckBinding((ConstraintLayout) rootView, iconImage, filteredImage,
          titleText, messageText, buttonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
