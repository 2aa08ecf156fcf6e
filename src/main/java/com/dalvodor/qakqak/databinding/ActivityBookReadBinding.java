/*
 * Gives typed, non-null access to the reader screen's views: a DrawerLayout root and twenty-eight
 * children, one of them wrapped in a nested LayoutNetErrorBinding. Callers either inflate the
 * layout through one of the two inflate overloads or pass an existing root to bind(). Both paths
 * end in bind(), which looks up each child by id in a fixed order. The first missing child stops
 * the lookups and throws with that child's resource name, so a binding is returned only when the
 * whole tree matches.
 */
package com.dalvodor.qakqak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.widget.MyPayLayout;

/**
 * Binds activity_book_read: the reader's page container, its bars and panels, the unlock wall and
 * the chapter drawer. The root DrawerLayout is also exposed as drawerLayout.
 */
public final class ActivityBookReadBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout settingsPanel;

  @NonNull
  public final ImageView prevImage;

  @NonNull
  public final TextView fontSizeText;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final TextView modeText;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final RadioButton scrollModeButton;

  @NonNull
  public final RadioButton coverModeButton;

  @NonNull
  public final RadioButton simulationModeButton;

  @NonNull
  public final RadioGroup languageGroup;

  /**
   * modeOneRadio is read from btnL1 and modeTwoRadio from btnL2. These field names do not follow
   * the ids.
   */
  @NonNull
  public final RadioButton modeOneRadio;

  @NonNull
  public final RadioButton modeTwoRadio;

  @NonNull
  public final LinearLayout themePanel;

  @NonNull
  public final TextView catalogText;

  @NonNull
  public final TextView nightModeText;

  @NonNull
  public final TextView settingText;

  @NonNull
  public final TextView voiceText;

  @NonNull
  public final ImageView guideImage;

  /**
   * This field is a nested binding, not a View. bind() finds net_error_layout as a plain View and
   * wraps it with LayoutNetErrorBinding.bind.
   */
  @NonNull
  public final LayoutNetErrorBinding netErrorLayout;

  @NonNull
  public final MyPayLayout mPayLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView chapterList;

  /**
   * The constructor assigns only and checks nothing. bind() is the path that guarantees every
   * argument is a non-null view from one inflated tree, and it passes the same root for both
   * rootView and drawerLayout.
   */
  public ActivityBookReadBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout frameLayout,
      @NonNull AppBarLayout appBarLayout,
      @NonNull TextView hintText,
      @NonNull LinearLayout bottomBar,
      @NonNull LinearLayout settingsPanel,
      @NonNull ImageView prevImage,
      @NonNull TextView fontSizeText,
      @NonNull ImageView nextImage,
      @NonNull TextView modeText,
      @NonNull RadioGroup optionGroup,
      @NonNull RadioButton scrollModeButton,
      @NonNull RadioButton coverModeButton,
      @NonNull RadioButton simulationModeButton,
      @NonNull RadioGroup languageGroup,
      @NonNull RadioButton modeOneRadio,
      @NonNull RadioButton modeTwoRadio,
      @NonNull LinearLayout themePanel,
      @NonNull TextView catalogText,
      @NonNull TextView nightModeText,
      @NonNull TextView settingText,
      @NonNull TextView voiceText,
      @NonNull ImageView guideImage,
      @NonNull LayoutNetErrorBinding netErrorLayout,
      @NonNull MyPayLayout mPayLayout,
      @NonNull LinearLayout bottomLayout,
      @NonNull ImageView coverImage,
      @NonNull TextView titleText,
      @NonNull RecyclerView chapterList) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.frameLayout = frameLayout;
    this.appBarLayout = appBarLayout;
    this.hintText = hintText;
    this.bottomBar = bottomBar;
    this.settingsPanel = settingsPanel;
    this.prevImage = prevImage;
    this.fontSizeText = fontSizeText;
    this.nextImage = nextImage;
    this.modeText = modeText;
    this.optionGroup = optionGroup;
    this.scrollModeButton = scrollModeButton;
    this.coverModeButton = coverModeButton;
    this.simulationModeButton = simulationModeButton;
    this.languageGroup = languageGroup;
    this.modeOneRadio = modeOneRadio;
    this.modeTwoRadio = modeTwoRadio;
    this.themePanel = themePanel;
    this.catalogText = catalogText;
    this.nightModeText = nightModeText;
    this.settingText = settingText;
    this.voiceText = voiceText;
    this.guideImage = guideImage;
    this.netErrorLayout = netErrorLayout;
    this.mPayLayout = mPayLayout;
    this.bottomLayout = bottomLayout;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.chapterList = chapterList;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent, so the root's layout parameters in the XML are not
   * resolved against any container and nothing is attached.
   */
  @NonNull
  public static ActivityBookReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot set to false lets the parent build the root's
    // LayoutParams without adding the root. Attaching is then done explicitly, and only when the
    // caller asks for it.
    View root = inflater.inflate(R.layout.activity_book_read, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs after any attach. If a child is missing, the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBookReadBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id in id. The break at the first null leaves the failing id
    // there for the error message after the block.
    missingId: {
      // ViewBindings.findChildViewById searches below rootView, so these ids may sit at any depth
      // inside the drawer's content.
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.settings_panel;
      LinearLayout settingsPanel = ViewBindings.findChildViewById(rootView, id);
      if (settingsPanel == null) {
        break missingId;
      }

      id = R.id.prev_image;
      ImageView prevImage = ViewBindings.findChildViewById(rootView, id);
      if (prevImage == null) {
        break missingId;
      }

      id = R.id.font_size_text;
      TextView fontSizeText = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeText == null) {
        break missingId;
      }

      id = R.id.next_image;
      ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.mode_text;
      TextView modeText = ViewBindings.findChildViewById(rootView, id);
      if (modeText == null) {
        break missingId;
      }

      id = R.id.option_group;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      // The three option buttons have field names that differ from their ids: option_scroll,
      // option_cover and option_simulation map to scrollModeButton, coverModeButton and
      // simulationModeButton.
      id = R.id.option_scroll;
      RadioButton scrollModeButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollModeButton == null) {
        break missingId;
      }

      id = R.id.option_cover;
      RadioButton coverModeButton = ViewBindings.findChildViewById(rootView, id);
      if (coverModeButton == null) {
        break missingId;
      }

      id = R.id.option_simulation;
      RadioButton simulationModeButton = ViewBindings.findChildViewById(rootView, id);
      if (simulationModeButton == null) {
        break missingId;
      }

      id = R.id.language_group;
      RadioGroup languageGroup = ViewBindings.findChildViewById(rootView, id);
      if (languageGroup == null) {
        break missingId;
      }

      id = R.id.btnL1;
      RadioButton modeOneRadio = ViewBindings.findChildViewById(rootView, id);
      if (modeOneRadio == null) {
        break missingId;
      }

      id = R.id.btnL2;
      RadioButton modeTwoRadio = ViewBindings.findChildViewById(rootView, id);
      if (modeTwoRadio == null) {
        break missingId;
      }

      id = R.id.theme_panel;
      LinearLayout themePanel = ViewBindings.findChildViewById(rootView, id);
      if (themePanel == null) {
        break missingId;
      }

      id = R.id.catalog_text;
      TextView catalogText = ViewBindings.findChildViewById(rootView, id);
      if (catalogText == null) {
        break missingId;
      }

      id = R.id.night_mode_text;
      TextView nightModeText = ViewBindings.findChildViewById(rootView, id);
      if (nightModeText == null) {
        break missingId;
      }

      id = R.id.setting_text;
      TextView settingText = ViewBindings.findChildViewById(rootView, id);
      if (settingText == null) {
        break missingId;
      }

      id = R.id.voice_text;
      TextView voiceText = ViewBindings.findChildViewById(rootView, id);
      if (voiceText == null) {
        break missingId;
      }

      id = R.id.guide_image;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.net_error_layout;
      View netErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (netErrorLayout == null) {
        break missingId;
      }
      // The constructor receives this wrapped binding for netErrorLayout, not the raw view that
      // was found.
      LayoutNetErrorBinding binding_netErrorLayout = LayoutNetErrorBinding.bind(netErrorLayout);

      id = R.id.mPayLayout;
      MyPayLayout mPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPayLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.chapter_list;
      // chapter_list is the last lookup. Once it succeeds, all twenty-eight children are non-null.
      RecyclerView chapterList = ViewBindings.findChildViewById(rootView, id);
      if (chapterList == null) {
        break missingId;
      }

      // The root is cast to DrawerLayout for both rootView and drawerLayout. The cast runs only
      // after every lookup, so a root of the wrong type throws ClassCastException only when no
      // child is missing.
      return new ActivityBookReadBinding((DrawerLayout) rootView, (DrawerLayout) rootView, frameLayout, appBarLayout, hintText, bottomBar, settingsPanel, prevImage, fontSizeText, nextImage, modeText, optionGroup, scrollModeButton, coverModeButton, simulationModeButton, languageGroup, modeOneRadio, modeTwoRadio, themePanel, catalogText, nightModeText, settingText, voiceText, guideImage, binding_netErrorLayout, mPayLayout, bottomLayout, coverImage, titleText, chapterList);
    }
    // getResourceName gives the id in its full package:type/name form. For example, if the first
    // lookup fails, the message ends with the frame_layout entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
