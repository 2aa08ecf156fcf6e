/*
 * Gives typed access to the views of the dialog_reward_adv layout. Either inflate method builds
 * the layout and passes its root to bind, which looks up six child views by id in a fixed order
 * and hands them, with the root, to the constructor. The fields are final and set once. A layout
 * lacking any of the six ids makes bind throw rather than return a partial binding.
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

public final class DialogRewardAdvBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView colseView;

  @NonNull
  public final ImageFilterView iconView;

  @NonNull
  public final SongTiTextView_New messageView;

  @NonNull
  public final SongTiTextView_New model;

  @NonNull
  public final SimpleDraweeView photoView;

  @NonNull
  public final SongTiTextView_New textView;

  public DialogRewardAdvBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView colseView,
      @NonNull ImageFilterView iconView, @NonNull SongTiTextView_New messageView,
      @NonNull SongTiTextView_New model, @NonNull SimpleDraweeView photoView,
      @NonNull SongTiTextView_New textView) {
    this.rootView = rootView;
    this.colseView = colseView;
    this.iconView = iconView;
    this.messageView = messageView;
    this.model = model;
    this.photoView = photoView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardAdvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params for the root. The addView below does the
    // attaching, so the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_reward_adv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardAdvBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the missing view's id. For
      // example, if colseView is found but iconView is absent, the message names iconView.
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

      id = R.id.messageView;
      SongTiTextView_New messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.model;
      SongTiTextView_New model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.photoView;
      SimpleDraweeView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.textView;
      SongTiTextView_New textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new DialogRewardAdvBinding((ConstraintLayout) rootView, colseView, iconView,
          messageView, model, photoView, textView);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
