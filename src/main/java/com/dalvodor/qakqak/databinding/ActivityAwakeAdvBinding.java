/*
 * Gives typed access to a view tree whose root is a RelativeLayout, exposed as both rootView and
 * rlAdv, plus one required FrameLayout child, zone_frame. bind() looks that child up under the
 * given root and either returns a new binding or throws an exception that names the missing id.
 */
package com.dalvodor.qakqak.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodor.qakqak.R;

public final class ActivityAwakeAdvBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlAdv;

  @NonNull
  public final FrameLayout zoneFrame;

  public ActivityAwakeAdvBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlAdv, @NonNull FrameLayout zoneFrame) {
    this.rootView = rootView;
    this.rlAdv = rlAdv;
    this.zoneFrame = zoneFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAwakeAdvBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException rather than the missing-view error.
    RelativeLayout rlAdv = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.zone_frame;
      FrameLayout zoneFrame = ViewBindings.findChildViewById(rootView, id);
      if (zoneFrame == null) {
        break missingId;
      }

      return new ActivityAwakeAdvBinding((RelativeLayout) rootView, rlAdv, zoneFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
