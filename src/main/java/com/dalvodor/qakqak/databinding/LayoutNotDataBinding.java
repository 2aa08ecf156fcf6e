/*
 * Wraps a ConstraintLayout root that must contain one ImageView child, which bind finds by a fixed
 * id and stores with the root in final fields. There is no inflate method, so other code has to
 * create the root view before calling bind.
 */
package com.dalvodor.qakqak.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutNotDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView14;

  public LayoutNotDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView14) {
    this.rootView = rootView;
    this.imageView14 = imageView14;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotDataBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    // Even with a single lookup, the label gives a shared failure path: a null child jumps to the
    // message code below with id unchanged.
    missingId: {
      id = 2131296642;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      // A root of another type fails at this cast with ClassCastException rather than with the
      // missing-view exception.
      return new LayoutNotDataBinding((ConstraintLayout) rootView, imageView14);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
