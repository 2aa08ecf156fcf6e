package com.dalvodor.qakqak.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.widget.MyPayLayout;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

/**
 * Holds the views of the reading screen, whose root is a DrawerLayout; all 36 fields are required
 * and non-null after bind().
 */
public final class ActivityBookReadBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LayoutNetErrorBinding groupNetError;

  @NonNull
  public final SongTiTextView_New mTextStatus;

  @NonNull
  public final ConstraintLayout mContentLayout;

  @NonNull
  public final SongTiTextView_New mView4;

  @NonNull
  public final FrameLayout mFrameLayout;

  @NonNull
  public final MyPayLayout mPayLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final LinearLayout mMenu;

  @NonNull
  public final LinearLayout mSettings;

  @NonNull
  public final RadioButton mRadio1;

  @NonNull
  public final RadioButton mRadio2;

  @NonNull
  public final RadioButton mRadio3;

  @NonNull
  public final SeekBar seekBarBrightness;

  @NonNull
  public final RadioGroup mRadioGroup;

  @NonNull
  public final SongTiTextView_New mTextSizeName;

  @NonNull
  public final TextView tvBigTextCount;

  @NonNull
  public final SongTiTextView_New mTextColorName;

  @NonNull
  public final TextView tvBackgroundColor;

  @NonNull
  public final TextView tvLineCount;

  @NonNull
  public final SongTiTextView_New mOtherLineCount;

  @NonNull
  public final Toolbar toolbarReadComic;

  @NonNull
  public final RadioGroup mReadMode;

  @NonNull
  public final SongTiTextView_New mReadModeName;

  @NonNull
  public final RadioButton mScrollRadio;

  @NonNull
  public final RadioButton mPaginationRadio;

  @NonNull
  public final ImageView ivPreChapter;

  @NonNull
  public final TextView tvChapter;

  @NonNull
  public final ImageView ivNextChapter;

  @NonNull
  public final SongTiTextView_New mTextPage;

  public ActivityBookReadBinding(@NonNull DrawerLayout rootView, @NonNull TextView tvName,
      @NonNull ImageView ivImage, @NonNull LinearLayout llBottom, @NonNull ImageView ivBack,
      @NonNull LayoutNetErrorBinding groupNetError, @NonNull SongTiTextView_New mTextStatus,
      @NonNull ConstraintLayout mContentLayout, @NonNull SongTiTextView_New mView4,
      @NonNull FrameLayout mFrameLayout, @NonNull MyPayLayout mPayLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull RecyclerView mRecyclerView, @NonNull LinearLayout mMenu,
      @NonNull LinearLayout mSettings, @NonNull RadioButton mRadio1, @NonNull RadioButton mRadio2,
      @NonNull RadioButton mRadio3, @NonNull SeekBar seekBarBrightness,
      @NonNull RadioGroup mRadioGroup, @NonNull SongTiTextView_New mTextSizeName,
      @NonNull TextView tvBigTextCount, @NonNull SongTiTextView_New mTextColorName,
      @NonNull TextView tvBackgroundColor, @NonNull TextView tvLineCount,
      @NonNull SongTiTextView_New mOtherLineCount, @NonNull Toolbar toolbarReadComic,
      @NonNull RadioGroup mReadMode, @NonNull SongTiTextView_New mReadModeName,
      @NonNull RadioButton mScrollRadio, @NonNull RadioButton mPaginationRadio,
      @NonNull ImageView ivPreChapter, @NonNull TextView tvChapter,
      @NonNull ImageView ivNextChapter, @NonNull SongTiTextView_New mTextPage) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.ivImage = ivImage;
    this.llBottom = llBottom;
    this.ivBack = ivBack;
    this.groupNetError = groupNetError;
    this.mTextStatus = mTextStatus;
    this.mContentLayout = mContentLayout;
    this.mView4 = mView4;
    this.mFrameLayout = mFrameLayout;
    this.mPayLayout = mPayLayout;
    this.appBarLayout = appBarLayout;
    this.drawerLayout = drawerLayout;
    this.mRecyclerView = mRecyclerView;
    this.mMenu = mMenu;
    this.mSettings = mSettings;
    this.mRadio1 = mRadio1;
    this.mRadio2 = mRadio2;
    this.mRadio3 = mRadio3;
    this.seekBarBrightness = seekBarBrightness;
    this.mRadioGroup = mRadioGroup;
    this.mTextSizeName = mTextSizeName;
    this.tvBigTextCount = tvBigTextCount;
    this.mTextColorName = mTextColorName;
    this.tvBackgroundColor = tvBackgroundColor;
    this.tvLineCount = tvLineCount;
    this.mOtherLineCount = mOtherLineCount;
    this.toolbarReadComic = toolbarReadComic;
    this.mReadMode = mReadMode;
    this.mReadModeName = mReadModeName;
    this.mScrollRadio = mScrollRadio;
    this.mPaginationRadio = mPaginationRadio;
    this.ivPreChapter = ivPreChapter;
    this.tvChapter = tvChapter;
    this.ivNextChapter = ivNextChapter;
    this.mTextPage = mTextPage;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookReadBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first so that breaking out of this block reports the exact missing
    // view; reordering lookups changes which ID is reported when several are missing.
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.group_net_error;
      // The include is fetched as a plain View so it can be null-checked before its own binding is
      // created.
      View groupNetError = ViewBindings.findChildViewById(rootView, id);
      if (groupNetError == null) {
        break missingId;
      }
      // LayoutNetErrorBinding.bind checks the include's own children and can throw before the
      // remaining views here are looked up.
      LayoutNetErrorBinding binding_groupNetError = LayoutNetErrorBinding.bind(groupNetError);

      id = R.id.mTextStatus;
      SongTiTextView_New mTextStatus = ViewBindings.findChildViewById(rootView, id);
      if (mTextStatus == null) {
        break missingId;
      }

      id = R.id.mContentLayout;
      ConstraintLayout mContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mContentLayout == null) {
        break missingId;
      }

      id = R.id.mView4;
      SongTiTextView_New mView4 = ViewBindings.findChildViewById(rootView, id);
      if (mView4 == null) {
        break missingId;
      }

      id = R.id.mFrameLayout;
      FrameLayout mFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mFrameLayout == null) {
        break missingId;
      }

      id = R.id.mPayLayout;
      MyPayLayout mPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPayLayout == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // drawerLayout is the root cast to DrawerLayout, the same object as rootView, so both fields
      // point to one view and a different root type throws ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.mRecyclerView;
      // Lookups search the whole tree under the root, so views inside the drawer menu and settings
      // panels are found here as well.
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mMenu;
      LinearLayout mMenu = ViewBindings.findChildViewById(rootView, id);
      if (mMenu == null) {
        break missingId;
      }

      id = R.id.mSettings;
      LinearLayout mSettings = ViewBindings.findChildViewById(rootView, id);
      if (mSettings == null) {
        break missingId;
      }

      id = R.id.mRadio1;
      RadioButton mRadio1 = ViewBindings.findChildViewById(rootView, id);
      if (mRadio1 == null) {
        break missingId;
      }

      id = R.id.mRadio2;
      RadioButton mRadio2 = ViewBindings.findChildViewById(rootView, id);
      if (mRadio2 == null) {
        break missingId;
      }

      id = R.id.mRadio3;
      RadioButton mRadio3 = ViewBindings.findChildViewById(rootView, id);
      if (mRadio3 == null) {
        break missingId;
      }

      id = R.id.seekBarBrightness;
      SeekBar seekBarBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBrightness == null) {
        break missingId;
      }

      id = R.id.mRadioGroup;
      RadioGroup mRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (mRadioGroup == null) {
        break missingId;
      }

      id = R.id.mTextSizeName;
      SongTiTextView_New mTextSizeName = ViewBindings.findChildViewById(rootView, id);
      if (mTextSizeName == null) {
        break missingId;
      }

      id = R.id.tvBigTextCount;
      TextView tvBigTextCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBigTextCount == null) {
        break missingId;
      }

      id = R.id.mTextColorName;
      SongTiTextView_New mTextColorName = ViewBindings.findChildViewById(rootView, id);
      if (mTextColorName == null) {
        break missingId;
      }

      id = R.id.tvBackgroundColor;
      TextView tvBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundColor == null) {
        break missingId;
      }

      id = R.id.tvLineCount;
      TextView tvLineCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLineCount == null) {
        break missingId;
      }

      id = R.id.mOtherLineCount;
      SongTiTextView_New mOtherLineCount = ViewBindings.findChildViewById(rootView, id);
      if (mOtherLineCount == null) {
        break missingId;
      }

      id = R.id.toolbarReadComic;
      Toolbar toolbarReadComic = ViewBindings.findChildViewById(rootView, id);
      if (toolbarReadComic == null) {
        break missingId;
      }

      id = R.id.mReadMode;
      RadioGroup mReadMode = ViewBindings.findChildViewById(rootView, id);
      if (mReadMode == null) {
        break missingId;
      }

      id = R.id.mReadModeName;
      SongTiTextView_New mReadModeName = ViewBindings.findChildViewById(rootView, id);
      if (mReadModeName == null) {
        break missingId;
      }

      id = R.id.mScrollRadio;
      RadioButton mScrollRadio = ViewBindings.findChildViewById(rootView, id);
      if (mScrollRadio == null) {
        break missingId;
      }

      id = R.id.mPaginationRadio;
      RadioButton mPaginationRadio = ViewBindings.findChildViewById(rootView, id);
      if (mPaginationRadio == null) {
        break missingId;
      }

      id = R.id.ivPreChapter;
      ImageView ivPreChapter = ViewBindings.findChildViewById(rootView, id);
      if (ivPreChapter == null) {
        break missingId;
      }

      id = R.id.tvChapter;
      TextView tvChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvChapter == null) {
        break missingId;
      }

      id = R.id.ivNextChapter;
      ImageView ivNextChapter = ViewBindings.findChildViewById(rootView, id);
      if (ivNextChapter == null) {
        break missingId;
      }

      id = R.id.mTextPage;
      SongTiTextView_New mTextPage = ViewBindings.findChildViewById(rootView, id);
      if (mTextPage == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many share a type, so a swap
      // would still compile but wire the wrong views.
      return new ActivityBookReadBinding((DrawerLayout) rootView, tvName, ivImage, llBottom, ivBack,
          binding_groupNetError, mTextStatus, mContentLayout, mView4, mFrameLayout, mPayLayout,
          appBarLayout, drawerLayout, mRecyclerView, mMenu, mSettings, mRadio1, mRadio2, mRadio3,
          seekBarBrightness, mRadioGroup, mTextSizeName, tvBigTextCount, mTextColorName,
          tvBackgroundColor, tvLineCount, mOtherLineCount, toolbarReadComic, mReadMode,
          mReadModeName, mScrollRadio, mPaginationRadio, ivPreChapter, tvChapter, ivNextChapter,
          mTextPage);
    }
    // id still holds the ID of the failed lookup, which getResourceName turns into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers catching that type also catch
    // layout mismatches.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
