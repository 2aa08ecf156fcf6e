/*
 * Gives typed access to thirteen required child views under a ConstraintLayout root: six
 * SongTiTextView_New texts, two CheckBoxes, four ImageViews and a SimpleDraweeView. inflate
 * creates the view tree from layout_interaction_video_buy and defers to bind. bind looks up each
 * child in a fixed order and either builds the binding through the constructor or throws a
 * NullPointerException naming the first id it could not find. Every field is final, so a binding
 * keeps the same view references for its whole life.
 */
package com.dalvodor.qakqak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

public final class LayoutInteractionVideoBuyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SongTiTextView_New titleText;

  @NonNull
  public final SongTiTextView_New subtitleText;

  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final SongTiTextView_New priceText;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final SongTiTextView_New descriptionText;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final SongTiTextView_New durationText;

  @NonNull
  public final SongTiTextView_New countText;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * Assigns each argument to the field of the same name. Several adjacent parameters share a type
   * (six SongTiTextView_New, four ImageView), so a swapped pair in the call at the end of bind
   * would still compile and silently bind the wrong view.
   */
  public LayoutInteractionVideoBuyBinding(@NonNull ConstraintLayout root,
      @NonNull SongTiTextView_New titleText, @NonNull SongTiTextView_New subtitleText,
      @NonNull CheckBox firstCheckBox, @NonNull CheckBox secondCheckBox,
      @NonNull SongTiTextView_New priceText, @NonNull ImageView badgeIcon,
      @NonNull SongTiTextView_New descriptionText, @NonNull SimpleDraweeView coverImage,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull SongTiTextView_New durationText, @NonNull SongTiTextView_New countText,
      @NonNull ImageView arrowIcon) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.priceText = priceText;
    this.badgeIcon = badgeIcon;
    this.descriptionText = descriptionText;
    this.coverImage = coverImage;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.durationText = durationText;
    this.countText = countText;
    this.arrowIcon = arrowIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutInteractionVideoBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root, not the parent, while
    // parent still provides layout params. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_interaction_video_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInteractionVideoBuyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order matters for the error: if price_text and arrow_icon were both absent,
      // checking stops at price_text, the fifth lookup, and only that name is reported.
      SongTiTextView_New titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
      if (titleText == null) {
        id = R.id.title_text;
        break missingId;
      }

      SongTiTextView_New subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
      if (subtitleText == null) {
        id = R.id.subtitle_text;
        break missingId;
      }

      CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, R.id.first_check_box);
      if (firstCheckBox == null) {
        id = R.id.first_check_box;
        break missingId;
      }

      CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, R.id.second_check_box);
      if (secondCheckBox == null) {
        id = R.id.second_check_box;
        break missingId;
      }

      SongTiTextView_New priceText = ViewBindings.findChildViewById(rootView, R.id.price_text);
      if (priceText == null) {
        id = R.id.price_text;
        break missingId;
      }

      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, R.id.badge_icon);
      if (badgeIcon == null) {
        id = R.id.badge_icon;
        break missingId;
      }

      SongTiTextView_New descriptionText = ViewBindings.findChildViewById(rootView, R.id.description_text);
      if (descriptionText == null) {
        id = R.id.description_text;
        break missingId;
      }

      // Each typed lookup casts on assignment, so a view of the wrong class under an expected id
      // throws ClassCastException here, not the missing-view exception.
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, R.id.cover_image);
      if (coverImage == null) {
        id = R.id.cover_image;
        break missingId;
      }

      ImageView leftIcon = ViewBindings.findChildViewById(rootView, R.id.left_icon);
      if (leftIcon == null) {
        id = R.id.left_icon;
        break missingId;
      }

      ImageView rightIcon = ViewBindings.findChildViewById(rootView, R.id.right_icon);
      if (rightIcon == null) {
        id = R.id.right_icon;
        break missingId;
      }

      SongTiTextView_New durationText = ViewBindings.findChildViewById(rootView, R.id.duration_text);
      if (durationText == null) {
        id = R.id.duration_text;
        break missingId;
      }

      SongTiTextView_New countText = ViewBindings.findChildViewById(rootView, R.id.count_text);
      if (countText == null) {
        id = R.id.count_text;
        break missingId;
      }

      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, R.id.arrow_icon);
      if (arrowIcon == null) {
        id = R.id.arrow_icon;
        break missingId;
      }

      // rootView must be a ConstraintLayout or the cast throws. The arguments follow the
      // constructor's parameter order exactly.
      return new LayoutInteractionVideoBuyBinding((ConstraintLayout) rootView, titleText,
          subtitleText, firstCheckBox, secondCheckBox, priceText, badgeIcon, descriptionText,
          coverImage, leftIcon, rightIcon, durationText, countText, arrowIcon);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so a missing price_text
    // is reported with a name ending in id/price_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
