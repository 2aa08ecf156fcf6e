/*
 * Gives a LinearLayout root through getRoot, which returns whatever the public, non-final rootView
 * holds, null until assigned.
 */
package com.dalvodor.qakqak.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
