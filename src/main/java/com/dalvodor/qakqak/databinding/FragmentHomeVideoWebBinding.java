/*
 * Binds a ConstraintLayout root and one BridgeWebView child found under the id web_view. The
 * contentLayout field is the root itself, not a looked-up child. A missing web view ends bind with
 * a NullPointerException naming the id.
 */
package com.dalvodor.qakqak.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kys.jswebviewlib.BridgeWebView;
import com.dalvodor.qakqak.R;

public final class FragmentHomeVideoWebBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final BridgeWebView webView;

  public FragmentHomeVideoWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeVideoWebBinding bind(@NonNull View rootView) {
    // contentLayout and rootView end up as the same object. This cast runs before the lookup, so a
    // root of another type fails with ClassCastException before any id is checked.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // web_view is the only required child, so it is the only id a failure can report.
      id = R.id.web_view;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentHomeVideoWebBinding((ConstraintLayout) rootView, contentLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
