/*
 * Holds typed references to the twenty-four children of a ConstraintLayout-rooted layout: two
 * platform TextView labels, twelve SongTiTextView_New texts, a SimpleDraweeView avatar and nine
 * plain Views. The static bind finds each child under the given root by R.id, in the order the
 * constructor takes them. It builds the instance only if none is missing; otherwise it throws with
 * the first missing id. getRoot returns the root it was bound to. All fields are final, so an
 * instance describes one inflated tree and is not reused across trees.
 */
package com.dalvodor.qakqak.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

public final class FragmentPersonBlackipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * firstLabel and secondLabel are declared as platform TextView, so only TextView methods are
   * reachable on them, unlike on the SongTiTextView_New fields.
   */
  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final SongTiTextView_New firstValue;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final SongTiTextView_New secondValue;

  /**
   * The field names do not form one series: fourthText, fifthText and sixthText sit among the
   * value fields. Each field is tied to its view only by the R.id used for it in bind.
   */
  @NonNull
  public final SongTiTextView_New fourthText;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final SongTiTextView_New fifthText;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final SongTiTextView_New fifthValue;

  @NonNull
  public final SongTiTextView_New sixthValue;

  @NonNull
  public final SongTiTextView_New seventhValue;

  @NonNull
  public final SongTiTextView_New eighthValue;

  @NonNull
  public final SongTiTextView_New ninthValue;

  @NonNull
  public final SongTiTextView_New tenthValue;

  @NonNull
  public final SongTiTextView_New sixthText;

  @NonNull
  public final SongTiTextView_New twelfthValue;

  /**
   * The eight numbered dividers and headerDivider are typed as View, so only base View methods
   * such as visibility or background are available without a cast.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final View fourthDivider;

  @NonNull
  public final View fifthDivider;

  @NonNull
  public final View sixthDivider;

  @NonNull
  public final View seventhDivider;

  @NonNull
  public final View eighthDivider;

  public FragmentPersonBlackipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstLabel, @NonNull SongTiTextView_New firstValue,
      @NonNull TextView secondLabel, @NonNull SongTiTextView_New secondValue,
      @NonNull SongTiTextView_New fourthText, @NonNull SimpleDraweeView avatarImage,
      @NonNull SongTiTextView_New fifthText, @NonNull View headerDivider,
      @NonNull SongTiTextView_New fifthValue, @NonNull SongTiTextView_New sixthValue,
      @NonNull SongTiTextView_New seventhValue, @NonNull SongTiTextView_New eighthValue,
      @NonNull SongTiTextView_New ninthValue, @NonNull SongTiTextView_New tenthValue,
      @NonNull SongTiTextView_New sixthText, @NonNull SongTiTextView_New twelfthValue,
      @NonNull View firstDivider, @NonNull View secondDivider, @NonNull View thirdDivider,
      @NonNull View fourthDivider, @NonNull View fifthDivider, @NonNull View sixthDivider,
      @NonNull View seventhDivider, @NonNull View eighthDivider) {
    this.rootView = rootView;
    this.firstLabel = firstLabel;
    this.firstValue = firstValue;
    this.secondLabel = secondLabel;
    this.secondValue = secondValue;
    this.fourthText = fourthText;
    this.avatarImage = avatarImage;
    this.fifthText = fifthText;
    this.headerDivider = headerDivider;
    this.fifthValue = fifthValue;
    this.sixthValue = sixthValue;
    this.seventhValue = seventhValue;
    this.eighthValue = eighthValue;
    this.ninthValue = ninthValue;
    this.tenthValue = tenthValue;
    this.sixthText = sixthText;
    this.twelfthValue = twelfthValue;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.fourthDivider = fourthDivider;
    this.fifthDivider = fifthDivider;
    this.sixthDivider = sixthDivider;
    this.seventhDivider = seventhDivider;
    this.eighthDivider = eighthDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonBlackipBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one leaves the block with its id set.
    int id;
    // The label and the later String share the name missingId; labels and variables live in
    // separate namespaces in Java, so both are legal.
    missingId: {
      id = R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.first_value;
      SongTiTextView_New firstValue = ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.second_value;
      SongTiTextView_New secondValue = ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      // fourth_text, avatar_image, fifth_text, header_divider and, further down, sixth_text are
      // also looked up by FragmentPersonBinding. R.id constants are app-wide, so both classes use
      // the same integers, but each searches only under the root it is handed.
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

      // Lookups run strictly in this order, and that order decides which id is reported. With
      // fifth_value and first_divider both absent, the break at fifth_value leaves id there, and
      // first_divider is never examined.
      id = R.id.fifth_value;
      SongTiTextView_New fifthValue = ViewBindings.findChildViewById(rootView, id);
      if (fifthValue == null) {
        break missingId;
      }

      id = R.id.sixth_value;
      SongTiTextView_New sixthValue = ViewBindings.findChildViewById(rootView, id);
      if (sixthValue == null) {
        break missingId;
      }

      id = R.id.seventh_value;
      SongTiTextView_New seventhValue = ViewBindings.findChildViewById(rootView, id);
      if (seventhValue == null) {
        break missingId;
      }

      id = R.id.eighth_value;
      SongTiTextView_New eighthValue = ViewBindings.findChildViewById(rootView, id);
      if (eighthValue == null) {
        break missingId;
      }

      id = R.id.ninth_value;
      SongTiTextView_New ninthValue = ViewBindings.findChildViewById(rootView, id);
      if (ninthValue == null) {
        break missingId;
      }

      id = R.id.tenth_value;
      SongTiTextView_New tenthValue = ViewBindings.findChildViewById(rootView, id);
      if (tenthValue == null) {
        break missingId;
      }

      // sixth_text is checked between tenth_value and twelfth_value, matching its place in the
      // constructor, so a missing sixth_text is reported before any divider.
      id = R.id.sixth_text;
      SongTiTextView_New sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.twelfth_value;
      SongTiTextView_New twelfthValue = ViewBindings.findChildViewById(rootView, id);
      if (twelfthValue == null) {
        break missingId;
      }

      id = R.id.first_divider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.third_divider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = R.id.fourth_divider;
      View fourthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }

      id = R.id.fifth_divider;
      View fifthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fifthDivider == null) {
        break missingId;
      }

      id = R.id.sixth_divider;
      View sixthDivider = ViewBindings.findChildViewById(rootView, id);
      if (sixthDivider == null) {
        break missingId;
      }

      id = R.id.seventh_divider;
      View seventhDivider = ViewBindings.findChildViewById(rootView, id);
      if (seventhDivider == null) {
        break missingId;
      }

      id = R.id.eighth_divider;
      View eighthDivider = ViewBindings.findChildViewById(rootView, id);
      if (eighthDivider == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed. The ConstraintLayout cast is done
      // last, so a root of another type passes every lookup and then fails with ClassCastException
      // instead of the missing-view message.
      return new FragmentPersonBlackipBinding((ConstraintLayout) rootView, firstLabel, firstValue,
          secondLabel, secondValue, fourthText, avatarImage, fifthText, headerDivider, fifthValue,
          sixthValue, seventhValue, eighthValue, ninthValue, tenthValue, sixthText,
          twelfthValue, firstDivider, secondDivider, thirdDivider, fourthDivider, fifthDivider,
          sixthDivider, seventhDivider, eighthDivider);
    }
    // getResourceName gives the full package, type and entry name of the failing id, which
    // identifies the view more readably than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals the missing child; nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
