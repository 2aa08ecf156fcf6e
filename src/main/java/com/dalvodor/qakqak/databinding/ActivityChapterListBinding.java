/*
 * Collects the views of a list screen into typed final fields so callers skip repeated lookups.
 * bind finds a title text, a back image and a RecyclerView under the given root, and uses the root
 * itself as the content layout. It throws as soon as one child is missing; getRoot hands back the
 * root for the caller to attach.
 */
package com.dalvodor.qakqak.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChapterListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView chapterRecycler;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters arrive in a different order from the field declarations, so callers must follow
   * this signature, not the field list.
   */
  public ActivityChapterListBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView backImage, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView chapterRecycler) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.backImage = backImage;
    this.chapterRecycler = chapterRecycler;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChapterListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first view not found, and
    // only that one is reported.
    missingId: {
      id = 2131296394;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296475;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      // No lookup here: the root itself must be a LinearLayout, or this cast throws
      // ClassCastException before the recycler is searched.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = 2131296707;
      RecyclerView chapterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (chapterRecycler == null) {
        break missingId;
      }

      // contentLayout is passed for both the root and the content arguments, so rootView and
      // contentLayout refer to one object.
      return new ActivityChapterListBinding(contentLayout, titleText, backImage, contentLayout,
          chapterRecycler);
    }
    // getResourceName turns the failing integer id into its resource name, so the exception text
    // points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
