/*
 * Wraps the dialog_sign layout in typed view references. The two inflate methods build the view
 * tree and pass its root to bind. bind resolves eight child views by id and hands them, with the
 * root cast to LinearLayout, to the constructor. Callers then read the public final fields or call
 * getRoot instead of searching the tree. The binding holds only these nine references, so it stays
 * tied to the one tree it was built from.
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
 * Holds the views of dialog_sign, looked up once by id so callers need no findViewById.
 */
public final class DialogSignBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts whatever view it receives to LinearLayout, so a
   * layout with another root type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView adIcon;

  /**
   * Bound from R.id.btn_close. Despite the button-like name, the layout must declare that id on a
   * TextView or a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView giveTag;

  @NonNull
  public final LinearLayout llSure;

  @NonNull
  public final TextView tvOnlyClaim;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvTomorrow;

  /**
   * Only stores the references and checks nothing. Views from different trees passed here would
   * leave getRoot and the fields out of step.
   */
  public DialogSignBinding(@NonNull LinearLayout rootView, @NonNull ImageView adIcon,
      @NonNull TextView btnClose, @NonNull TextView giveTag, @NonNull LinearLayout llSure,
      @NonNull TextView tvOnlyClaim, @NonNull TextView tvSure, @NonNull TextView tvToday,
      @NonNull TextView tvTomorrow) {
    this.rootView = rootView;
    this.adIcon = adIcon;
    this.btnClose = btnClose;
    this.giveTag = giveTag;
    this.llSure = llSure;
    this.tvOnlyClaim = tvOnlyClaim;
    this.tvSure = tvSure;
    this.tvToday = tvToday;
    this.tvTomorrow = tvTomorrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller places it, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_sign, parent, false);
    // Inflation always passes false, so the parent above only supplies matching layout params, and
    // the root is attached here instead.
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
  public static DialogSignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ad_icon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.give_tag;
      TextView giveTag = ViewBindings.findChildViewById(rootView, id);
      if (giveTag == null) {
        break missingId;
      }

      id = R.id.ll_sure;
      LinearLayout llSure = ViewBindings.findChildViewById(rootView, id);
      if (llSure == null) {
        break missingId;
      }

      id = R.id.tv_only_claim;
      TextView tvOnlyClaim = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyClaim == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow;
      TextView tvTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (tvTomorrow == null) {
        break missingId;
      }

      return new DialogSignBinding((LinearLayout) rootView, adIcon, btnClose, giveTag, llSure,
          tvOnlyClaim, tvSure, tvToday, tvTomorrow);
    }
    // For example, if ad_icon is found but btn_close is absent, id still holds R.id.btn_close.
    // getResourceName then returns the package:id/btn_close form, which the message names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
