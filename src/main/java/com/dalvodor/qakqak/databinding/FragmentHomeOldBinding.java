/*
 * Holds a LinearLayout in a public, non-final field and returns it from getRoot; with no bind or
 * inflate method, the field must be assigned directly.
 */
package com.dalvodor.qakqak.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentHomeOldBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
