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

import com.dalvodor.qakqak.widget.view.InteractionVideoSeriseView;

/**
 * Holds the interaction-video series layout: a recycler, an image view and a series view under a
 * ConstraintLayout root.
 */
public final class ActivityInteractionVideoSeriseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final InteractionVideoSeriseView seriseView;

  @NonNull
  public final RecyclerView seriesRecycler;

  public ActivityInteractionVideoSeriseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView seriesRecycler,
      @NonNull ImageView imageView, @NonNull InteractionVideoSeriseView seriseView) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.seriseView = seriseView;
    this.seriesRecycler = seriesRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInteractionVideoSeriseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInteractionVideoSeriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never passed to inflate; attaching is done by addView below.
    View root = inflater.inflate(2131492903, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // A view missing from the layout throws here, after the root may already have been added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInteractionVideoSeriseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves the id of the first missing view for the
    // error.
    missingId: {
      // The root is cast rather than looked up and serves as both root and container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131296395;
      RecyclerView seriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (seriesRecycler == null) {
        break missingId;
      }

      id = 2131296410;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296772;
      InteractionVideoSeriseView seriseView = ViewBindings.findChildViewById(rootView, id);
      if (seriseView == null) {
        break missingId;
      }

      // The constructor takes the recycler before the image and series views, unlike the field
      // order.
      return new ActivityInteractionVideoSeriseBinding(container, container,
          seriesRecycler, imageView, seriseView);
    }
    // Only reached via a break from the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
