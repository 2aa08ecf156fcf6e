/*
 * Binds a ConstraintLayout root to two required ImageViews and a ProgressBar looked up beneath it.
 * bind checks the three IDs in order and throws a NullPointerException naming the first absent
 * one. Otherwise it builds the binding, with innerLayout holding the same root object as rootView.
 */
package com.dalvodor.qakqak.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOnekeyLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout innerLayout;

  public ActivityOnekeyLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout innerLayout) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.progressBar = progressBar;
    this.innerLayout = innerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnekeyLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // These checks run in a fixed order, which decides the ID that is reported when several
      // views are absent.
      id = 2131296353;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131296544;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131296695;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // No lookup is made here: innerLayout is the root itself, so innerLayout and rootView refer
      // to one view, and both casts need a ConstraintLayout root.
      ConstraintLayout innerLayout = (ConstraintLayout) rootView;

      return new ActivityOnekeyLoginBinding((ConstraintLayout) rootView, imageView1, imageView2,
          progressBar, innerLayout);
    }
    // Reached only through a break, so id still holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
