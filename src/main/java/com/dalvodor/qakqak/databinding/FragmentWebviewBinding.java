/*
 * Holds typed references to the views of a layout whose root is a ConstraintLayout with two
 * required children: a nested net-error layout and a FrameLayout container. bind is the only
 * factory here. It looks up both children under a given root, wraps the net-error view in its own
 * LayoutNetErrorBinding, and passes all three to the constructor, while getRoot returns the root
 * for the caller to attach.
 */
package com.dalvodor.qakqak.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodor.qakqak.R;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LayoutNetErrorBinding netErrorLayout;

  @NonNull
  public final FrameLayout webContainer;

  public FragmentWebviewBinding(@NonNull ConstraintLayout root,
      @NonNull LayoutNetErrorBinding netErrorLayout, @NonNull FrameLayout webContainer) {
    this.root = root;
    this.netErrorLayout = netErrorLayout;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      View net_error_layout;
      // findChildViewById is generic, so the assignment casts the found view to the declared type;
      // a view of another class under that id throws ClassCastException rather than taking the
      // missing-view path.
      net_error_layout = ViewBindings.findChildViewById(rootView, R.id.net_error_layout);
      if (net_error_layout == null) {
        id = R.id.net_error_layout;
        break missingId;
      }
      // The nested binding is built before web_container is looked up, so if
      // LayoutNetErrorBinding.bind throws, its exception propagates and web_container is never
      // checked.
      LayoutNetErrorBinding binding_net_error_layout = LayoutNetErrorBinding.bind(net_error_layout);

      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, R.id.web_container);
      if (webContainer == null) {
        id = R.id.web_container;
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout.
      return new FragmentWebviewBinding((ConstraintLayout) rootView, binding_net_error_layout,
          webContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
