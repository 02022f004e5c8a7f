/*
 * Inflates activity_launch without attaching it, adds it to the parent only on request, then wraps
 * the views found by bind together with the root, which must be a FrameLayout. Because a lookup
 * failure stops bind right away, a layout that drops or renames one of these ids fails while
 * inflating, not later on first use of a field.
 */
package com.valmedex.hbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmedex.hbao.R;

/**
 * Holds the views of activity_launch, looked up once by id so callers need no findViewById.
 */
public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout llConsent;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final Button btAgree;

  @NonNull
  public final TextView tvDisagree;

  public ActivityLaunchBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llConsent, @NonNull TextView tvProtocol, @NonNull TextView tvPrivacy, @NonNull Button btAgree, @NonNull TextView tvDisagree) {
    this.rootView = rootView;
    this.llConsent = llConsent;
    this.tvProtocol = tvProtocol;
    this.tvPrivacy = tvPrivacy;
    this.btAgree = btAgree;
    this.tvDisagree = tvDisagree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets it supply the layout params; the add is then
    // done separately, only when asked.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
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
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block holding the id of the first view that was not found.
    missingId: {
      id = R.id.ll_consent;
      LinearLayout llConsent = ViewBindings.findChildViewById(rootView, id);
      if (llConsent == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.bt_agree;
      Button btAgree = ViewBindings.findChildViewById(rootView, id);
      if (btAgree == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLaunchBinding((FrameLayout) rootView, llConsent, tvProtocol, tvPrivacy, btAgree, tvDisagree);
    }
    // The resource name is taken from the id kept when the block was left, so the message names
    // the exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
