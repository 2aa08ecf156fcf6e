/*
 * Exposes a Toolbar root that callers store in rootView; getRoot() returns the stored reference.
 */
package com.dalvodor.qakqak.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public Toolbar rootView;

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }
}
