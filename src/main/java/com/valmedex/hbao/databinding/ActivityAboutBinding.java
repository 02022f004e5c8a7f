/*
 * Binds the activity_about layout: it inflates the layout or takes an existing root view, looks up
 * six required child views by ID, and keeps them in final fields next to the LinearLayout root.
 * Both inflate overloads end in bind, so every instance built that way has passed the same
 * lookups. A missing view stops binding with a NullPointerException naming its resource, and a
 * root that is not a LinearLayout fails the cast.
 */
package com.valmedex.hbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmedex.hbao.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlAboutPerson;

  @NonNull
  public final RelativeLayout rlAboutPrivate;

  @NonNull
  public final RelativeLayout rlAboutService;

  @NonNull
  public final RelativeLayout rlAboutThird;

  @NonNull
  public final RelativeLayout rlAboutVersion;

  @NonNull
  public final TextView tvAboutVersion;

  /**
   * Stores the views as given; only bind checks that they exist, so direct callers must pass
   * non-null views themselves.
   */
  public ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlAboutPerson, @NonNull RelativeLayout rlAboutPrivate,
      @NonNull RelativeLayout rlAboutService, @NonNull RelativeLayout rlAboutThird,
      @NonNull RelativeLayout rlAboutVersion, @NonNull TextView tvAboutVersion) {
    this.rootView = rootView;
    this.rlAboutPerson = rlAboutPerson;
    this.rlAboutPrivate = rlAboutPrivate;
    this.rlAboutService = rlAboutService;
    this.rlAboutThird = rlAboutThird;
    this.rlAboutVersion = rlAboutVersion;
    this.tvAboutVersion = tvAboutVersion;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rl_about_person;
      // findChildViewById searches only the root's children and their descendants, not the root
      // itself, and yields null when the root is not a ViewGroup.
      RelativeLayout rlAboutPerson = ViewBindings.findChildViewById(rootView, id);
      if (rlAboutPerson == null) {
        break missingId;
      }

      id = R.id.rl_about_private;
      RelativeLayout rlAboutPrivate = ViewBindings.findChildViewById(rootView, id);
      if (rlAboutPrivate == null) {
        break missingId;
      }

      id = R.id.rl_about_service;
      RelativeLayout rlAboutService = ViewBindings.findChildViewById(rootView, id);
      if (rlAboutService == null) {
        break missingId;
      }

      id = R.id.rl_about_third;
      RelativeLayout rlAboutThird = ViewBindings.findChildViewById(rootView, id);
      if (rlAboutThird == null) {
        break missingId;
      }

      id = R.id.rl_about_version;
      RelativeLayout rlAboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlAboutVersion == null) {
        break missingId;
      }

      id = R.id.tv_about_version;
      TextView tvAboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutVersion == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, rlAboutPerson, rlAboutPrivate,
          rlAboutService, rlAboutThird, rlAboutVersion, tvAboutVersion);
    }
    // getResourceName turns the ID into a name of the form package:id/rl_about_version for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
