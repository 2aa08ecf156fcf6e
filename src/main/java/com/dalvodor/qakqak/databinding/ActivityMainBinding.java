/*
 * Exposes a LinearLayout root through a public, non-final field, which getRoot returns in whatever
 * state it currently holds.
 */
package com.dalvodor.qakqak.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
