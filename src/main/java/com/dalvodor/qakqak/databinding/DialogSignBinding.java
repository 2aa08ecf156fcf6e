/*
 * Gives typed access to the dialog_sign layout: its ConstraintLayout root and five child views,
 * one of them a RecyclerView. Inflating goes through bind, which resolves the children by id one
 * after another. It builds the binding only when every one is present, and otherwise throws naming
 * the first id it could not find.
 */
package com.dalvodor.qakqak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

public final class DialogSignBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView colseView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final SongTiTextView_New signMessageView;

  /**
   * Only looked up here. Nothing in this class sets its adapter or layout manager, and the list
   * shows no items until one is set.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SongTiTextView_New signTextView;

  public DialogSignBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView colseView,
      @NonNull ImageView iconView, @NonNull SongTiTextView_New signMessageView,
      @NonNull RecyclerView recyclerView, @NonNull SongTiTextView_New signTextView) {
    this.rootView = rootView;
    this.colseView = colseView;
    this.iconView = iconView;
    this.signMessageView = signMessageView;
    this.recyclerView = recyclerView;
    this.signTextView = signTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with true would return the parent rather than the new layout. Passing false keeps
    // root as the layout bind expects, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.colseView;
      ImageView colseView = ViewBindings.findChildViewById(rootView, id);
      if (colseView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.signMessageView;
      SongTiTextView_New signMessageView = ViewBindings.findChildViewById(rootView, id);
      if (signMessageView == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several are missing. If both
      // recyclerView and signTextView are absent, only recyclerView is named.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.signTextView;
      SongTiTextView_New signTextView = ViewBindings.findChildViewById(rootView, id);
      if (signTextView == null) {
        break missingId;
      }

      return new DialogSignBinding((ConstraintLayout) rootView, colseView, iconView,
          signMessageView, recyclerView, signTextView);
    }
    // Reached only through a break, so id holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
