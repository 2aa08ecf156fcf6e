/*
 * Gives typed access to a dialog layout whose root is a ConstraintLayout holding six required
 * children: an ImageView, an ImageFilterView, a drawee cover and three text views. Both inflate
 * overloads funnel into bind, which finds every child under the root and constructs the binding
 * only once all six exist, so a binding returned by inflate or bind has every field set to a found
 * view.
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

public final class DialogAdvRetainBinding implements ViewBinding {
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
  public final SimpleDraweeView coverImage;

  @NonNull
  public final SongTiTextView_New buttonText;

  public DialogAdvRetainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull ImageFilterView filteredImage,
      @NonNull SongTiTextView_New titleText, @NonNull SongTiTextView_New messageText,
      @NonNull SimpleDraweeView coverImage, @NonNull SongTiTextView_New buttonText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.filteredImage = filteredImage;
    this.titleText = titleText;
    this.messageText = messageText;
    this.coverImage = coverImage;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvRetainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved and the view stays detached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, so the parent only supplies layout params and
    // inflate returns the layout's own root, which bind needs, instead of the parent.
    View root = inflater.inflate(2131492932, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvRetainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID that was not
    // found; only the return inside it avoids the throw below.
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

      id = 2131296457;
      SongTiTextView_New messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131296495;
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131296901;
      SongTiTextView_New buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the bound root is not a ConstraintLayout,
      // even though all six children were found.
      return new DialogAdvRetainBinding((ConstraintLayout) rootView, iconImage, filteredImage,
          titleText, messageText, coverImage, buttonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
