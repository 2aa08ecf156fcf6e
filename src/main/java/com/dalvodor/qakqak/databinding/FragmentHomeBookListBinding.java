/*
 * Binds a ConstraintLayout root holding a RecyclerView, two included layouts (network error and no
 * data) and a SmartRefreshLayout. The two included layouts are wrapped in nested bindings. Lookups
 * run in a fixed order, the included layouts are bound as soon as they are found, and the first
 * missing id ends bind with a NullPointerException naming it.
 */
package com.dalvodor.qakqak.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodor.qakqak.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomeBookListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutNetErrorBinding netErrorLayout;

  @NonNull
  public final LayoutNotDataBinding notDataLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentHomeBookListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LayoutNetErrorBinding netErrorLayout,
      @NonNull LayoutNotDataBinding notDataLayout, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.netErrorLayout = netErrorLayout;
    this.notDataLayout = notDataLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBookListBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.net_error_layout;
      View netErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (netErrorLayout == null) {
        break missingId;
      }
      // The field keeps this nested binding rather than the raw included view. Callers reach the
      // error layout's children through it.
      LayoutNetErrorBinding binding_netErrorLayout = LayoutNetErrorBinding.bind(netErrorLayout);

      id = R.id.not_data_layout;
      View notDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (notDataLayout == null) {
        break missingId;
      }
      // The not_data_layout include is wrapped the same way, after the error layout is already
      // bound.
      LayoutNotDataBinding binding_notDataLayout = LayoutNotDataBinding.bind(notDataLayout);

      // The refresh layout is looked up last. Because the lookup searches the whole subtree under
      // rootView, the list can sit inside the refresh layout and still be found above.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // here.
      return new FragmentHomeBookListBinding((ConstraintLayout) rootView, recyclerView,
          binding_netErrorLayout, binding_notDataLayout, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
