/*
 * Turns the dialog_turntable_bean layout into a set of typed fields. inflate builds the tree from
 * the layout resource and passes the root to bind. bind resolves eight children by id before the
 * constructor stores them. Both inflate overloads end in bind, so every path checks that every
 * view is present. getRoot returns the LinearLayout at the top, which the caller shows or
 * attaches.
 */
package com.valmedex.hbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmedex.hbao.R;

/**
 * Holds the views of dialog_turntable_bean, looked up once by id so callers need no findViewById.
 */
public final class DialogTurntableBeanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as LinearLayout although the name suggests a button. The view carrying R.id.btn_receive
   * must be a LinearLayout or a subclass for bind to succeed.
   */
  @NonNull
  public final LinearLayout btnReceive;

  @NonNull
  public final TextView ingotHint;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final TextView tvNormalReceive;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTimes;

  /**
   * Parameter order follows the field order that bind uses. Swapping two views of the same type,
   * such as ivAd and ivClose, would compile but wire the wrong views.
   */
  public DialogTurntableBeanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnReceive, @NonNull TextView ingotHint, @NonNull ImageView ivAd,
      @NonNull ImageView ivClose, @NonNull ImageView ivReward, @NonNull TextView tvNormalReceive,
      @NonNull TextView tvReward, @NonNull TextView tvTimes) {
    this.rootView = rootView;
    this.btnReceive = btnReceive;
    this.ingotHint = ingotHint;
    this.ivAd = ivAd;
    this.ivClose = ivClose;
    this.ivReward = ivReward;
    this.tvNormalReceive = tvNormalReceive;
    this.tvReward = tvReward;
    this.tvTimes = tvTimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTurntableBeanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the caller to put the returned
    // root into a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTurntableBeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_turntable_bean, parent, false);
    // The inflate call above never attaches, so attaching happens only here, once, when the caller
    // asks for it.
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
  public static DialogTurntableBeanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step overwrites id before its lookup. A successful lookup is forgotten once the next
      // id is assigned, so at any break id names exactly the view that failed.
      id = R.id.btn_receive;
      LinearLayout btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      id = R.id.ingot_hint;
      TextView ingotHint = ViewBindings.findChildViewById(rootView, id);
      if (ingotHint == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.tv_normal_receive;
      TextView tvNormalReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalReceive == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_times;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The root cast comes last, so a
      // wrong root type surfaces as ClassCastException rather than as the missing-view message.
      return new DialogTurntableBeanBinding((LinearLayout) rootView, btnReceive, ingotHint, ivAd,
          ivClose, ivReward, tvNormalReceive, tvReward, tvTimes);
    }
    // Resolves the failing id to its resource name, so the exception text shows a readable id
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
