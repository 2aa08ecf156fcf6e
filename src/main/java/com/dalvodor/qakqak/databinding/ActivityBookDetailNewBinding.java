/*
 * Collects eleven typed child views of a tree rooted in a ConstraintLayout into final fields, so
 * callers need no repeated findViewById calls. The static bind() looks up each child by id in a
 * fixed order inside a labeled block. The first null breaks out to a shared error path. The root
 * itself fills both rootView and rootLayout, so those two fields point at the same object.
 */
package com.dalvodor.qakqak.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

public final class ActivityBookDetailNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SongTiTextView_New tvBookDesc;

  @NonNull
  public final SimpleDraweeView ivAuthorLogo;

  @NonNull
  public final SongTiTextView_New tvAuthorName;

  @NonNull
  public final SongTiTextView_New tvBookName;

  @NonNull
  public final Group groupMenu20;

  @NonNull
  public final TextView tvMenuTips;

  @NonNull
  public final SongTiTextView_New tvMenuDesc;

  @NonNull
  public final Group groupMenu10;

  @NonNull
  public final TextView mAuthorContent;

  @NonNull
  public final SongTiTextView_New mAuthorTitle;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The constructor only assigns and checks nothing. Only bind() guarantees that each view is
   * non-null and came from the same tree.
   */
  public ActivityBookDetailNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull SongTiTextView_New tvBookDesc,
      @NonNull SimpleDraweeView ivAuthorLogo, @NonNull SongTiTextView_New tvAuthorName,
      @NonNull SongTiTextView_New tvBookName, @NonNull Group groupMenu20,
      @NonNull TextView tvMenuTips, @NonNull SongTiTextView_New tvMenuDesc,
      @NonNull Group groupMenu10, @NonNull TextView mAuthorContent,
      @NonNull SongTiTextView_New mAuthorTitle, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvBookDesc = tvBookDesc;
    this.ivAuthorLogo = ivAuthorLogo;
    this.tvAuthorName = tvAuthorName;
    this.tvBookName = tvBookName;
    this.groupMenu20 = groupMenu20;
    this.tvMenuTips = tvMenuTips;
    this.tvMenuDesc = tvMenuDesc;
    this.groupMenu10 = groupMenu10;
    this.mAuthorContent = mAuthorContent;
    this.mAuthorTitle = mAuthorTitle;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookDetailNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup. When a lookup returns null and control breaks out, id
    // still holds the resource that was not found.
    missingId: {
      // The field name differs from the layout id here: ivBack is read from ivTopBack. Renaming
      // either side means editing this line.
      id = R.id.ivTopBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvBookDesc;
      SongTiTextView_New tvBookDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBookDesc == null) {
        break missingId;
      }

      id = R.id.ivAuthorLogo;
      SimpleDraweeView ivAuthorLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorLogo == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      SongTiTextView_New tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      SongTiTextView_New tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.groupMenu20;
      // A Group is a ConstraintLayout helper but is still a View child, so it is found the same
      // way as the visible widgets.
      Group groupMenu20 = ViewBindings.findChildViewById(rootView, id);
      if (groupMenu20 == null) {
        break missingId;
      }

      id = R.id.tvMenuTips;
      TextView tvMenuTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTips == null) {
        break missingId;
      }

      id = R.id.tvMenuDesc;
      SongTiTextView_New tvMenuDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDesc == null) {
        break missingId;
      }

      id = R.id.groupMenu10;
      Group groupMenu10 = ViewBindings.findChildViewById(rootView, id);
      if (groupMenu10 == null) {
        break missingId;
      }

      id = R.id.mAuthorContent;
      TextView mAuthorContent = ViewBindings.findChildViewById(rootView, id);
      if (mAuthorContent == null) {
        break missingId;
      }

      id = R.id.mAuthorTitle;
      SongTiTextView_New mAuthorTitle = ViewBindings.findChildViewById(rootView, id);
      if (mAuthorTitle == null) {
        break missingId;
      }

      // rootLayout needs no lookup. The cast throws ClassCastException for a root that is not a
      // ConstraintLayout, and that happens only after all eleven lookups have succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ActivityBookDetailNewBinding((ConstraintLayout) rootView, ivBack, tvBookDesc,
          ivAuthorLogo, tvAuthorName, tvBookName, groupMenu20, tvMenuTips, tvMenuDesc, groupMenu10,
          mAuthorContent, mAuthorTitle, rootLayout);
    }
    // This point is reached only by a break. getResourceName turns the numeric id into its
    // package:type/name form, so the exception names the missing view. For example, it names the
    // ivTopBack entry when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
