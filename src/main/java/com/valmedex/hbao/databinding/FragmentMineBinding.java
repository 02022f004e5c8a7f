/*
 * Wraps an inflated fragment_mine layout, a ScrollView root with eighteen required children, and
 * exposes each child as a final field. Both inflate overloads end in bind, which searches for the
 * children in alphabetical id order and stops at the first absent one. Only after every lookup
 * succeeds is the root cast and the constructor called, so a caller never receives a binding with
 * a null field. Once built, the object only hands out the view references it was given.
 */
package com.valmedex.hbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmedex.hbao.R;

/**
 * Holds the views of fragment_mine, looked up once by id so callers need no findViewById.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The cast in bind fixes this type, so a layout whose top element is not a ScrollView fails
   * there with ClassCastException, but only after all child lookups have passed.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView beanText;

  @NonNull
  public final TextView ingotText;

  @NonNull
  public final TextView ingotYuanText;

  /**
   * FragmentTaskBinding also looks up the ll_ingot id; sharing one R value works because each
   * lookup is confined to the root it is given.
   */
  @NonNull
  public final LinearLayout llIngot;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView optionalEntry;

  @NonNull
  public final LinearLayout optionalLayout;

  @NonNull
  public final RelativeLayout rlMineAbout;

  @NonNull
  public final RelativeLayout rlMineLogin;

  @NonNull
  public final RelativeLayout rlMinePraise;

  @NonNull
  public final RelativeLayout rlMinePublish;

  @NonNull
  public final RelativeLayout rlMineSetting;

  @NonNull
  public final RelativeLayout rlMineView;

  @NonNull
  public final TextView tvMinePhone;

  /**
   * Takes the root plus eighteen children in the order bind passes them; swapping two arguments of
   * equal type, such as two TextViews, still compiles and binds fields to the wrong views.
   */
  public FragmentMineBinding(@NonNull ScrollView rootView, @NonNull FrameLayout adContainer,
      @NonNull ImageView avatarImage, @NonNull TextView balanceText, @NonNull TextView beanText,
      @NonNull TextView ingotText, @NonNull TextView ingotYuanText, @NonNull LinearLayout llIngot,
      @NonNull LinearLayout llMoney, @NonNull TextView nicknameText,
      @NonNull TextView optionalEntry, @NonNull LinearLayout optionalLayout,
      @NonNull RelativeLayout rlMineAbout, @NonNull RelativeLayout rlMineLogin,
      @NonNull RelativeLayout rlMinePraise, @NonNull RelativeLayout rlMinePublish,
      @NonNull RelativeLayout rlMineSetting, @NonNull RelativeLayout rlMineView,
      @NonNull TextView tvMinePhone) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.avatarImage = avatarImage;
    this.balanceText = balanceText;
    this.beanText = beanText;
    this.ingotText = ingotText;
    this.ingotYuanText = ingotYuanText;
    this.llIngot = llIngot;
    this.llMoney = llMoney;
    this.nicknameText = nicknameText;
    this.optionalEntry = optionalEntry;
    this.optionalLayout = optionalLayout;
    this.rlMineAbout = rlMineAbout;
    this.rlMineLogin = rlMineLogin;
    this.rlMinePraise = rlMinePraise;
    this.rlMinePublish = rlMinePublish;
    this.rlMineSetting = rlMineSetting;
    this.rlMineView = rlMineView;
    this.tvMinePhone = tvMinePhone;
  }

  /**
   * Returns the stored ScrollView itself, not a copy, so changes made to it appear in the live
   * hierarchy.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_ attributes produce no LayoutParams until something
   * later adds the root to a container.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the same root in both branches, so the lookups do not depend on whether the
    // root was attached.
    return bind(root);
  }

  /**
   * Looks up each id in field order. The first one that is absent makes this throw
   * NullPointerException naming it.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step assigns id before searching, so when a break fires, id names exactly the view that
    // failed and later ids are never searched.
    missingId: {
      // findChildViewById searches below rootView, and its generic result is cast to the declared
      // type here, so a view with this id but another class throws ClassCastException instead of
      // reaching the missing-id path.
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.bean_text;
      TextView beanText = ViewBindings.findChildViewById(rootView, id);
      if (beanText == null) {
        break missingId;
      }

      id = R.id.ingot_text;
      TextView ingotText = ViewBindings.findChildViewById(rootView, id);
      if (ingotText == null) {
        break missingId;
      }

      id = R.id.ingot_yuan_text;
      TextView ingotYuanText = ViewBindings.findChildViewById(rootView, id);
      if (ingotYuanText == null) {
        break missingId;
      }

      id = R.id.ll_ingot;
      LinearLayout llIngot = ViewBindings.findChildViewById(rootView, id);
      if (llIngot == null) {
        break missingId;
      }

      id = R.id.ll_money;
      LinearLayout llMoney = ViewBindings.findChildViewById(rootView, id);
      if (llMoney == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.optional_entry;
      TextView optionalEntry = ViewBindings.findChildViewById(rootView, id);
      if (optionalEntry == null) {
        break missingId;
      }

      id = R.id.optional_layout;
      LinearLayout optionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionalLayout == null) {
        break missingId;
      }

      id = R.id.rl_mine_about;
      RelativeLayout rlMineAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlMineAbout == null) {
        break missingId;
      }

      id = R.id.rl_mine_login;
      RelativeLayout rlMineLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlMineLogin == null) {
        break missingId;
      }

      id = R.id.rl_mine_praise;
      RelativeLayout rlMinePraise = ViewBindings.findChildViewById(rootView, id);
      if (rlMinePraise == null) {
        break missingId;
      }

      id = R.id.rl_mine_publish;
      RelativeLayout rlMinePublish = ViewBindings.findChildViewById(rootView, id);
      if (rlMinePublish == null) {
        break missingId;
      }

      id = R.id.rl_mine_setting;
      RelativeLayout rlMineSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlMineSetting == null) {
        break missingId;
      }

      id = R.id.rl_mine_view;
      RelativeLayout rlMineView = ViewBindings.findChildViewById(rootView, id);
      if (rlMineView == null) {
        break missingId;
      }

      id = R.id.tv_mine_phone;
      TextView tvMinePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvMinePhone == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the argument order must match
      // the constructor's parameter list exactly.
      return new FragmentMineBinding((ScrollView) rootView, adContainer, avatarImage, balanceText,
          beanText, ingotText, ingotYuanText, llIngot, llMoney, nicknameText, optionalEntry,
          optionalLayout, rlMineAbout, rlMineLogin, rlMinePraise, rlMinePublish, rlMineSetting,
          rlMineView, tvMinePhone);
    }
    // Example: if every view up to nickname_text is found and optional_entry is absent, id is
    // R.id.optional_entry and getResourceName yields a package:id/optional_entry string that ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means no caller ever holds a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
