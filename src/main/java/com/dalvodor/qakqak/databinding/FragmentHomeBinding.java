/*
 * Binds a ConstraintLayout root to twelve looked-up children. They are two ImageViews, a
 * constraint Group, five SongTiTextView_New labels, a Fresco SimpleDraweeView, an included error
 * layout wrapped in its own binding, a MagicIndicator and a ViewPager2. bind checks the ids in a
 * fixed order and stops at the first missing one with a NullPointerException naming it. The
 * resulting object is immutable and hands back the root from getRoot.
 */
package com.dalvodor.qakqak.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final SongTiTextView_New labelOne;

  @NonNull
  public final ImageView secondImage;

  /**
   * A constraint Group holds no children of its own. Changing its visibility applies to the views
   * it references by id in the layout.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final SongTiTextView_New labelTwo;

  /**
   * A Fresco image view, found under the id my_head_image.
   */
  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final SongTiTextView_New labelThree;

  @NonNull
  public final SongTiTextView_New labelFour;

  @NonNull
  public final SongTiTextView_New labelFive;

  @NonNull
  public final LayoutNetErrorBinding netErrorLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bannerImage,
      @NonNull SongTiTextView_New labelOne, @NonNull ImageView secondImage, @NonNull Group group,
      @NonNull SongTiTextView_New labelTwo, @NonNull SimpleDraweeView avatarImage,
      @NonNull SongTiTextView_New labelThree, @NonNull SongTiTextView_New labelFour,
      @NonNull SongTiTextView_New labelFive, @NonNull LayoutNetErrorBinding netErrorLayout,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.labelOne = labelOne;
    this.secondImage = secondImage;
    this.group = group;
    this.labelTwo = labelTwo;
    this.avatarImage = avatarImage;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.netErrorLayout = netErrorLayout;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // Field names do not follow the ids. banner_title_tv1 fills labelOne, title_name_tv fills
      // labelTwo, home_title_text fills labelThree, banner_title_tv fills labelFour and
      // next_title_tv fills labelFive. Match by id when editing the layout.
      id = R.id.banner_img;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.banner_title_tv1;
      SongTiTextView_New labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.banner_title_img;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // The Group is looked up under the id next. The failure message would name that id, not
      // "group".
      id = R.id.next;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.title_name_tv;
      SongTiTextView_New labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.my_head_image;
      SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.home_title_text;
      SongTiTextView_New labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.banner_title_tv;
      SongTiTextView_New labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.next_title_tv;
      SongTiTextView_New labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.net_error_layout;
      View netErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (netErrorLayout == null) {
        break missingId;
      }
      // The error layout's children are resolved by its own binding before the indicator and pager
      // lookups run.
      LayoutNetErrorBinding binding_netErrorLayout = LayoutNetErrorBinding.bind(netErrorLayout);

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The five labels share one type,
      // so swapping two of them still compiles but binds the wrong views.
      return new FragmentHomeBinding((ConstraintLayout) rootView, bannerImage, labelOne, secondImage,
          group, labelTwo, avatarImage, labelThree, labelFour, labelFive, binding_netErrorLayout,
          magicIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
