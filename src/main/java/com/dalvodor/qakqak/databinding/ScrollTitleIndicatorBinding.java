/*
 * Holds a plain View root set by callers through rootView; getRoot() returns it unchanged.
 */
package com.dalvodor.qakqak.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ScrollTitleIndicatorBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
