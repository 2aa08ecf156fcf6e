/*
 * Exposes a ConstraintLayout as the binding root; getRoot simply returns the public, non-final
 * root field's current value.
 */
package com.dalvodor.qakqak.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemTaskSignDialogBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
