/*
 * Binds a view tree that is already inflated and whose root is a ConstraintLayout, exposing one
 * ImageView and one SongTiTextView_New as final fields. There is only bind and no inflate, so the
 * caller must supply a root that was created elsewhere.
 */
package com.dalvodor.qakqak.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

public final class LayoutNetErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final SongTiTextView_New messageText;

  public LayoutNetErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView errorImage, @NonNull SongTiTextView_New messageText) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookups run in a fixed order, image first, so if both children are missing the message
    // names the image's id.
    missingId: {
      id = 2131296631;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = 2131296724;
      SongTiTextView_New messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Both locals are non-null here, because any null result broke out of the block before this
      // line.
      return new LayoutNetErrorBinding((ConstraintLayout) rootView, errorImage, messageText);
    }
    // id holds whichever lookup failed; getResourceName throws Resources.NotFoundException if that
    // id is not among the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
