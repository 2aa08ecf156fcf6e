/*
 * Exposes a TextView as the binding root; getRoot returns the public, non-final root field as it
 * stands.
 */
package com.dalvodor.qakqak.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSelectorBinding implements ViewBinding {
  @NonNull
  public TextView root;

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }
}
