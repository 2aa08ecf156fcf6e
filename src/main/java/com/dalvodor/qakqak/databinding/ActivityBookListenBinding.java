/*
 * Collects the typed children of a tree rooted in a ConstraintLayout into final fields, with one
 * child wrapped in a nested LayoutNetErrorBinding. bind() walks the ids in a fixed order inside a
 * labeled block. The first missing view breaks out to a shared path that throws with that view's
 * resource name. Several field names differ from their ids, and the root is stored twice, as
 * rootView and rootLayout.
 */
package com.dalvodor.qakqak.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.widget.MyPayLayout;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

public final class ActivityBookListenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final SongTiTextView_New tvBookName;

  @NonNull
  public final SimpleDraweeView ivLogo;

  @NonNull
  public final SongTiTextView_New tvAuthorName;

  @NonNull
  public final TextView tvBookDesc;

  /**
   * This field holds a binding object rather than a View, so callers reach the included error
   * layout through that binding's fields instead of looking its views up by id.
   */
  @NonNull
  public final LayoutNetErrorBinding groupNetError;

  @NonNull
  public final ImageView ivControl;

  @NonNull
  public final MyPayLayout mPayLayout;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SeekBar mSeekBar;

  @NonNull
  public final TextView mCurrentText;

  @NonNull
  public final TextView mTotalText;

  @NonNull
  public final TextView mTextStatus;

  /**
   * The constructor assigns only. bind() is the path that guarantees every argument is non-null
   * and comes from one inflated tree, and it passes the same root for rootView and rootLayout.
   */
  public ActivityBookListenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage,
      @NonNull SongTiTextView_New tvBookName, @NonNull SimpleDraweeView ivLogo,
      @NonNull SongTiTextView_New tvAuthorName, @NonNull TextView tvBookDesc,
      @NonNull LayoutNetErrorBinding groupNetError, @NonNull ImageView ivControl,
      @NonNull MyPayLayout mPayLayout, @NonNull ImageView ivPre, @NonNull ImageView ivNext,
      @NonNull ConstraintLayout rootLayout, @NonNull SeekBar mSeekBar,
      @NonNull TextView mCurrentText, @NonNull TextView mTotalText, @NonNull TextView mTextStatus) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvBookName = tvBookName;
    this.ivLogo = ivLogo;
    this.tvAuthorName = tvAuthorName;
    this.tvBookDesc = tvBookDesc;
    this.groupNetError = groupNetError;
    this.ivControl = ivControl;
    this.mPayLayout = mPayLayout;
    this.ivPre = ivPre;
    this.ivNext = ivNext;
    this.rootLayout = rootLayout;
    this.mSeekBar = mSeekBar;
    this.mCurrentText = mCurrentText;
    this.mTotalText = mTotalText;
    this.mTextStatus = mTextStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookListenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivTopBack;
      // ivImage is read from ivTopBack, the same id that the detail screen's binding stores as
      // ivBack. Field names in this class do not mirror the layout ids.
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvBookTitle;
      // tvBookName maps to tvBookTitle. Further down, tvBookDesc maps to tvDesc and mTextStatus
      // maps to tvStatus. Keep these pairs in step if the layout ids change.
      SongTiTextView_New tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.ivAuthorLogo;
      SimpleDraweeView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      SongTiTextView_New tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvBookDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBookDesc == null) {
        break missingId;
      }

      id = R.id.group_net_error;
      // The view is found as a plain View and then wrapped by LayoutNetErrorBinding.bind, so the
      // field exposes the included layout through its own binding class.
      View groupNetError = ViewBindings.findChildViewById(rootView, id);
      if (groupNetError == null) {
        break missingId;
      }
      LayoutNetErrorBinding binding_groupNetError = LayoutNetErrorBinding.bind(groupNetError);

      id = R.id.ivControl;
      ImageView ivControl = ViewBindings.findChildViewById(rootView, id);
      if (ivControl == null) {
        break missingId;
      }

      id = R.id.mPayLayout;
      MyPayLayout mPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPayLayout == null) {
        break missingId;
      }

      id = R.id.ivPre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the first ten lookups succeed and before mSeekBar is looked
      // up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.mSeekBar;
      SeekBar mSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mSeekBar == null) {
        break missingId;
      }

      id = R.id.mCurrentText;
      TextView mCurrentText = ViewBindings.findChildViewById(rootView, id);
      if (mCurrentText == null) {
        break missingId;
      }

      id = R.id.mTotalText;
      TextView mTotalText = ViewBindings.findChildViewById(rootView, id);
      if (mTotalText == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView mTextStatus = ViewBindings.findChildViewById(rootView, id);
      if (mTextStatus == null) {
        break missingId;
      }

      // rootView is cast again here, so rootView and rootLayout receive the same object.
      return new ActivityBookListenBinding((ConstraintLayout) rootView, ivImage, tvBookName, ivLogo,
          tvAuthorName, tvBookDesc, binding_groupNetError, ivControl, mPayLayout, ivPre, ivNext,
          rootLayout, mSeekBar, mCurrentText, mTotalText, mTextStatus);
    }
    // id holds the last value assigned, which is the one whose lookup returned null. The message
    // therefore names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
