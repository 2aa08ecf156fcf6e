/*
 * Binds a ConstraintLayout root to eighteen required children: two plain TextViews, eight
 * SongTiTextView_New views, seven plain Views and a title bar wrapped in its own
 * Titlebar2LayoutBinding. bind looks the children up by ID in one fixed sequence. It stops at the
 * first absent view and throws a NullPointerException that names its resource. The title bar is
 * found as a plain View and then handed to Titlebar2LayoutBinding.bind, and the field stores the
 * resulting binding object rather than the raw view. Callers read every reference from these
 * fields instead of searching the view tree.
 */
package com.dalvodor.qakqak.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.sdk.openadsdk.R;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final SongTiTextView_New textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final SongTiTextView_New textView4;

  @NonNull
  public final SongTiTextView_New textView5;

  @NonNull
  public final SongTiTextView_New textView6;

  @NonNull
  public final SongTiTextView_New textView7;

  @NonNull
  public final SongTiTextView_New textView8;

  @NonNull
  public final SongTiTextView_New textView9;

  /**
   * Holds a nested binding rather than a View, so the title bar's inner views are reached through
   * this object.
   */
  @NonNull
  public final Titlebar2LayoutBinding titleBar;

  @NonNull
  public final SongTiTextView_New textView10;

  @NonNull
  public final View view10;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  @NonNull
  public final View view9876;

  /**
   * Parameter order matches the field order, and the argument list in bind must keep the same
   * order; titleBar arrives already wrapped as a binding.
   */
  public ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView1,
      @NonNull SongTiTextView_New textView2, @NonNull TextView textView3,
      @NonNull SongTiTextView_New textView4, @NonNull SongTiTextView_New textView5,
      @NonNull SongTiTextView_New textView6, @NonNull SongTiTextView_New textView7,
      @NonNull SongTiTextView_New textView8, @NonNull SongTiTextView_New textView9,
      @NonNull Titlebar2LayoutBinding titleBar, @NonNull SongTiTextView_New textView10,
      @NonNull View view10, @NonNull View view5, @NonNull View view6, @NonNull View view7,
      @NonNull View view8, @NonNull View view9, @NonNull View view9876) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.titleBar = titleBar;
    this.textView10 = textView10;
    this.view10 = view10;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
    this.view9876 = view9876;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The success path casts rootView to ConstraintLayout, so another root type fails with
   * ClassCastException once all eighteen lookups have passed.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several IDs are missing, the one earliest in
      // this sequence is the one reported.
      id = 2131296381;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131296407;
      SongTiTextView_New textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131296431;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131296432;
      SongTiTextView_New textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131296604;
      SongTiTextView_New textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131296676;
      SongTiTextView_New textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131296691;
      SongTiTextView_New textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131296773;
      SongTiTextView_New textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131296884;
      SongTiTextView_New textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Unlike the other IDs, this one is read from the imported R class constant instead of being
      // written as a literal, so it takes that class's value for title_bar.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so bind always receives a non-null view; any
      // exception thrown inside it leaves this method before the remaining lookups run.
      Titlebar2LayoutBinding binding_titleBar = Titlebar2LayoutBinding.bind(titleBar);

      id = 2131296970;
      SongTiTextView_New textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      // view10 is checked before view5 through view9, so the sequence of IDs, not the number in a
      // name, decides which missing view is reported.
      id = 2131296990;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = 2131296991;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = 2131296992;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = 2131296993;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = 2131296994;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      id = 2131296995;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      id = 2131296996;
      View view9876 = ViewBindings.findChildViewById(rootView, id);
      if (view9876 == null) {
        break missingId;
      }

      // binding_titleBar, the wrapper rather than the found View, fills the titleBar slot.
      return new ActivitySettingBinding((ConstraintLayout) rootView, textView1, textView2, textView3,
          textView4, textView5, textView6, textView7, textView8, textView9, binding_titleBar,
          textView10, view10, view5, view6, view7, view8, view9, view9876);
    }
    // Reached only by a break; id still holds the ID of the failed lookup, and getResourceName
    // turns it into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
