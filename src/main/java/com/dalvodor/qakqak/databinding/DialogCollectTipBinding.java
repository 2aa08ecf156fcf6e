/*
 * Minimal ViewBinding whose only state is a mutable root RelativeLayout, null until a caller
 * assigns it.
 */
package com.dalvodor.qakqak.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogCollectTipBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
