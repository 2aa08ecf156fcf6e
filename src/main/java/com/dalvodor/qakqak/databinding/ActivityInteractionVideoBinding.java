/*
 * Holds typed references to the views of R.layout.activity_interaction_video and offers two ways
 * to build them. inflate creates the layout and then calls bind, while bind walks an already
 * inflated tree. bind looks up fifteen children by R.id constants in a fixed order, stops at the
 * first absent one, and only then casts the root for the two root fields. Callers read the public
 * fields directly, and getRoot returns the view to set as content or add to a parent.
 */
package com.dalvodor.qakqak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.player.InteractionVideoController;
import com.dalvodor.qakqak.widget.MyPayLayoutToInteractionVideo;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for the interactive-drama screen. The root is also exposed as container.
 */
public final class ActivityInteractionVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Custom controller view found under R.id.controller; this binding only stores it and never
   * calls into it.
   */
  @NonNull
  public final InteractionVideoController controller;

  @NonNull
  public final SimpleDraweeView coverImage;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing it
   * shows or hides several views together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final View overlayView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout sideLayoutA;

  @NonNull
  public final LinearLayout sideLayoutB;

  @NonNull
  public final LinearLayout sideLayoutC;

  @NonNull
  public final LinearLayout sideLayoutD;

  @NonNull
  public final LinearLayout sideLayoutE;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final SongTiTextView_New titleText;

  @NonNull
  public final MyPayLayoutToInteractionVideo payLayout;

  public ActivityInteractionVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull InteractionVideoController controller, @NonNull SimpleDraweeView coverImage, @NonNull Group group, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull View overlayView, @NonNull LinearLayout leftLayout, @NonNull LinearLayout sideLayoutA, @NonNull LinearLayout sideLayoutB, @NonNull LinearLayout sideLayoutC, @NonNull LinearLayout sideLayoutD, @NonNull LinearLayout sideLayoutE, @NonNull ImageView thirdImage, @NonNull SongTiTextView_New titleText, @NonNull MyPayLayoutToInteractionVideo payLayout) {
    this.rootView = rootView;
    this.container = container;
    this.controller = controller;
    this.coverImage = coverImage;
    this.group = group;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.overlayView = overlayView;
    this.leftLayout = leftLayout;
    this.sideLayoutA = sideLayoutA;
    this.sideLayoutB = sideLayoutB;
    this.sideLayoutC = sideLayoutC;
    this.sideLayoutD = sideLayoutD;
    this.sideLayoutE = sideLayoutE;
    this.thirdImage = thirdImage;
    this.titleText = titleText;
    this.payLayout = payLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInteractionVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params for the root
    // without adding it yet; adding happens below only on request.
    View root = inflater.inflate(R.layout.activity_interaction_video, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws while the root is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInteractionVideoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one error path: break skips the
    // constructor, and id still holds the id that failed.
    missingId: {
      id = R.id.controller;
      InteractionVideoController controller = ViewBindings.findChildViewById(rootView, id);
      if (controller == null) {
        break missingId;
      }

      id = R.id.cover_image;
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // The Group is looked up like any other child, so a layout without it fails here even though
      // a Group draws nothing itself.
      id = R.id.interaction_video_group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.interaction_video_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.interaction_video_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.side_layout_a;
      LinearLayout sideLayoutA = ViewBindings.findChildViewById(rootView, id);
      if (sideLayoutA == null) {
        break missingId;
      }

      id = R.id.side_layout_b;
      LinearLayout sideLayoutB = ViewBindings.findChildViewById(rootView, id);
      if (sideLayoutB == null) {
        break missingId;
      }

      id = R.id.side_layout_c;
      LinearLayout sideLayoutC = ViewBindings.findChildViewById(rootView, id);
      if (sideLayoutC == null) {
        break missingId;
      }

      id = R.id.side_layout_d;
      LinearLayout sideLayoutD = ViewBindings.findChildViewById(rootView, id);
      if (sideLayoutD == null) {
        break missingId;
      }

      id = R.id.side_layout_e;
      LinearLayout sideLayoutE = ViewBindings.findChildViewById(rootView, id);
      if (sideLayoutE == null) {
        break missingId;
      }

      id = R.id.third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.interaction_video_title_text;
      SongTiTextView_New titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This is the last lookup, so the constructor below runs only after all fifteen views were
      // found.
      id = R.id.pay_layout;
      MyPayLayoutToInteractionVideo payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only once every child has been found. The root is passed twice, filling
      // both rootView and container.
      return new ActivityInteractionVideoBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, controller, coverImage, group, firstImage, secondImage, overlayView, leftLayout, sideLayoutA, sideLayoutB, sideLayoutC, sideLayoutD, sideLayoutE, thirdImage, titleText, payLayout);
    }
    // getResourceName converts the failing id into a readable name for the message. For example, a
    // layout without the pay view reports R.id.pay_layout's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
