/*
 * Binds a RelativeLayout root to a nested layout wrapped in LayoutNetErrorBinding, a FrameLayout
 * and a TextView. bind finds and wraps the nested layout first, then looks up the other two. Any
 * absent ID ends with a NullPointerException naming it. contentLayout is not looked up; it is the
 * root itself.
 */
package com.dalvodor.qakqak.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LayoutNetErrorBinding netErrorLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView textView;

  public ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutNetErrorBinding netErrorLayout, @NonNull RelativeLayout contentLayout,
      @NonNull FrameLayout frameLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.netErrorLayout = netErrorLayout;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = 2131296576;
      View netErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (netErrorLayout == null) {
        break missingId;
      }
      // Wraps the found view so the field holds a LayoutNetErrorBinding rather than a raw View;
      // this happens before the FrameLayout and TextView checks run.
      LayoutNetErrorBinding binding_netErrorLayout = LayoutNetErrorBinding.bind(netErrorLayout);

      // contentLayout and rootView become the same object; this cast needs a RelativeLayout root
      // and throws ClassCastException before the remaining lookups if it is not one.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = 2131296798;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131296799;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, binding_netErrorLayout,
          contentLayout, frameLayout, textView);
    }
    // Only a break reaches here, and id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
