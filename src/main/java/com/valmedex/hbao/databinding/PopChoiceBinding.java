/*
 * Inflates or wraps the pop_choice layout and exposes its root LinearLayout and four TextViews as
 * final fields. Both inflate overloads end in bind, which resolves every child by id before the
 * constructor runs, so a returned instance has all five views set.
 */
package com.valmedex.hbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmedex.hbao.R;

/**
 * Holds the views of pop_choice, looked up once by id so callers need no findViewById.
 */
public final class PopChoiceBinding implements ViewBinding {
  /**
   * The root of the layout, also returned by getRoot; the child fields below are found under it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView titleText;

  public PopChoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams from a container, and the
    // caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the parent build LayoutParams from the root's
    // layout_ attributes, and makes inflate return the layout root rather than the parent.
    View root = inflater.inflate(R.layout.pop_choice, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in field order; the first one that is absent makes this throw.
   */
  @NonNull
  public static PopChoiceBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id that failed is still readable after a break.
    int id;
    // Each failed lookup leaves the block with id holding the missing id; only when all four are
    // found does the return inside the block run.
    missingId: {
      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the view passed in to be a LinearLayout, as the pop_choice root is; any
      // other root type throws ClassCastException here, after all ids were found.
      return new PopChoiceBinding((LinearLayout) rootView, cancelText, firstText, secondText, titleText);
    }
    // Turns the int id into its package:type/entry name, so the message names, for example,
    // id/second_text instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
