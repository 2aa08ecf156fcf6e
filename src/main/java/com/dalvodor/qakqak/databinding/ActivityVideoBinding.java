/*
 * Creates or binds a ConstraintLayout screen with ten required children, among them a ViewPager2,
 * a constraint Group, an inner ConstraintLayout and a nested layout wrapped in
 * LayoutNetErrorBinding. Both inflate overloads build the view tree from one layout resource and
 * always finish in bind. bind looks up each child by ID in a fixed order and throws a
 * NullPointerException naming the first absent one. Callers that already hold the inflated tree
 * can call bind directly and skip inflation.
 */
package com.dalvodor.qakqak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SongTiTextView_New titleTextView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final Group group;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LayoutNetErrorBinding netErrorLayout;

  @NonNull
  public final SongTiTextView_New textView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters follow the field order, and bind passes them in exactly this sequence.
   */
  public ActivityVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SongTiTextView_New titleTextView, @NonNull ImageView imageView1,
      @NonNull Group group, @NonNull View divider1, @NonNull View divider2,
      @NonNull ImageView imageView2, @NonNull ConstraintLayout contentLayout,
      @NonNull LayoutNetErrorBinding netErrorLayout, @NonNull SongTiTextView_New textView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.imageView1 = imageView1;
    this.group = group;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.imageView2 = imageView2;
    this.contentLayout = contentLayout;
    this.netErrorLayout = netErrorLayout;
    this.textView = textView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attachment, so the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. That way inflate
    // returns the new root itself rather than the parent, which is what bind needs, and parent
    // only supplies layout params; attachment is done separately by addView.
    View root = inflater.inflate(2131492911, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * The success path casts rootView to ConstraintLayout, so another root type throws
   * ClassCastException once every lookup passes.
   */
  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = 2131296336;
      SongTiTextView_New titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = 2131296345;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131296372;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131296373;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = 2131296403;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = 2131296417;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // Found by ID, so this is a child ConstraintLayout distinct from rootView.
      id = 2131296476;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296576;
      View netErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (netErrorLayout == null) {
        break missingId;
      }
      // Called only after the null check; the field stores this wrapper, not the raw View.
      LayoutNetErrorBinding binding_netErrorLayout = LayoutNetErrorBinding.bind(netErrorLayout);

      id = 2131296635;
      SongTiTextView_New textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131296722;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityVideoBinding((ConstraintLayout) rootView, titleTextView, imageView1, group,
          divider1, divider2, imageView2, contentLayout, binding_netErrorLayout, textView,
          viewPager);
    }
    // id holds the last value assigned before the break, which is the ID of the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
