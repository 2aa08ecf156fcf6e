/*
 * Holds a ConstraintLayout root and three SongTiTextView_New references in public, non-final
 * fields, with no constructor or bind method. Each field stays null until it is set from outside,
 * and getRoot returns whatever rootView holds.
 */
package com.dalvodor.qakqak.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

public final class LayoutPayBlackVersionBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public SongTiTextView_New firstText;

  @NonNull
  public SongTiTextView_New buyTwoTv;

  @NonNull
  public SongTiTextView_New thirdText;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
