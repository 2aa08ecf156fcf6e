/*
 * Holds typed references to the ten children of a ConstraintLayout-rooted layout: two
 * RecyclerViews, three ImageViews, four SongTiTextView_New texts and a Group. The static bind
 * resolves them by R.id under the given root and constructs the binding only when every one is
 * found; otherwise it throws with the first missing id. getRoot returns that root. Only references
 * are stored here: no adapter, layout manager or listener is set on any view.
 */
package com.dalvodor.qakqak.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

public final class FragmentTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView taskList;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final SongTiTextView_New titleText;

  /**
   * A ConstraintLayout Group has no content of its own; setting its visibility applies to each
   * view it references.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final SongTiTextView_New subtitleText;

  @NonNull
  public final SongTiTextView_New actionText;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final SongTiTextView_New countText;

  @NonNull
  public final ImageView addIcon;

  public FragmentTaskBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView taskList,
      @NonNull ImageView backButton, @NonNull SongTiTextView_New titleText,
      @NonNull Group emptyGroup, @NonNull SongTiTextView_New subtitleText,
      @NonNull SongTiTextView_New actionText, @NonNull RecyclerView secondaryList,
      @NonNull ImageView filterIcon, @NonNull SongTiTextView_New countText,
      @NonNull ImageView addIcon) {
    this.rootView = rootView;
    this.taskList = taskList;
    this.backButton = backButton;
    this.titleText = titleText;
    this.emptyGroup = emptyGroup;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.secondaryList = secondaryList;
    this.filterIcon = filterIcon;
    this.countText = countText;
    this.addIcon = addIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.task_list;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      SongTiTextView_New titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.empty_group;
      // emptyGroup is looked up like any other child, so a layout without it fails bind even if
      // the views it references exist.
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      SongTiTextView_New subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.action_text;
      SongTiTextView_New actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.secondary_list;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.count_text;
      SongTiTextView_New countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast happens after them, so a root of the
      // wrong type throws ClassCastException here instead of the missing-view message.
      return new FragmentTaskBinding((ConstraintLayout) rootView, taskList, backButton, titleText,
          emptyGroup, subtitleText, actionText, secondaryList, filterIcon, countText, addIcon);
    }
    // Reached only via a break, with id still set to the failing lookup; getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
