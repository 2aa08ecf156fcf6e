/*
 * Binds the dialog_unlock_suc layout: its ConstraintLayout root and four child views, two of them
 * SongTiTextView_New, become final fields. inflate creates the layout and defers to bind. bind
 * checks the four ids in order and constructs the binding only when every one resolves, otherwise
 * throwing with the first missing id's name.
 */
package com.dalvodor.qakqak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

public final class DialogUnlockSucBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView colseView;

  @NonNull
  public final ImageFilterView iconView;

  @NonNull
  public final SongTiTextView_New model;

  @NonNull
  public final SongTiTextView_New textView;

  /**
   * Stores the given views without checking them. The non-null guarantee comes from bind, which
   * calls this only after every lookup has succeeded.
   */
  public DialogUnlockSucBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView colseView,
      @NonNull ImageFilterView iconView, @NonNull SongTiTextView_New model,
      @NonNull SongTiTextView_New textView) {
    this.rootView = rootView;
    this.colseView = colseView;
    this.iconView = iconView;
    this.model = model;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockSucBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a parent. Use the three-argument
    // form to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockSucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_unlock_suc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockSucBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // The four lookups run in turn. If both model and textView are missing, only model is
      // reported, because the first failing check breaks out.
      id = R.id.colseView;
      ImageView colseView = ViewBindings.findChildViewById(rootView, id);
      if (colseView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageFilterView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.model;
      SongTiTextView_New model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.textView;
      SongTiTextView_New textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; any other root type ends in
      // ClassCastException.
      return new DialogUnlockSucBinding((ConstraintLayout) rootView, colseView, iconView, model,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
