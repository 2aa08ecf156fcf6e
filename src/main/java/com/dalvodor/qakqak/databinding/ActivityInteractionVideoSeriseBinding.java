/*
 * Wraps the layout R.layout.activity_interaction_video_serise: an icon image, a RecyclerView and a
 * custom series view under a ConstraintLayout root. inflate builds the layout and then delegates
 * to bind. bind resolves the three children in order and throws naming the first one missing, then
 * casts the root for both root fields.
 */
package com.dalvodor.qakqak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.widget.view.InteractionVideoSeriseView;

/**
 * Binding for the interactive chapter map. The root is also exposed as container.
 */
public final class ActivityInteractionVideoSeriseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView seriesRecycler;

  @NonNull
  public final InteractionVideoSeriseView seriseView;

  /**
   * rootView and container receive the same object from bind, and the remaining three arguments
   * follow the lookup order.
   */
  public ActivityInteractionVideoSeriseBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull ImageView imageView, @NonNull RecyclerView seriesRecycler, @NonNull InteractionVideoSeriseView seriseView) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.seriesRecycler = seriesRecycler;
    this.seriseView = seriseView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInteractionVideoSeriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToRoot stays false here, and the add, if
    // any, is done explicitly next.
    View root = inflater.inflate(R.layout.activity_interaction_video_serise, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInteractionVideoSeriseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named imageView, but the view comes from R.id.iconImage; renaming either side
      // needs the layout and this lookup kept in step.
      id = R.id.iconImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.series_recycler;
      RecyclerView seriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (seriesRecycler == null) {
        break missingId;
      }

      id = R.id.serise_view;
      InteractionVideoSeriseView seriseView = ViewBindings.findChildViewById(rootView, id);
      if (seriseView == null) {
        break missingId;
      }

      // The cast runs after all three lookups, so a root of the wrong type surfaces as
      // ClassCastException only once every child is present.
      return new ActivityInteractionVideoSeriseBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, imageView, seriesRecycler, seriseView);
    }
    // Reached only through a break, so id is the first absent view, for example
    // R.id.series_recycler when the recycler is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
