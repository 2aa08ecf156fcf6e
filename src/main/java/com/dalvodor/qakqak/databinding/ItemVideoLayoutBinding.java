/*
 * Wraps a ConstraintLayout root and its single required child, a VideoController found under the
 * id controller. inflate builds item_video_layout, optionally adds it to a parent and passes the
 * root to bind, which either returns the binding or throws a NullPointerException naming the
 * missing id.
 */
package com.dalvodor.qakqak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.player.VideoController;

public final class ItemVideoLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final VideoController videoController;

  public ItemVideoLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull VideoController videoController) {
    this.root = root;
    this.videoController = videoController;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, and
    // parent still supplies layout params. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The generic lookup casts on assignment, so a non-VideoController view under this id throws
      // ClassCastException instead of reaching the missing-id path.
      VideoController videoController = ViewBindings.findChildViewById(rootView, R.id.controller);
      if (videoController == null) {
        id = R.id.controller;
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ItemVideoLayoutBinding((ConstraintLayout) rootView, videoController);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
