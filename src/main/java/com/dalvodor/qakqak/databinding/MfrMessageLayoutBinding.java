/*
 * Wraps a FrameLayout that callers assign to rootView directly; getRoot() returns whatever was
 * last assigned.
 */
package com.dalvodor.qakqak.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MfrMessageLayoutBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
