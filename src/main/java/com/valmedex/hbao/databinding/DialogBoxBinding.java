/*
 * Inflates the dialog_box layout and keeps typed references to eight child views next to its
 * LinearLayout root. Both inflate overloads end in bind. bind resolves each required id, throws on
 * the first one it cannot find, and otherwise hands every view to the constructor, so an instance
 * from inflate or bind has no null field.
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
 * Holds the views of dialog_box, looked up once by id so callers need no findViewById.
 */
public final class DialogBoxBinding implements ViewBinding {
  /**
   * The same object getRoot returns. bind casts its argument to LinearLayout, so a layout with
   * another root type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final TextView closeButton;

  /**
   * Typed as a LinearLayout, unlike closeButton, so it has no setText; the bound TextViews are
   * closeButton, confirmText, ingotTipText, onlyClaimText and rewardText.
   */
  @NonNull
  public final LinearLayout confirmButton;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView ingotTipText;

  @NonNull
  public final ImageView ingotView;

  @NonNull
  public final TextView onlyClaimText;

  @NonNull
  public final TextView rewardText;

  public DialogBoxBinding(@NonNull LinearLayout rootView, @NonNull ImageView adIcon,
      @NonNull TextView closeButton, @NonNull LinearLayout confirmButton,
      @NonNull TextView confirmText, @NonNull TextView ingotTipText, @NonNull ImageView ingotView,
      @NonNull TextView onlyClaimText, @NonNull TextView rewardText) {
    this.rootView = rootView;
    this.adIcon = adIcon;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.confirmText = confirmText;
    this.ingotTipText = ingotTipText;
    this.ingotView = ingotView;
    this.onlyClaimText = onlyClaimText;
    this.rewardText = rewardText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only so the root gets LayoutParams of that container's type, and passes false so
   * the inflater returns the layout's own root rather than parent; attaching is left to addView
   * below.
   */
  @NonNull
  public static DialogBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Looks up each id in field order. The first one that is absent makes this throw
   * NullPointerException naming it.
   */
  @NonNull
  public static DialogBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Worked case: if ingot_tip_text were absent, the first four lookups succeed, id then holds
    // R.id.ingot_tip_text, and the break carries that value past the return to the message code.
    missingId: {
      id = R.id.ad_icon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      LinearLayout confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.ingot_tip_text;
      TextView ingotTipText = ViewBindings.findChildViewById(rootView, id);
      if (ingotTipText == null) {
        break missingId;
      }

      id = R.id.ingot_view;
      ImageView ingotView = ViewBindings.findChildViewById(rootView, id);
      if (ingotView == null) {
        break missingId;
      }

      id = R.id.only_claim_text;
      TextView onlyClaimText = ViewBindings.findChildViewById(rootView, id);
      if (onlyClaimText == null) {
        break missingId;
      }

      id = R.id.reward_text;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      return new DialogBoxBinding((LinearLayout) rootView, adIcon, closeButton, confirmButton,
          confirmText, ingotTipText, ingotView, onlyClaimText, rewardText);
    }
    // getResourceName yields the full name in package:type/entry form, so the message ends in
    // something like :id/reward_text and names the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
