/*
 * Carries a LinearLayout root assigned by callers; no lookups are done, and getRoot() just returns
 * rootView.
 */
package com.dalvodor.qakqak.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewLoadMoreBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
