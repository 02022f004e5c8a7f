/*
 * Inflates the dialog_confirm layout and binds eight of its child views plus the LinearLayout root
 * into final public fields. Both inflate overloads lead to bind, which looks up each id under the
 * root and builds an instance only when all are found. getRoot then exposes that root.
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
 * Holds the views of dialog_confirm, looked up once by id so callers need no findViewById.
 */
public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView closeButton;

  /**
   * The one LinearLayout among the bound children; the remaining ones are TextViews apart from the
   * ImageView adIcon.
   */
  @NonNull
  public final LinearLayout confirmButton;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView ingotTipText;

  @NonNull
  public final TextView titleText;

  /**
   * Assigns the arguments unchecked; the non-null guarantee comes from bind, which calls this
   * last.
   */
  public DialogConfirmBinding(@NonNull LinearLayout rootView, @NonNull ImageView adIcon, @NonNull TextView cancelText, @NonNull TextView closeButton, @NonNull LinearLayout confirmButton, @NonNull TextView confirmText, @NonNull TextView contentText, @NonNull TextView ingotTipText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.adIcon = adIcon;
    this.cancelText = cancelText;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.confirmText = confirmText;
    this.contentText = contentText;
    this.ingotTipText = ingotTipText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the overload below with a null parent and attachToParent false.
   */
  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true, so the inflater returns the
    // layout's root and not parent; parent is passed only to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException after the layout has been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in field order; the first one that is absent makes this throw.
   */
  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the throw below while id still
    // holds the id that was being searched for.
    missingId: {
      id = R.id.ad_icon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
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

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.ingot_tip_text;
      TextView ingotTipText = ViewBindings.findChildViewById(rootView, id);
      if (ingotTipText == null) {
        break missingId;
      }

      // Worked case: a layout lacking title_text passes the seven earlier lookups, then breaks
      // with id equal to R.id.title_text, so the message names title_text.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogConfirmBinding((LinearLayout) rootView, adIcon, cancelText, closeButton, confirmButton, confirmText, contentText, ingotTipText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
