/*
 * Inflates or binds a ConstraintLayout root with three required children: one SongTiTextView_New
 * and two ImageViews. Both inflate overloads lead to bind. bind looks up the three IDs in order
 * and either builds the binding or throws a NullPointerException naming the first absent view.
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

import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

public final class DialogAdvNumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SongTiTextView_New textView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  public DialogAdvNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull SongTiTextView_New textView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.textView = textView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the caller places getRoot() in a container itself.
   */
  @NonNull
  public static DialogAdvNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root itself, which bind needs; when
    // attachment is requested, addView does it instead.
    View root = inflater.inflate(2131492931, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws even though the root is already
    // attached.
    return bind(root);
  }

  @NonNull
  public static DialogAdvNumBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The text view is checked first, then the two images, so a missing text view is the one
      // reported even if the images are also absent.
      id = 2131296331;
      SongTiTextView_New textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131296410;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131296450;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and runs only after all three lookups succeed.
      return new DialogAdvNumBinding((ConstraintLayout) rootView, textView, imageView1, imageView2);
    }
    // Reached only after a break, with id holding the ID of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
