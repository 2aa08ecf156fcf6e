package com.dalvodor.qakqak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.widget.view.CustomSeekBar;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

/**
 * Binds the views of R.layout.dialog_version_update. Unlike the other dialogs, the close control
 * here is a SongTiTextView_New named updateColseView, not an ImageView.
 */
public final class DialogVersionUpdateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SongTiTextView_New updateColseView;

  /**
   * Declared as SongTiTextView_New despite its name, so the layout's view with ID imageView must
   * be of that class.
   */
  @NonNull
  public final SongTiTextView_New imageView;

  @NonNull
  public final SongTiTextView_New updateMessageView;

  @NonNull
  public final ImageFilterView iconView;

  @NonNull
  public final SongTiTextView_New model;

  @NonNull
  public final CustomSeekBar seekBar;

  @NonNull
  public final SongTiTextView_New updateTextView;

  public DialogVersionUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull SongTiTextView_New updateColseView, @NonNull SongTiTextView_New imageView,
      @NonNull SongTiTextView_New updateMessageView, @NonNull ImageFilterView iconView,
      @NonNull SongTiTextView_New model, @NonNull CustomSeekBar seekBar,
      @NonNull SongTiTextView_New updateTextView) {
    this.rootView = rootView;
    this.updateColseView = updateColseView;
    this.imageView = imageView;
    this.updateMessageView = updateMessageView;
    this.iconView = iconView;
    this.model = model;
    this.seekBar = seekBar;
    this.updateTextView = updateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for layout params but not attached yet, so both
    // paths end in bind.
    View root = inflater.inflate(R.layout.dialog_version_update, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionUpdateBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Seven lookups run in order. The first one that finds nothing ends the block, and its ID is
    // named in the exception.
    missingId: {
      id = R.id.updateColseView;
      SongTiTextView_New updateColseView = ViewBindings.findChildViewById(rootView, id);
      if (updateColseView == null) {
        break missingId;
      }

      id = R.id.imageView;
      SongTiTextView_New imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.updateMessageView;
      SongTiTextView_New updateMessageView = ViewBindings.findChildViewById(rootView, id);
      if (updateMessageView == null) {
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

      id = R.id.seekBar;
      // If a view with ID seekBar exists but is not a CustomSeekBar, a ClassCastException is
      // thrown here rather than the missing-view error.
      CustomSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.updateTextView;
      SongTiTextView_New updateTextView = ViewBindings.findChildViewById(rootView, id);
      if (updateTextView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new DialogVersionUpdateBinding((ConstraintLayout) rootView, updateColseView,
          imageView, updateMessageView, iconView, model, seekBar, updateTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
