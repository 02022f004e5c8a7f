/*
 * Binds the activity_ingot layout: under a LinearLayout root it resolves twenty-two required child
 * views and holds each in a final field. These are two Buttons, six ImageViews, a nested
 * LinearLayout, a RecyclerView, five RelativeLayouts and seven TextViews. inflate creates the tree
 * from the layout and passes it to bind. bind resolves the IDs in the order the fields are
 * declared and throws a NullPointerException naming the first missing one. A layout change that
 * drops or renames any of these IDs therefore fails at binding rather than later.
 */
package com.valmedex.hbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmedex.hbao.R;

public final class ActivityIngotBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btLimitation;

  @NonNull
  public final Button btWithdraw;

  @NonNull
  public final ImageView ivAppClose;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivIngot;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final ImageView ivZfb;

  /**
   * llSure is a LinearLayout inside the root and is distinct from rootView; both have the same
   * type, so only the field names tell them apart.
   */
  @NonNull
  public final LinearLayout llSure;

  /**
   * The RecyclerView is bound here without an adapter or layout manager, and it shows no rows
   * until both are attached to it.
   */
  @NonNull
  public final RecyclerView recyclerWithdraw;

  @NonNull
  public final RelativeLayout rlApp;

  @NonNull
  public final RelativeLayout rlIngot;

  @NonNull
  public final RelativeLayout rlLimitation;

  @NonNull
  public final RelativeLayout rlWithdrawWx;

  @NonNull
  public final RelativeLayout rlWithdrawZfb;

  @NonNull
  public final TextView tvAppSubtitle;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvDouble;

  @NonNull
  public final TextView tvIngot;

  @NonNull
  public final TextView tvIngotTip;

  @NonNull
  public final TextView tvWithdrawInfo;

  @NonNull
  public final TextView tvWithdrawMoney;

  /**
   * Parameter order follows field declaration order, and bind passes its locals in that same
   * order. Many parameters share a type (six ImageViews, seven TextViews), so swapping two of them
   * would still compile but bind the wrong view to a field.
   */
  public ActivityIngotBinding(@NonNull LinearLayout rootView, @NonNull Button btLimitation,
      @NonNull Button btWithdraw, @NonNull ImageView ivAppClose, @NonNull ImageView ivAppIcon,
      @NonNull ImageView ivIngot, @NonNull ImageView ivVideo, @NonNull ImageView ivWx,
      @NonNull ImageView ivZfb, @NonNull LinearLayout llSure,
      @NonNull RecyclerView recyclerWithdraw, @NonNull RelativeLayout rlApp,
      @NonNull RelativeLayout rlIngot, @NonNull RelativeLayout rlLimitation,
      @NonNull RelativeLayout rlWithdrawWx, @NonNull RelativeLayout rlWithdrawZfb,
      @NonNull TextView tvAppSubtitle, @NonNull TextView tvAppTitle, @NonNull TextView tvDouble,
      @NonNull TextView tvIngot, @NonNull TextView tvIngotTip, @NonNull TextView tvWithdrawInfo,
      @NonNull TextView tvWithdrawMoney) {
    this.rootView = rootView;
    this.btLimitation = btLimitation;
    this.btWithdraw = btWithdraw;
    this.ivAppClose = ivAppClose;
    this.ivAppIcon = ivAppIcon;
    this.ivIngot = ivIngot;
    this.ivVideo = ivVideo;
    this.ivWx = ivWx;
    this.ivZfb = ivZfb;
    this.llSure = llSure;
    this.recyclerWithdraw = recyclerWithdraw;
    this.rlApp = rlApp;
    this.rlIngot = rlIngot;
    this.rlLimitation = rlLimitation;
    this.rlWithdrawWx = rlWithdrawWx;
    this.rlWithdrawZfb = rlWithdrawZfb;
    this.tvAppSubtitle = tvAppSubtitle;
    this.tvAppTitle = tvAppTitle;
    this.tvDouble = tvDouble;
    this.tvIngot = tvIngot;
    this.tvIngotTip = tvIngotTip;
    this.tvWithdrawInfo = tvWithdrawInfo;
    this.tvWithdrawMoney = tvWithdrawMoney;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIngotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIngotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, which only supplies layout params; addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.activity_ingot, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIngotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bt_limitation;
      // Each local's declared type fixes the type the found view must have, so bt_limitation must
      // be a Button or a subclass. If rootView is not a ViewGroup, every lookup yields null and
      // binding fails at once, naming bt_limitation.
      Button btLimitation = ViewBindings.findChildViewById(rootView, id);
      if (btLimitation == null) {
        break missingId;
      }

      id = R.id.bt_withdraw;
      Button btWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btWithdraw == null) {
        break missingId;
      }

      id = R.id.iv_app_close;
      ImageView ivAppClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAppClose == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_ingot;
      ImageView ivIngot = ViewBindings.findChildViewById(rootView, id);
      if (ivIngot == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_wx;
      ImageView ivWx = ViewBindings.findChildViewById(rootView, id);
      if (ivWx == null) {
        break missingId;
      }

      id = R.id.iv_zfb;
      ImageView ivZfb = ViewBindings.findChildViewById(rootView, id);
      if (ivZfb == null) {
        break missingId;
      }

      id = R.id.ll_sure;
      // The lookup searches only below the root, so the root itself can never be returned as
      // llSure, even though the two share a type.
      LinearLayout llSure = ViewBindings.findChildViewById(rootView, id);
      if (llSure == null) {
        break missingId;
      }

      id = R.id.recycler_withdraw;
      // recycler_withdraw must be an androidx RecyclerView, matching the import, or this
      // assignment fails.
      RecyclerView recyclerWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWithdraw == null) {
        break missingId;
      }

      id = R.id.rl_app;
      RelativeLayout rlApp = ViewBindings.findChildViewById(rootView, id);
      if (rlApp == null) {
        break missingId;
      }

      id = R.id.rl_ingot;
      RelativeLayout rlIngot = ViewBindings.findChildViewById(rootView, id);
      if (rlIngot == null) {
        break missingId;
      }

      id = R.id.rl_limitation;
      RelativeLayout rlLimitation = ViewBindings.findChildViewById(rootView, id);
      if (rlLimitation == null) {
        break missingId;
      }

      id = R.id.rl_withdraw_wx;
      RelativeLayout rlWithdrawWx = ViewBindings.findChildViewById(rootView, id);
      if (rlWithdrawWx == null) {
        break missingId;
      }

      id = R.id.rl_withdraw_zfb;
      RelativeLayout rlWithdrawZfb = ViewBindings.findChildViewById(rootView, id);
      if (rlWithdrawZfb == null) {
        break missingId;
      }

      id = R.id.tv_app_subtitle;
      TextView tvAppSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_app_title;
      TextView tvAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.tv_double;
      TextView tvDouble = ViewBindings.findChildViewById(rootView, id);
      if (tvDouble == null) {
        break missingId;
      }

      id = R.id.tv_ingot;
      TextView tvIngot = ViewBindings.findChildViewById(rootView, id);
      if (tvIngot == null) {
        break missingId;
      }

      id = R.id.tv_ingot_tip;
      TextView tvIngotTip = ViewBindings.findChildViewById(rootView, id);
      if (tvIngotTip == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_info;
      TextView tvWithdrawInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawInfo == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_money;
      TextView tvWithdrawMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawMoney == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed; the root cast still needs a
      // LinearLayout.
      return new ActivityIngotBinding((LinearLayout) rootView, btLimitation, btWithdraw, ivAppClose,
          ivAppIcon, ivIngot, ivVideo, ivWx, ivZfb, llSure, recyclerWithdraw, rlApp, rlIngot,
          rlLimitation, rlWithdrawWx, rlWithdrawZfb, tvAppSubtitle, tvAppTitle, tvDouble, tvIngot,
          tvIngotTip, tvWithdrawInfo, tvWithdrawMoney);
    }
    // For example, if tv_double is missing, id still holds R.id.tv_double, so the message ends
    // with a name of the form package:id/tv_double.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
