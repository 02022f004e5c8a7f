/*
 * Inflates the dialog_ingot layout and captures six child views and its LinearLayout root. Inside
 * inflate, inflation, attaching to a parent and lookup run in that order. bind can also be used
 * alone on an already inflated tree, and it either returns a complete instance or throws naming
 * the first absent id.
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
 * Holds the views of dialog_ingot, looked up once by id so callers need no findViewById.
 */
public final class DialogIngotBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; a layout whose top element is not a LinearLayout fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final LinearLayout confirmButton;

  @NonNull
  public final TextView confirmText;

  /**
   * The one FrameLayout here; confirmButton is a LinearLayout and the other four children are
   * TextViews.
   */
  @NonNull
  public final FrameLayout hintLayout;

  @NonNull
  public final TextView tipText;

  public DialogIngotBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText,
      @NonNull TextView closeButton, @NonNull LinearLayout confirmButton,
      @NonNull TextView confirmText, @NonNull FrameLayout hintLayout, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.confirmText = confirmText;
    this.hintLayout = hintLayout;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the root without container LayoutParams and detached.
   */
  @NonNull
  public static DialogIngotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent for LayoutParams only and false for attaching, so it returns the
   * layout's own root; addView does the attaching.
   */
  @NonNull
  public static DialogIngotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_ingot, parent, false);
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
  public static DialogIngotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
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

      // Worked case: with hint_layout absent, amount_text through confirm_text are found, id is
      // set to R.id.hint_layout, and the break skips tip_text and the return.
      id = R.id.hint_layout;
      FrameLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new DialogIngotBinding((LinearLayout) rootView, amountText, closeButton, confirmButton,
          confirmText, hintLayout, tipText);
    }
    // Produces the package:type/entry name of that id, for example ending in :id/tip_text, so the
    // message shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
