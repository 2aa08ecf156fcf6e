/*
 * Gives typed access to eleven required children of a layout with a ConstraintLayout root: seven
 * SongTiTextView_New text views, one SimpleDraweeView, two ImageViews and one LinearLayout.
 * inflate builds the tree from a fixed layout resource, attaches it to the parent only on request,
 * and hands the root to bind. bind finds each child by id in a fixed sequence. It either returns a
 * fully populated holder or throws a NullPointerException naming the first id it could not find,
 * so a binding object never exists with a view missing.
 */
package com.dalvodor.qakqak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

public final class LayoutVideoBuyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SongTiTextView_New buyText1;

  @NonNull
  public final SongTiTextView_New buyText2;

  @NonNull
  public final SongTiTextView_New buyText3;

  @NonNull
  public final SimpleDraweeView thumbnail;

  @NonNull
  public final SongTiTextView_New priceText;

  @NonNull
  public final SongTiTextView_New originalPriceText;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final SongTiTextView_New discountText;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final SongTiTextView_New titleText;

  @NonNull
  public final LinearLayout buttonLayout;

  public LayoutVideoBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull SongTiTextView_New buyText1, @NonNull SongTiTextView_New buyText2,
      @NonNull SongTiTextView_New buyText3, @NonNull SimpleDraweeView thumbnail,
      @NonNull SongTiTextView_New priceText, @NonNull SongTiTextView_New originalPriceText,
      @NonNull ImageView vipIcon, @NonNull SongTiTextView_New discountText,
      @NonNull ImageView arrowIcon, @NonNull SongTiTextView_New titleText,
      @NonNull LinearLayout buttonLayout) {
    this.rootView = rootView;
    this.buyText1 = buyText1;
    this.buyText2 = buyText2;
    this.buyText3 = buyText3;
    this.thumbnail = thumbnail;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.vipIcon = vipIcon;
    this.discountText = discountText;
    this.arrowIcon = arrowIcon;
    this.titleText = titleText;
    this.buttonLayout = buttonLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the returned view is this layout's root and not
    // parent. Attaching happens afterwards through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(2131492994, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoBuyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The eleven lookups run in the declared order, and once one fails no later child is searched.
    // A layout missing several views therefore reports only the earliest of them in this sequence.
    missingId: {
      id = 2131296377;
      SongTiTextView_New buyText1 = ViewBindings.findChildViewById(rootView, id);
      if (buyText1 == null) {
        break missingId;
      }

      id = 2131296379;
      SongTiTextView_New buyText2 = ViewBindings.findChildViewById(rootView, id);
      if (buyText2 == null) {
        break missingId;
      }

      id = 2131296415;
      SongTiTextView_New buyText3 = ViewBindings.findChildViewById(rootView, id);
      if (buyText3 == null) {
        break missingId;
      }

      id = 2131296495;
      SimpleDraweeView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = 2131296625;
      SongTiTextView_New priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131296628;
      SongTiTextView_New originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = 2131296736;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = 2131296771;
      SongTiTextView_New discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = 2131296796;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // This id comes from a constant in androidx.media's R class rather than a numeric literal;
      // the lookup and failure handling are the same as for the other children.
      id = R.id.title;
      SongTiTextView_New titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296896;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // Every local here is non-null, because each null result broke out of the block before
      // reaching this point.
      return new LayoutVideoBuyBinding((ConstraintLayout) rootView, buyText1, buyText2, buyText3,
          thumbnail, priceText, originalPriceText, vipIcon, discountText, arrowIcon, titleText,
          buttonLayout);
    }
    // Example: if the first ten children are found and buttonLayout is not, id is 2131296896 and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
