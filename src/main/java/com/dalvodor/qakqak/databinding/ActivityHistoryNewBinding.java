/*
 * Binds a ConstraintLayout screen holding a FrameLayout content area, an included title bar and a
 * footer view. bind casts the root and finds the three children in order. It throws naming the
 * first absent one, and wraps the title bar in its own binding. The title-bar and footer ids are
 * the same literals ActivityHistoryBinding looks up.
 */
package com.dalvodor.qakqak.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityHistoryNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final View footerView;

  @NonNull
  public final Titlebar2LayoutBinding titleBar;

  public ActivityHistoryNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout contentFrame,
      @NonNull Titlebar2LayoutBinding titleBar, @NonNull View footerView) {
    this.rootView = rootView;
    this.container = container;
    this.contentFrame = contentFrame;
    this.footerView = footerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any search, so a root of another type throws ClassCastException
      // instead of the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131296523;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131296900;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Only the include's root is verified in this method; the nested binding built from it is
      // what the titleBar field exposes.
      Titlebar2LayoutBinding binding_titleBar = Titlebar2LayoutBinding.bind(titleBar);

      id = 2131296910;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // Passing container twice makes rootView and container aliases of one view.
      return new ActivityHistoryNewBinding(container, container, contentFrame,
          binding_titleBar, footerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
