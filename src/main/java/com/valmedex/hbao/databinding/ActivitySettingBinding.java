/*
 * Inflates or wraps the activity_setting layout and keeps its root and nine child views in final
 * fields: eight clickable rows and text laid out as RelativeLayouts, one TextView and the exit
 * Button. The inflate overloads build the tree and pass its root to bind, which does all lookups
 * and is the only shown path that checks each view exists before the constructor runs. The binding
 * holds its views for as long as the caller keeps it; inflating the layout again needs a new
 * binding.
 */
package com.valmedex.hbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmedex.hbao.R;

/**
 * Holds the views of activity_setting, looked up once by id so callers need no findViewById.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlSettingPersonalized;

  @NonNull
  public final RelativeLayout rlSettingAd;

  @NonNull
  public final RelativeLayout rlSettingAdolescent;

  /**
   * The only TextView among the stored views; the constructor takes it fourth, right after
   * rlSettingAdolescent, in the same order bind looks them up.
   */
  @NonNull
  public final TextView tvSettingAdolescent;

  @NonNull
  public final RelativeLayout rlSettingService;

  @NonNull
  public final RelativeLayout rlSettingPrivacy;

  @NonNull
  public final RelativeLayout rlSettingAbout;

  @NonNull
  public final RelativeLayout rlSettingLogout;

  @NonNull
  public final Button btExit;

  /**
   * Stores the views as given, with no lookups or null checks of its own, so calling it directly
   * skips the checks that bind makes.
   */
  public ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlSettingPersonalized, @NonNull RelativeLayout rlSettingAd, @NonNull RelativeLayout rlSettingAdolescent, @NonNull TextView tvSettingAdolescent, @NonNull RelativeLayout rlSettingService, @NonNull RelativeLayout rlSettingPrivacy, @NonNull RelativeLayout rlSettingAbout, @NonNull RelativeLayout rlSettingLogout, @NonNull Button btExit) {
    this.rootView = rootView;
    this.rlSettingPersonalized = rlSettingPersonalized;
    this.rlSettingAd = rlSettingAd;
    this.rlSettingAdolescent = rlSettingAdolescent;
    this.tvSettingAdolescent = tvSettingAdolescent;
    this.rlSettingService = rlSettingService;
    this.rlSettingPrivacy = rlSettingPrivacy;
    this.rlSettingAbout = rlSettingAbout;
    this.rlSettingLogout = rlSettingLogout;
    this.btExit = btExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives root layout params from parent without adding
    // it; addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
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
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      // Only the first missing view is reported: if rl_setting_ad and bt_exit are both absent, the
      // exception names rl_setting_ad and the seven lookups after it never run.
      id = R.id.rl_setting_personalized;
      RelativeLayout rlSettingPersonalized = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingPersonalized == null) {
        break missingId;
      }

      id = R.id.rl_setting_ad;
      RelativeLayout rlSettingAd = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingAd == null) {
        break missingId;
      }

      id = R.id.rl_setting_adolescent;
      RelativeLayout rlSettingAdolescent = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingAdolescent == null) {
        break missingId;
      }

      id = R.id.tv_setting_adolescent;
      TextView tvSettingAdolescent = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingAdolescent == null) {
        break missingId;
      }

      id = R.id.rl_setting_service;
      RelativeLayout rlSettingService = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingService == null) {
        break missingId;
      }

      id = R.id.rl_setting_privacy;
      RelativeLayout rlSettingPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingPrivacy == null) {
        break missingId;
      }

      id = R.id.rl_setting_about;
      RelativeLayout rlSettingAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingAbout == null) {
        break missingId;
      }

      id = R.id.rl_setting_logout;
      RelativeLayout rlSettingLogout = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingLogout == null) {
        break missingId;
      }

      id = R.id.bt_exit;
      Button btExit = ViewBindings.findChildViewById(rootView, id);
      if (btExit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all nine
      // child views were found.
      return new ActivitySettingBinding((LinearLayout) rootView, rlSettingPersonalized, rlSettingAd, rlSettingAdolescent, tvSettingAdolescent, rlSettingService, rlSettingPrivacy, rlSettingAbout, rlSettingLogout, btExit);
    }
    // getResourceName turns the numeric id into its package:type/entry name; an id the resources
    // cannot resolve throws Resources.NotFoundException here instead of the NullPointerException
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
