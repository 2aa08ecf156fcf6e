/*
 * Exposes a public, non-final ConstraintLayout field through getRoot; nothing here assigns it, so
 * getRoot returns null until a caller sets rootView.
 */
package com.dalvodor.qakqak.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutOnekeyLoginBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
