/*
 * Inflates or wraps pop_permission_tip and exposes its root LinearLayout and two TextViews. The
 * inflate overloads build the views and pass the root to bind, which resolves both children by id
 * and returns a binding only when both exist.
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
 * Holds the views of pop_permission_tip, looked up once by id so callers need no findViewById.
 */
public final class PopPermissionTipBinding implements ViewBinding {
  /**
   * The layout's root; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  public PopPermissionTipBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes yield no LayoutParams, and the caller attaches the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPermissionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams; attaching happens by addView below.
    View root = inflater.inflate(R.layout.pop_permission_tip, parent, false);
    if (attachToParent) {
      // parent has to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in field order; the first one that is absent makes this throw.
   */
  @NonNull
  public static PopPermissionTipBinding bind(@NonNull View rootView) {
    int id;
    // A missing content_text or title_text breaks out with id still set to it.
    missingId: {
      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root, or ClassCastException is thrown.
      return new PopPermissionTipBinding((LinearLayout) rootView, contentText, titleText);
    }
    // Converts the missing int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
