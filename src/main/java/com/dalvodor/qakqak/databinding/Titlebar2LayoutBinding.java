/*
 * Binds a title bar whose root is a RelativeLayout. bind() looks up six children by literal
 * integer ids in order and uses the root itself as the content layout. It throws a
 * NullPointerException with the resource name of the first id not found. There is no inflate(), so
 * a caller must supply an already inflated view.
 */
package com.dalvodor.qakqak.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

public final class Titlebar2LayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final SongTiTextView_New textLeft;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final SongTiTextView_New textRight;

  @NonNull
  public final SongTiTextView_New titleText;

  /**
   * Takes rootView and contentLayout as separate parameters, though bind() passes the same object
   * for both.
   */
  public Titlebar2LayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backLayout, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage, @NonNull SongTiTextView_New textLeft,
      @NonNull RelativeLayout contentLayout, @NonNull SongTiTextView_New textRight,
      @NonNull SongTiTextView_New titleText) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.textLeft = textLeft;
    this.contentLayout = contentLayout;
    this.textRight = textRight;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The cast of the root runs after the first four lookups. A child missing before that point is
   * reported as a NullPointerException, while a root that is not a RelativeLayout then fails with
   * ClassCastException even if a later child is also missing.
   */
  @NonNull
  public static Titlebar2LayoutBinding bind(@NonNull View rootView) {
    // Each missing child leaves the block with its id, reported below.
    int id;
    missingId: {
      id = 2131296357;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = 2131296581;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = 2131296730;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = 2131296732;
      SongTiTextView_New textLeft = ViewBindings.findChildViewById(rootView, id);
      if (textLeft == null) {
        break missingId;
      }

      // The root layout is also the content layout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = 2131296897;
      SongTiTextView_New textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      id = 2131296945;
      SongTiTextView_New titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView and contentLayout receive the same reference, so changes made through either
      // field affect a single view.
      return new Titlebar2LayoutBinding(contentLayout, backLayout, leftImage, rightImage,
          textLeft, contentLayout, textRight, titleText);
    }
    // getResourceName maps the literal id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
