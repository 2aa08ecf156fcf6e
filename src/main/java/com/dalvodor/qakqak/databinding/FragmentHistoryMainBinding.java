/*
 * Binds a ConstraintLayout root holding a ViewPager2, a MagicIndicator and a plain View. It checks
 * those three ids in order and throws a NullPointerException for the first one missing. The
 * contentLayout field is not a separate child: it is the root itself.
 */
package com.dalvodor.qakqak.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvodor.qakqak.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHistoryMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final View bottomView;

  public FragmentHistoryMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ViewPager2 pager,
      @NonNull MagicIndicator indicator, @NonNull View bottomView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.pager = pager;
    this.indicator = indicator;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryMainBinding bind(@NonNull View rootView) {
    // contentLayout is the root cast, not a looked-up child, so it and rootView are the same
    // object. Because this cast runs before any lookup, a root that is not a ConstraintLayout
    // fails here with ClassCastException first.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The field is named indicator, but the id is magic_indicator. A failure reports the id's
      // resource name, not the field name.
      id = R.id.magic_indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.bottomView;
      // bottomView is typed as plain View, so any view type under this id satisfies the lookup.
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      return new FragmentHistoryMainBinding((ConstraintLayout) rootView, contentLayout, pager,
          indicator, bottomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
