/*
 * Exposes a RelativeLayout root through getRoot, which returns the public, non-final rootView as
 * held at call time, null until assigned.
 */
package com.dalvodor.qakqak.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomTabViewBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
