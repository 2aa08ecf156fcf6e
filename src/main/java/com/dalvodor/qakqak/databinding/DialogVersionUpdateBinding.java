/*
 * Wraps the dialog_version_update layout, a LinearLayout root holding four TextViews and a
 * ProgressBar, in final fields. The inflate methods build the layout and call bind. bind resolves
 * the five children by id in order and either returns the binding or, at the first id not found,
 * throws an exception carrying that id's resource name.
 */
package com.dalvodor.qakqak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodor.qakqak.R;

/**
 * Binds the views of R.layout.dialog_version_update by their ids: tvCancel is the cancel button,
 * buttonView the update button, tvConfirm the forced update's button, progressText the percentage text.
 */
public final class DialogVersionUpdateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView buttonView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ProgressBar progressBar;

  public DialogVersionUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView buttonView, @NonNull TextView tvConfirm, @NonNull TextView progressText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.buttonView = buttonView;
    this.tvConfirm = tvConfirm;
    this.progressText = progressText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the layout itself; the parent, if any, only supplies
    // layout params. The addView below attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_version_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionUpdateBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the labeled block knows which one
    // failed. For instance, a failure to find progressText leaves it at R.id.progressText.
    int id;
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.buttonView;
      TextView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Unlike the other dialogs in this package, the root here must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new DialogVersionUpdateBinding((LinearLayout) rootView, tvCancel, buttonView,
          tvConfirm, progressText, progressBar);
    }
    // getResourceName gives the full name, so the message is the prefix followed by
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
