/*
 * Binds a RelativeLayout root to a ProgressBar, a FrameLayout and a nested title bar wrapped in
 * Titlebar2LayoutBinding. bind checks the three IDs in order and wraps the title bar view as soon
 * as it is found. It throws a NullPointerException naming the first absent ID.
 */
package com.dalvodor.qakqak.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Titlebar2LayoutBinding titleBar;

  @NonNull
  public final FrameLayout frameLayout;

  public ActivityWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull Titlebar2LayoutBinding titleBar,
      @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = 2131296600;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131296900;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The field keeps this binding object, so callers reach title bar content through titleBar
      // rather than through a View.
      Titlebar2LayoutBinding binding_titleBar = Titlebar2LayoutBinding.bind(titleBar);

      id = 2131297006;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all three lookups pass; another root type fails
      // here with ClassCastException.
      return new ActivityWebviewBinding((RelativeLayout) rootView, progressBar, binding_titleBar,
          frameLayout);
    }
    // Reached only by a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
