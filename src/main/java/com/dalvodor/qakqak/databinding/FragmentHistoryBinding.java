/*
 * Binds a ConstraintLayout-rooted tree to a RecyclerView and two included layouts, each wrapped in
 * its own nested binding. Only bind is offered, so the caller inflates the view and passes its
 * root in. Lookups run in a fixed order, and the first missing id ends them with a
 * NullPointerException naming that id.
 */
package com.dalvodor.qakqak.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodor.qakqak.R;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutNetErrorBinding netErrorLayout;

  @NonNull
  public final LayoutNotDataBinding notDataLayout;

  public FragmentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LayoutNetErrorBinding netErrorLayout,
      @NonNull LayoutNotDataBinding notDataLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.netErrorLayout = netErrorLayout;
    this.notDataLayout = notDataLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.net_error_layout;
      // The included layout is found as a plain View and then handed to
      // LayoutNetErrorBinding.bind. The field keeps the resulting nested binding, not the raw
      // view.
      View netErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (netErrorLayout == null) {
        break missingId;
      }
      // The nested binding is built before the next lookup. So the error layout's children are
      // already resolved even if not_data_layout then turns out to be missing.
      LayoutNetErrorBinding binding_netErrorLayout = LayoutNetErrorBinding.bind(netErrorLayout);

      id = R.id.not_data_layout;
      View notDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (notDataLayout == null) {
        break missingId;
      }
      LayoutNotDataBinding binding_notDataLayout = LayoutNotDataBinding.bind(notDataLayout);

      return new FragmentHistoryBinding((ConstraintLayout) rootView, recyclerView,
          binding_netErrorLayout, binding_notDataLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
