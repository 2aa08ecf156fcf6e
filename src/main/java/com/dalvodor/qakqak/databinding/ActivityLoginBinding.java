/*
 * Binds a ConstraintLayout form with two SongTiEditText_New inputs, a CheckBox, three
 * SongTiTextView_New labels, three images and two plain views. bind runs eleven lookups in a fixed
 * order and casts the root midway. It passes everything positionally to the constructor, and
 * getRoot returns the root for display. The first view not found stops binding with a
 * NullPointerException naming its resource.
 */
package com.dalvodor.qakqak.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodor.qakqak.widget.view.SongTiEditText_New;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final SongTiEditText_New accountInput;

  @NonNull
  public final ImageView eyeImage;

  @NonNull
  public final SongTiEditText_New passwordInput;

  @NonNull
  public final CheckBox rememberCheckBox;

  /**
   * Holds the same ConstraintLayout as rootView; bind passes one variable for both.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final SongTiTextView_New passwordLabel;

  @NonNull
  public final SongTiTextView_New subtitleText;

  @NonNull
  public final SongTiTextView_New titleText;

  /**
   * Several arguments share a type: three SongTiTextView_New labels, two SongTiEditText_New
   * inputs, and three ImageViews plus two Views. Swapping any of them compiles silently, so the
   * order must match this signature exactly, not the field order.
   */
  public ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage,
      @NonNull ImageView eyeImage, @NonNull CheckBox rememberCheckBox, @NonNull View lineView,
      @NonNull View dividerView, @NonNull SongTiTextView_New titleText,
      @NonNull SongTiTextView_New subtitleText, @NonNull SongTiEditText_New accountInput,
      @NonNull ConstraintLayout root, @NonNull SongTiTextView_New passwordLabel,
      @NonNull SongTiEditText_New passwordInput, @NonNull ImageView logoImage) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.dividerView = dividerView;
    this.accountInput = accountInput;
    this.eyeImage = eyeImage;
    this.passwordInput = passwordInput;
    this.rememberCheckBox = rememberCheckBox;
    this.root = root;
    this.lineView = lineView;
    this.logoImage = logoImage;
    this.passwordLabel = passwordLabel;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the search, so a break leaves id holding the first missing view
    // for the message below.
    missingId: {
      id = 2131296340;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131296353;
      ImageView eyeImage = ViewBindings.findChildViewById(rootView, id);
      if (eyeImage == null) {
        break missingId;
      }

      id = 2131296398;
      CheckBox rememberCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rememberCheckBox == null) {
        break missingId;
      }

      // This one lookup uses a named R.id constant instead of a literal; which R class supplies it
      // is fixed by the imports.
      id = R.id.line1;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = 2131296584;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131296605;
      SongTiTextView_New titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296606;
      SongTiTextView_New subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131296677;
      SongTiEditText_New accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }

      // The root cast sits between lookups, after eight searches, so a root that is not a
      // ConstraintLayout is only caught when those eight views exist.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = 2131296976;
      SongTiTextView_New passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = 2131296977;
      SongTiEditText_New passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = 2131297012;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // root fills both the rootView and root arguments, and the remaining arguments follow the
      // constructor's order, not the lookup order.
      return new ActivityLoginBinding(root, avatarImage, eyeImage, rememberCheckBox, lineView,
          dividerView, titleText, subtitleText, accountInput, root, passwordLabel, passwordInput,
          logoImage);
    }
    // getResourceName maps the stored id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
