/*
 * Holds the views of the dialog_skip_set layout, its ConstraintLayout root and six children, as
 * final fields. Both inflate methods lead to bind. bind fetches each child by id with
 * ViewBindings.findChildViewById in a set order, stops at the first one absent, and reports it
 * through an exception. When all six are found, it passes them to the constructor in the order of
 * its parameters.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

public final class DialogSkipSetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView colseView;

  @NonNull
  public final ImageFilterView iconView;

  @NonNull
  public final SongTiTextView_New skipMessageView;

  @NonNull
  public final SongTiTextView_New skipModel;

  @NonNull
  public final SimpleDraweeView photoView;

  @NonNull
  public final SongTiTextView_New skipTextView;

  public DialogSkipSetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView colseView,
      @NonNull ImageFilterView iconView, @NonNull SongTiTextView_New skipMessageView,
      @NonNull SongTiTextView_New skipModel, @NonNull SimpleDraweeView photoView,
      @NonNull SongTiTextView_New skipTextView) {
    this.rootView = rootView;
    this.colseView = colseView;
    this.iconView = iconView;
    this.skipMessageView = skipMessageView;
    this.skipModel = skipModel;
    this.photoView = photoView;
    this.skipTextView = skipTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSkipSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSkipSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_skip_set, parent, false);
    // Inflating with false and adding afterwards keeps root as the inflated layout itself, which
    // bind needs, since inflating with true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSkipSetBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // id is assigned before the search and is not changed by a failed lookup, so a break leaves
      // it pointing at the view that was not found.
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

      id = R.id.skipMessageView;
      SongTiTextView_New skipMessageView = ViewBindings.findChildViewById(rootView, id);
      if (skipMessageView == null) {
        break missingId;
      }

      id = R.id.skipModel;
      SongTiTextView_New skipModel = ViewBindings.findChildViewById(rootView, id);
      if (skipModel == null) {
        break missingId;
      }

      id = R.id.photoView;
      SimpleDraweeView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.skipTextView;
      SongTiTextView_New skipTextView = ViewBindings.findChildViewById(rootView, id);
      if (skipTextView == null) {
        break missingId;
      }

      // The constructor takes the views by position, so each argument must line up with the field
      // it fills. Views of the same type, such as skipMessageView and skipModel, would still
      // compile if swapped.
      return new DialogSkipSetBinding((ConstraintLayout) rootView, colseView, iconView,
          skipMessageView, skipModel, photoView, skipTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name; for example, it ends in id/skipModel when that view
    // is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
