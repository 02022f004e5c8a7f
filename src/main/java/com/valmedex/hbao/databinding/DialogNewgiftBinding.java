/*
 * Inflates the dialog_newgift layout and binds nine child views together with its LinearLayout
 * root. bind looks the children up by id in field order, and both inflate overloads call it after
 * inflating. One missing id aborts with a NullPointerException, so a returned instance holds every
 * view. ingotAmountView and kuailingAmountView have LinearLayout fields of the same prefix, bound
 * separately from them, while beanAmountView has none.
 */
package com.valmedex.hbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmedex.hbao.R;

/**
 * Holds the views of dialog_newgift, looked up once by id so callers need no findViewById.
 */
public final class DialogNewgiftBinding implements ViewBinding {
  /**
   * Equal to getRoot's result. bind casts its argument to LinearLayout, so another root type
   * throws ClassCastException there.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * A FrameLayout, the only one in this binding; the rest of the children are TextViews and the
   * two LinearLayouts.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView adTipView;

  @NonNull
  public final TextView beanAmountView;

  @NonNull
  public final TextView closeView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final TextView ingotAmountView;

  @NonNull
  public final LinearLayout ingotLayout;

  @NonNull
  public final TextView kuailingAmountView;

  @NonNull
  public final LinearLayout kuailingLayout;

  /**
   * Takes the views in the same order bind finds them and keeps them without checks.
   */
  public DialogNewgiftBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull TextView adTipView, @NonNull TextView beanAmountView, @NonNull TextView closeView,
      @NonNull TextView confirmView, @NonNull TextView ingotAmountView,
      @NonNull LinearLayout ingotLayout, @NonNull TextView kuailingAmountView,
      @NonNull LinearLayout kuailingLayout) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adTipView = adTipView;
    this.beanAmountView = beanAmountView;
    this.closeView = closeView;
    this.confirmView = confirmView;
    this.ingotAmountView = ingotAmountView;
    this.ingotLayout = ingotLayout;
    this.kuailingAmountView = kuailingAmountView;
    this.kuailingLayout = kuailingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent with no attaching, so the root gets no LayoutParams from a container.
   */
  @NonNull
  public static DialogNewgiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Gives the inflater parent only for LayoutParams and false for attaching. The layout root
   * rather than parent is therefore returned, and addView adds it when asked.
   */
  @NonNull
  public static DialogNewgiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_newgift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing id throws with the root already in parent.
    return bind(root);
  }

  /**
   * Looks up each id in field order. The first one that is absent makes this throw
   * NullPointerException naming it.
   */
  @NonNull
  public static DialogNewgiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_tip_view;
      TextView adTipView = ViewBindings.findChildViewById(rootView, id);
      if (adTipView == null) {
        break missingId;
      }

      id = R.id.bean_amount_view;
      TextView beanAmountView = ViewBindings.findChildViewById(rootView, id);
      if (beanAmountView == null) {
        break missingId;
      }

      id = R.id.close_view;
      TextView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.confirm_view;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.ingot_amount_view;
      TextView ingotAmountView = ViewBindings.findChildViewById(rootView, id);
      if (ingotAmountView == null) {
        break missingId;
      }

      id = R.id.ingot_layout;
      LinearLayout ingotLayout = ViewBindings.findChildViewById(rootView, id);
      if (ingotLayout == null) {
        break missingId;
      }

      id = R.id.kuailing_amount_view;
      TextView kuailingAmountView = ViewBindings.findChildViewById(rootView, id);
      if (kuailingAmountView == null) {
        break missingId;
      }

      // Worked case: if only kuailing_layout were missing, eight lookups succeed, id becomes
      // R.id.kuailing_layout, and the break reaches the throw with that id.
      id = R.id.kuailing_layout;
      LinearLayout kuailingLayout = ViewBindings.findChildViewById(rootView, id);
      if (kuailingLayout == null) {
        break missingId;
      }

      return new DialogNewgiftBinding((LinearLayout) rootView, adContainer, adTipView,
          beanAmountView, closeView, confirmView, ingotAmountView, ingotLayout, kuailingAmountView,
          kuailingLayout);
    }
    // getResourceName gives the package:type/entry form of id, so the message names the entry,
    // such as one ending in :id/close_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
