/*
 * Inflates or wraps the activity_with_draw layout and keeps its root and fifteen child views in
 * final fields: buttons, image views, layouts, a RecyclerView and text views. The inflate
 * overloads build the tree and pass its root to bind, which finds the fifteen views one after
 * another and builds the binding only if each exists; the first one missing ends the lookup with a
 * NullPointerException. Once built, the binding never changes, so inflating the layout again needs
 * a new binding.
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

/**
 * Holds the views of activity_with_draw, looked up once by id so callers need no findViewById.
 */
public final class ActivityWithDrawBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout; getRoot returns it.
   */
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
  public final ImageView ivWxSelected;

  @NonNull
  public final ImageView ivZfbSelected;

  /**
   * A LinearLayout like the root, but a separate child found by its own id, not the root itself.
   */
  @NonNull
  public final LinearLayout llLimitation;

  @NonNull
  public final RelativeLayout rlApp;

  @NonNull
  public final RelativeLayout rlWithdrawWx;

  @NonNull
  public final RelativeLayout rlWithdrawZfb;

  /**
   * The binding only holds this RecyclerView and sets no adapter or layout manager on it; the
   * caller must set them before it shows items.
   */
  @NonNull
  public final RecyclerView rvWithdraw;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppRemark;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvWithdrawInfo;

  /**
   * Takes the sixteen views in field order; several arguments share a type, such as the four
   * ImageViews, so swapping two still compiles but stores each view in the wrong field.
   */
  public ActivityWithDrawBinding(@NonNull LinearLayout rootView, @NonNull Button btLimitation,
      @NonNull Button btWithdraw, @NonNull ImageView ivAppClose, @NonNull ImageView ivAppIcon,
      @NonNull ImageView ivWxSelected, @NonNull ImageView ivZfbSelected,
      @NonNull LinearLayout llLimitation, @NonNull RelativeLayout rlApp,
      @NonNull RelativeLayout rlWithdrawWx, @NonNull RelativeLayout rlWithdrawZfb,
      @NonNull RecyclerView rvWithdraw, @NonNull TextView tvAppName, @NonNull TextView tvAppRemark,
      @NonNull TextView tvBalance, @NonNull TextView tvWithdrawInfo) {
    this.rootView = rootView;
    this.btLimitation = btLimitation;
    this.btWithdraw = btWithdraw;
    this.ivAppClose = ivAppClose;
    this.ivAppIcon = ivAppIcon;
    this.ivWxSelected = ivWxSelected;
    this.ivZfbSelected = ivZfbSelected;
    this.llLimitation = llLimitation;
    this.rlApp = rlApp;
    this.rlWithdrawWx = rlWithdrawWx;
    this.rlWithdrawZfb = rlWithdrawZfb;
    this.rvWithdraw = rvWithdraw;
    this.tvAppName = tvAppName;
    this.tvAppRemark = tvAppRemark;
    this.tvBalance = tvBalance;
    this.tvWithdrawInfo = tvWithdrawInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, root gets no layout params from a parent, and attachToParent false keeps
    // addView from being called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_with_draw, parent, false);
    // Adding root here rather than inflating with attachToRoot true keeps root as the inflated
    // layout, since the inflater would otherwise return the parent and bind would see the wrong
    // view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id in field order. The first one that is absent makes this throw
   * NullPointerException naming it.
   */
  @NonNull
  public static ActivityWithDrawBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    missingId: {
      // For example, if only tv_balance is missing, the thirteen lookups before it succeed, those
      // views are discarded, id still holds R.id.tv_balance, and tv_withdraw_info is never looked
      // up.
      id = R.id.bt_limitation;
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

      id = R.id.iv_wx_selected;
      ImageView ivWxSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivWxSelected == null) {
        break missingId;
      }

      id = R.id.iv_zfb_selected;
      ImageView ivZfbSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivZfbSelected == null) {
        break missingId;
      }

      id = R.id.ll_limitation;
      LinearLayout llLimitation = ViewBindings.findChildViewById(rootView, id);
      if (llLimitation == null) {
        break missingId;
      }

      id = R.id.rl_app;
      RelativeLayout rlApp = ViewBindings.findChildViewById(rootView, id);
      if (rlApp == null) {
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

      id = R.id.rv_withdraw;
      RecyclerView rvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (rvWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_remark;
      TextView tvAppRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvAppRemark == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_info;
      TextView tvWithdrawInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all
      // fifteen child views were found.
      return new ActivityWithDrawBinding((LinearLayout) rootView, btLimitation, btWithdraw,
          ivAppClose, ivAppIcon, ivWxSelected, ivZfbSelected, llLimitation, rlApp, rlWithdrawWx,
          rlWithdrawZfb, rvWithdraw, tvAppName, tvAppRemark, tvBalance, tvWithdrawInfo);
    }
    // getResourceName gives the package:type/entry name of id, so the message ends with, for
    // example, id/tv_balance; an id the resources cannot resolve throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
