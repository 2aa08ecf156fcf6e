/*
 * Keeps typed references to the dialog_video_serise_layout views: a ConstraintLayout root with two
 * RecyclerViews, a SimpleDraweeView, two SongTiTextView_New and a colseView ImageView. Callers
 * either inflate the layout, which ends in bind, or call bind on a root they already hold. bind
 * resolves the six children by id in order and constructs the binding only if all are present,
 * throwing for the first one that is not.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

public final class DialogVideoSeriseLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView colseView;

  /**
   * evaluateListView and seriseListView are both RecyclerViews and sit next to each other in the
   * constructor, so their order there decides which field gets which list.
   */
  @NonNull
  public final RecyclerView evaluateListView;

  @NonNull
  public final RecyclerView seriseListView;

  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  @NonNull
  public final SongTiTextView_New titleTxtView;

  @NonNull
  public final SongTiTextView_New txtView;

  public DialogVideoSeriseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView colseView, @NonNull RecyclerView evaluateListView,
      @NonNull RecyclerView seriseListView, @NonNull SimpleDraweeView simpleDraweeView,
      @NonNull SongTiTextView_New titleTxtView, @NonNull SongTiTextView_New txtView) {
    this.rootView = rootView;
    this.colseView = colseView;
    this.evaluateListView = evaluateListView;
    this.seriseListView = seriseListView;
    this.simpleDraweeView = simpleDraweeView;
    this.titleTxtView = titleTxtView;
    this.txtView = txtView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoSeriseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoSeriseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind expects. The addView that
    // follows attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_video_serise_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoSeriseLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.colseView;
      ImageView colseView = ViewBindings.findChildViewById(rootView, id);
      if (colseView == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields, so a missing evaluateListView is reported
      // even when later views such as txtView are also absent.
      id = R.id.evaluateListView;
      RecyclerView evaluateListView = ViewBindings.findChildViewById(rootView, id);
      if (evaluateListView == null) {
        break missingId;
      }

      id = R.id.seriseListView;
      RecyclerView seriseListView = ViewBindings.findChildViewById(rootView, id);
      if (seriseListView == null) {
        break missingId;
      }

      id = R.id.simpleDraweeView;
      SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      id = R.id.titleTxtView;
      SongTiTextView_New titleTxtView = ViewBindings.findChildViewById(rootView, id);
      if (titleTxtView == null) {
        break missingId;
      }

      id = R.id.txtView;
      SongTiTextView_New txtView = ViewBindings.findChildViewById(rootView, id);
      if (txtView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new DialogVideoSeriseLayoutBinding((ConstraintLayout) rootView, colseView,
          evaluateListView, seriseListView, simpleDraweeView, titleTxtView, txtView);
    }
    // id still holds the failed lookup's id, which getResourceName converts into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
