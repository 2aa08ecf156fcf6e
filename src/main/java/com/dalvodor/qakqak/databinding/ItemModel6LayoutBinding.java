/*
 * Exposes a LinearLayout as the binding root; getRoot returns whatever the public, non-final root
 * field holds.
 */
package com.dalvodor.qakqak.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemModel6LayoutBinding implements ViewBinding {
  @NonNull
  public LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
