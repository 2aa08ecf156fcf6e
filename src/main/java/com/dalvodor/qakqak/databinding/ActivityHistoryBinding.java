/*
 * Turns an inflated ConstraintLayout into a binding with typed access to two radio buttons, a
 * ViewPager2, a RadioGroup, an included title bar and a footer view. bind casts the root first,
 * then looks up each child in a fixed order. It throws on the first child it cannot find, naming
 * it by resource name. The title bar is exposed as a nested binding, so callers go through
 * titleBar for its contents.
 */
package com.dalvodor.qakqak.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View footerView;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Holds a nested binding rather than a raw View; bind builds it from the include's root found
   * under its id.
   */
  @NonNull
  public final Titlebar2LayoutBinding titleBar;

  /**
   * The argument order differs from the field order, and footerView comes last, so positional
   * callers must follow this signature.
   */
  public ActivityHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RadioButton firstRadio,
      @NonNull RadioButton secondRadio, @NonNull ViewPager2 viewPager,
      @NonNull RadioGroup radioGroup, @NonNull Titlebar2LayoutBinding titleBar,
      @NonNull View footerView) {
    this.rootView = rootView;
    this.container = container;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.viewPager = viewPager;
    this.footerView = footerView;
    this.radioGroup = radioGroup;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as the container and must be a ConstraintLayout. The cast runs before any
      // lookup, so a wrong root type fails with ClassCastException rather than a missing-view
      // message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The id is assigned before each search so that, on a break, the code after the block
      // reports exactly this view.
      id = 2131296525;
      RadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = 2131296532;
      RadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = 2131296533;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131296834;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131296900;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Only the include's root is checked here; Titlebar2LayoutBinding.bind then wraps it, and
      // its result fills the titleBar field.
      Titlebar2LayoutBinding binding_titleBar = Titlebar2LayoutBinding.bind(titleBar);

      id = 2131296910;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // container is passed as both root and container, so the two fields hold the same view.
      return new ActivityHistoryBinding(container, container, firstRadio,
          secondRadio, viewPager, radioGroup, binding_titleBar, footerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
