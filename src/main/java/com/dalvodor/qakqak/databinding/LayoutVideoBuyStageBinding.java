/*
 * Binds a layout with a ConstraintLayout root and nineteen required children: ten
 * SongTiTextView_New text views, four CheckBoxes, four ImageViews and one SimpleDraweeView.
 * inflate creates the tree from a fixed layout resource without attaching it, adds it to the
 * parent when asked, and passes the root to bind. bind goes through the children by id in a fixed
 * order. It stops at the first missing one with a NullPointerException that names it, and
 * otherwise returns a holder whose final fields keep the found views for its lifetime.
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
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

public final class LayoutVideoBuyStageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SongTiTextView_New stageText1;

  @NonNull
  public final SongTiTextView_New stageText2;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final CheckBox checkBox4;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final SongTiTextView_New text3;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final SongTiTextView_New text4;

  @NonNull
  public final SongTiTextView_New text5;

  @NonNull
  public final SongTiTextView_New text6;

  @NonNull
  public final SongTiTextView_New text7;

  @NonNull
  public final SongTiTextView_New text8;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final SongTiTextView_New text9;

  @NonNull
  public final SongTiTextView_New text10;

  public LayoutVideoBuyStageBinding(@NonNull ConstraintLayout rootView,
      @NonNull SongTiTextView_New stageText1, @NonNull SongTiTextView_New stageText2,
      @NonNull CheckBox checkBox1, @NonNull CheckBox checkBox2, @NonNull CheckBox checkBox3,
      @NonNull CheckBox checkBox4, @NonNull ImageView icon1, @NonNull SongTiTextView_New text3,
      @NonNull SimpleDraweeView coverImage, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull SongTiTextView_New text4, @NonNull SongTiTextView_New text5,
      @NonNull SongTiTextView_New text6, @NonNull SongTiTextView_New text7,
      @NonNull SongTiTextView_New text8, @NonNull ImageView image4,
      @NonNull SongTiTextView_New text9, @NonNull SongTiTextView_New text10) {
    // The constructor does no lookup or checking of its own. Only bind ensures that every argument
    // is non-null, so callers who use the constructor directly must keep to the @NonNull contract
    // themselves.
    this.rootView = rootView;
    this.stageText1 = stageText1;
    this.stageText2 = stageText2;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.icon1 = icon1;
    this.text3 = text3;
    this.coverImage = coverImage;
    this.image2 = image2;
    this.image3 = image3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.image4 = image4;
    this.text9 = text9;
    this.text10 = text10;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoBuyStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach, which keeps root equal to this layout's own top
    // view for bind. When attachToParent is true, the explicit addView call requires parent to be
    // non-null.
    View root = inflater.inflate(2131492995, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoBuyStageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // All nineteen lookups sit inside one labeled block, so the single error path after it handles
    // a failure at any step.
    missingId: {
      id = 2131296377;
      SongTiTextView_New stageText1 = ViewBindings.findChildViewById(rootView, id);
      if (stageText1 == null) {
        break missingId;
      }

      id = 2131296379;
      SongTiTextView_New stageText2 = ViewBindings.findChildViewById(rootView, id);
      if (stageText2 == null) {
        break missingId;
      }

      // Each of the four CheckBoxes is looked up and checked on its own. A layout lacking only
      // checkBox3 fails at id 2131296401, after checkBox1 and checkBox2 were found.
      id = 2131296399;
      CheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = 2131296400;
      CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = 2131296401;
      CheckBox checkBox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = 2131296402;
      CheckBox checkBox4 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox4 == null) {
        break missingId;
      }

      id = 2131296411;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = 2131296415;
      SongTiTextView_New text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = 2131296495;
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131296553;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = 2131296558;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = 2131296566;
      SongTiTextView_New text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = 2131296570;
      SongTiTextView_New text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = 2131296611;
      SongTiTextView_New text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = 2131296671;
      SongTiTextView_New text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = 2131296672;
      SongTiTextView_New text8 = ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = 2131296736;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      // text9 and text10 are the last checks; if only text10 is missing, all eighteen earlier
      // views were found and are dropped when the exception is thrown.
      id = 2131296890;
      SongTiTextView_New text9 = ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      id = 2131296891;
      SongTiTextView_New text10 = ViewBindings.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Many parameters share a
      // type, so a swapped pair would still compile but store the wrong views.
      return new LayoutVideoBuyStageBinding((ConstraintLayout) rootView, stageText1, stageText2,
          checkBox1, checkBox2, checkBox3, checkBox4, icon1, text3, coverImage, image2, image3,
          text4, text5, text6, text7, text8, image4, text9, text10);
    }
    // id is the last value assigned before the break, so the message names the failed child;
    // resolving the name throws Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
