/*
 * Wraps the activity_personalized_push layout in a typed holder for its root LinearLayout, one
 * Switch and three TextViews. Each TextView field comes from its own id, so the three cannot be
 * told apart by type alone. Callers reach the views only after inflate or bind has built the
 * holder, and getRoot returns the same root that bind was given.
 */
package com.valmedex.hbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmedex.hbao.R;

/**
 * Holds the views of activity_personalized_push, looked up once by id so callers need no findViewById.
 */
public final class ActivityPersonalizedPushBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Switch switchPersonalized;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order follows field order; the three TextView arguments share a type, so passing them
   * in the wrong order still compiles.
   */
  public ActivityPersonalizedPushBinding(@NonNull LinearLayout rootView,
      @NonNull Switch switchPersonalized, @NonNull TextView tvContent, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.switchPersonalized = switchPersonalized;
    this.tvContent = tvContent;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalizedPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalizedPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and only added to parent afterwards, so the value returned
    // here is the layout's own root.
    View root = inflater.inflate(R.layout.activity_personalized_push, parent, false);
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
  public static ActivityPersonalizedPushBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.switch_personalized;
      // The result is cast to Switch on assignment; a view with this id of another type throws
      // ClassCastException rather than yielding null.
      Switch switchPersonalized = ViewBindings.findChildViewById(rootView, id);
      if (switchPersonalized == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the LinearLayout cast throws
      // ClassCastException if the root is some other type.
      return new ActivityPersonalizedPushBinding((LinearLayout) rootView, switchPersonalized,
          tvContent, tvTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
