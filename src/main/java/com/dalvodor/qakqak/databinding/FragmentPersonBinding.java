/*
 * Gathers typed references to the children of a ConstraintLayout-rooted layout: eight
 * SongTiTextView_New texts, a SimpleDraweeView avatar, four ImageViews, two plain Views and a
 * Group. The static bind is the entry point. It finds each child under the given root by its R.id
 * value, and it calls the constructor, which only stores them, when all sixteen are present.
 * getRoot returns that same root for the host to show. Every field is final and set once, so an
 * instance stays tied to the view tree it was bound to, and a new tree needs a new bind.
 */
package com.dalvodor.qakqak.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

public final class FragmentPersonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SongTiTextView_New firstText;

  @NonNull
  public final SongTiTextView_New secondText;

  @NonNull
  public final SongTiTextView_New thirdText;

  @NonNull
  public final SongTiTextView_New fourthText;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final SongTiTextView_New fifthText;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final SongTiTextView_New sixthText;

  @NonNull
  public final SongTiTextView_New seventhText;

  @NonNull
  public final SongTiTextView_New eighthText;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final ImageView fourthIcon;

  /**
   * A ConstraintLayout Group draws nothing itself; a visibility set on it is applied to the views
   * it references. It is looked up under rootView like the other children.
   */
  @NonNull
  public final Group infoGroup;

  public FragmentPersonBinding(@NonNull ConstraintLayout rootView,
      @NonNull SongTiTextView_New firstText, @NonNull SongTiTextView_New secondText,
      @NonNull SongTiTextView_New thirdText, @NonNull SongTiTextView_New fourthText,
      @NonNull SimpleDraweeView avatarImage, @NonNull SongTiTextView_New fifthText,
      @NonNull View headerDivider, @NonNull ImageView firstIcon,
      @NonNull SongTiTextView_New sixthText, @NonNull SongTiTextView_New seventhText,
      @NonNull SongTiTextView_New eighthText, @NonNull ImageView secondIcon,
      @NonNull ImageView thirdIcon, @NonNull View footerDivider, @NonNull ImageView fourthIcon,
      @NonNull Group infoGroup) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.avatarImage = avatarImage;
    this.fifthText = fifthText;
    this.headerDivider = headerDivider;
    this.firstIcon = firstIcon;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.footerDivider = footerDivider;
    this.fourthIcon = fourthIcon;
    this.infoGroup = infoGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws instead of returning null, so a caller either gets a fully populated binding or none at
   * all. rootView must be a ConstraintLayout that contains every id listed below.
   */
  @NonNull
  public static FragmentPersonBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one leaves the block with its id set.
    int id;
    // The label and the String declared after the block share the name missingId; Java keeps
    // labels and variables apart, so they do not clash.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed.
      id = R.id.first_text;
      SongTiTextView_New firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      SongTiTextView_New secondText = ViewBindings.findChildViewById(rootView, id);
      // Only the first absent view is reported: if second_text and fifth_text were both missing,
      // the break here leaves id at second_text, and fifth_text is never checked.
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      SongTiTextView_New thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      SongTiTextView_New fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.fifth_text;
      SongTiTextView_New fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.sixth_text;
      SongTiTextView_New sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.seventh_text;
      SongTiTextView_New seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.eighth_text;
      SongTiTextView_New eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.third_icon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.footer_divider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.fourth_icon;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.info_group;
      Group infoGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view. The cast comes last, so a root that is
      // not a ConstraintLayout fails with ClassCastException here rather than with the
      // missing-view message.
      return new FragmentPersonBinding((ConstraintLayout) rootView, firstText, secondText,
          thirdText, fourthText, avatarImage, fifthText, headerDivider, firstIcon, sixthText,
          seventhText, eighthText, secondIcon, thirdIcon, footerDivider, fourthIcon, infoGroup);
    }
    // Reached only through a break. getResourceName turns the int id into its full package, type
    // and entry name, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
