/*
 * Inflates the dialog_red layout and binds a FrameLayout and four TextViews below its LinearLayout
 * root. bind does the lookups in field order for both inflate overloads, so the public fields of
 * any instance they return are all set.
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
 * Holds the views of dialog_red, looked up once by id so callers need no findViewById.
 */
public final class DialogRedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The one FrameLayout child; amountText and the three button fields are TextViews.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView receiveButton;

  @NonNull
  public final TextView watchAdButton;

  /**
   * Receives the views in bind's lookup order and assigns them without checks.
   */
  public DialogRedBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull TextView amountText, @NonNull TextView closeButton, @NonNull TextView receiveButton,
      @NonNull TextView watchAdButton) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.amountText = amountText;
    this.closeButton = closeButton;
    this.receiveButton = receiveButton;
    this.watchAdButton = watchAdButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent, no attaching: the root is returned detached and without container LayoutParams.
   */
  @NonNull
  public static DialogRedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false even when attaching is asked for, so it returns the layout root
   * instead of parent; parent still lends its LayoutParams type.
   */
  @NonNull
  public static DialogRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_red, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after addView, so a missing id is reported while the root is already inside parent.
    return bind(root);
  }

  /**
   * Looks up each id in field order. The first one that is absent makes this throw
   * NullPointerException naming it.
   */
  @NonNull
  public static DialogRedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.receive_button;
      TextView receiveButton = ViewBindings.findChildViewById(rootView, id);
      if (receiveButton == null) {
        break missingId;
      }

      // Worked case: if watch_ad_button alone were absent, four lookups succeed, id becomes
      // R.id.watch_ad_button, and the break skips the return below.
      id = R.id.watch_ad_button;
      TextView watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }

      return new DialogRedBinding((LinearLayout) rootView, adContainer, amountText, closeButton,
          receiveButton, watchAdButton);
    }
    // getResourceName expands the id to package:type/entry, so the message ends with the id name,
    // for example :id/watch_ad_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
