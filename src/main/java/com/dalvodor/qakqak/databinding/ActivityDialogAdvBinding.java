/*
 * Binds a layout whose only tracked view is its RelativeLayout root. bind casts the given view and
 * stores it as both rootView and contentLayout, and getRoot returns it.
 */
package com.dalvodor.qakqak.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityDialogAdvBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  public ActivityDialogAdvBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogAdvBinding bind(@NonNull View rootView) {
    // Casting null would succeed and yield a binding whose fields both hold null, so the explicit
    // check fails early instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout contentLayout = (RelativeLayout) rootView;

    return new ActivityDialogAdvBinding(contentLayout, contentLayout);
  }
}
