/*
 * Binds the dialog_vip_expire layout, a ConstraintLayout root with two ImageViews, a
 * SimpleDraweeView and three SongTiTextView_New children, into final fields. bind is the one place
 * where the child views are found. The inflate methods build the layout and pass its root there.
 * bind looks up the six ids in order, building the binding only when all exist and otherwise
 * throwing for the first missing one.
 */
package com.dalvodor.qakqak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

public final class DialogVipExpireBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView colseView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final SongTiTextView_New model;

  @NonNull
  public final SimpleDraweeView photoView;

  @NonNull
  public final SongTiTextView_New evaluateUserTxt;

  @NonNull
  public final SongTiTextView_New expireTextView;

  public DialogVipExpireBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView colseView, @NonNull ImageView iconView,
      @NonNull SongTiTextView_New model, @NonNull SimpleDraweeView photoView,
      @NonNull SongTiTextView_New evaluateUserTxt, @NonNull SongTiTextView_New expireTextView) {
    this.rootView = rootView;
    this.colseView = colseView;
    this.iconView = iconView;
    this.model = model;
    this.photoView = photoView;
    this.evaluateUserTxt = evaluateUserTxt;
    this.expireTextView = expireTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipExpireBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView rather than the inflater's own flag keeps root as the inflated
    // layout for bind. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vip_expire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipExpireBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // Each id is written before its lookup, so after a break it names the view that failed. If
      // photoView is missing, the message names photoView even though the earlier views were
      // found.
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

      id = R.id.evaluateUserTxt;
      SongTiTextView_New evaluateUserTxt = ViewBindings.findChildViewById(rootView, id);
      if (evaluateUserTxt == null) {
        break missingId;
      }

      id = R.id.expireTextView;
      SongTiTextView_New expireTextView = ViewBindings.findChildViewById(rootView, id);
      if (expireTextView == null) {
        break missingId;
      }

      // Runs only once every lookup has succeeded; a root that is not a ConstraintLayout makes the
      // cast throw ClassCastException.
      return new DialogVipExpireBinding((ConstraintLayout) rootView, colseView, iconView,
          model, photoView, evaluateUserTxt, expireTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
