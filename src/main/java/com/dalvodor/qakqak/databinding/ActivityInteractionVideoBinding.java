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

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvodor.qakqak.player.InteractionVideoController;
import com.dalvodor.qakqak.widget.MyPayLayoutToInteractionVideo;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

/**
 * Holds the interaction-video layout's seventeen views; all are required, so bind fails unless
 * every one is present.
 */
public final class ActivityInteractionVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final InteractionVideoController controller;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final MyPayLayoutToInteractionVideo payLayout;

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
  public final View overlayView;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final SongTiTextView_New titleText;

  public ActivityInteractionVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull SimpleDraweeView coverImage,
      @NonNull Group group, @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull MyPayLayoutToInteractionVideo payLayout, @NonNull LinearLayout leftLayout,
      @NonNull SongTiTextView_New titleText,
      @NonNull LinearLayout sideLayoutA, @NonNull LinearLayout sideLayoutB,
      @NonNull LinearLayout sideLayoutC, @NonNull LinearLayout sideLayoutD,
      @NonNull LinearLayout sideLayoutE, @NonNull ImageView thirdImage, @NonNull View overlayView,
      @NonNull InteractionVideoController controller) {
    this.rootView = rootView;
    this.container = container;
    this.controller = controller;
    this.coverImage = coverImage;
    this.group = group;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.leftLayout = leftLayout;
    this.payLayout = payLayout;
    this.sideLayoutA = sideLayoutA;
    this.sideLayoutB = sideLayoutB;
    this.sideLayoutC = sideLayoutC;
    this.sideLayoutD = sideLayoutD;
    this.sideLayoutE = sideLayoutE;
    this.overlayView = overlayView;
    this.thirdImage = thirdImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInteractionVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInteractionVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so layout params come from the parent but the view is
    // added only in the step below.
    View root = inflater.inflate(2131492902, parent, false);
    // With attachToParent true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the add means a view missing from the layout throws only after the root is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInteractionVideoBinding bind(@NonNull View rootView) {
    int id;
    // Sixteen child lookups run in ascending id order; each sets the id before searching so the
    // thrown message names the first absent view.
    missingId: {
      // The root itself is used as the container, so it must be a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131296495;
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131296515;
      // The Group is looked up like any other child and is required.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131296516;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131296517;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131296575;
      MyPayLayoutToInteractionVideo payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      id = 2131296648;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = 2131296649;
      SongTiTextView_New titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296650;
      LinearLayout sideLayoutA = ViewBindings.findChildViewById(rootView, id);
      if (sideLayoutA == null) {
        break missingId;
      }

      id = 2131296651;
      LinearLayout sideLayoutB = ViewBindings.findChildViewById(rootView, id);
      if (sideLayoutB == null) {
        break missingId;
      }

      id = 2131296652;
      LinearLayout sideLayoutC = ViewBindings.findChildViewById(rootView, id);
      if (sideLayoutC == null) {
        break missingId;
      }

      id = 2131296653;
      LinearLayout sideLayoutD = ViewBindings.findChildViewById(rootView, id);
      if (sideLayoutD == null) {
        break missingId;
      }

      id = 2131296654;
      LinearLayout sideLayoutE = ViewBindings.findChildViewById(rootView, id);
      if (sideLayoutE == null) {
        break missingId;
      }

      id = 2131296655;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131296656;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = 2131296980;
      // The controller is the last view checked, so every other view must already be present
      // before its absence is reported.
      InteractionVideoController controller = ViewBindings.findChildViewById(rootView, id);
      if (controller == null) {
        break missingId;
      }

      // The constructor takes its views in a different order from the field declarations; callers
      // must keep to the parameter order.
      return new ActivityInteractionVideoBinding(container, container, coverImage, group,
          firstImage, secondImage, payLayout, leftLayout, titleText, sideLayoutA, sideLayoutB,
          sideLayoutC, sideLayoutD, sideLayoutE, thirdImage, overlayView, controller);
    }
    // Reached only through a break; the resource name comes from the id of the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
