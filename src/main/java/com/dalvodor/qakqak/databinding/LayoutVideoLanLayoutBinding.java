package com.dalvodor.qakqak.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.sdk.openadsdk.R;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

/**
 * Binding for the landscape sub-layout. It is normally created through the parent controller
 * binding's bind().
 */
public final class LayoutVideoLanLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView landImage;

  @NonNull
  public final View viewShortLayoutTop;

  @NonNull
  public final SongTiTextView_New landMidText;

  @NonNull
  public final View line;

  @NonNull
  public final SongTiTextView_New landTitle;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SongTiTextView_New landTitle1;

  @NonNull
  public final SongTiTextView_New landTitle2;

  @NonNull
  public final SongTiTextView_New landTitle3;

  public LayoutVideoLanLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView landImage, @NonNull View viewShortLayoutTop,
      @NonNull SongTiTextView_New landMidText, @NonNull View line,
      @NonNull SongTiTextView_New landTitle, @NonNull SeekBar seekBar,
      @NonNull SongTiTextView_New landTitle1, @NonNull SongTiTextView_New landTitle2,
      @NonNull SongTiTextView_New landTitle3) {
    this.rootView = rootView;
    this.landImage = landImage;
    this.viewShortLayoutTop = viewShortLayoutTop;
    this.landMidText = landMidText;
    this.line = line;
    this.landTitle = landTitle;
    this.seekBar = seekBar;
    this.landTitle1 = landTitle1;
    this.landTitle2 = landTitle2;
    this.landTitle3 = landTitle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same contract as the parent binding: the first absent child throws NullPointerException with
   * its resource name. A root that is not a ConstraintLayout fails on the cast.
   */
  @NonNull
  public static LayoutVideoLanLayoutBinding bind(@NonNull View rootView) {
    // Each missing child leaves the block with its id, reported below.
    int id;
    missingId: {
      id = 2131296355;
      ImageView landImage = ViewBindings.findChildViewById(rootView, id);
      if (landImage == null) {
        break missingId;
      }

      // This id value also appears in the controller layout. Lookups search only below rootView,
      // so only this sub-tree is searched here.
      id = 2131296371;
      View viewShortLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (viewShortLayoutTop == null) {
        break missingId;
      }

      id = 2131296405;
      SongTiTextView_New landMidText = ViewBindings.findChildViewById(rootView, id);
      if (landMidText == null) {
        break missingId;
      }

      // This id comes from the imported library R class, not from the app's own constants. The
      // library must still declare it for this lookup to work.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = 2131296694;
      SongTiTextView_New landTitle = ViewBindings.findChildViewById(rootView, id);
      if (landTitle == null) {
        break missingId;
      }

      id = 2131296760;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = 2131296983;
      SongTiTextView_New landTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (landTitle1 == null) {
        break missingId;
      }

      id = 2131296985;
      SongTiTextView_New landTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (landTitle2 == null) {
        break missingId;
      }

      id = 2131296986;
      SongTiTextView_New landTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (landTitle3 == null) {
        break missingId;
      }

      // Reached only after all nine children were found.
      return new LayoutVideoLanLayoutBinding((ConstraintLayout) rootView, landImage,
          viewShortLayoutTop, landMidText, line, landTitle, seekBar, landTitle1, landTitle2,
          landTitle3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
