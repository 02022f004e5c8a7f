/*
 * Inflates the dialog_self_ad layout and binds a RecyclerView and two TextViews under its
 * LinearLayout root. Both inflate overloads run bind on the new tree, which either returns an
 * instance with every field set or throws naming the first id it does not find.
 */
package com.valmedex.hbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmedex.hbao.R;

/**
 * Holds the views of dialog_self_ad, looked up once by id so callers need no findViewById.
 */
public final class DialogSelfAdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A RecyclerView; the binding stores the reference and configures nothing on it.
   */
  @NonNull
  public final RecyclerView appList;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView titleText;

  /**
   * Takes the views in bind's lookup order and stores them unchecked.
   */
  public DialogSelfAdBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView appList, @NonNull TextView closeButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.appList = appList;
    this.closeButton = closeButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelfAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelfAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing because of false, so it returns the layout root. parent only
    // supplies LayoutParams, and addView below needs it non-null when attaching.
    View root = inflater.inflate(R.layout.dialog_self_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in field order; the first one that is absent makes this throw.
   */
  @NonNull
  public static DialogSelfAdBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: with app_list missing, the very first lookup fails, so id is R.id.app_list and
    // neither of the later ids is searched.
    missingId: {
      id = R.id.app_list;
      RecyclerView appList = ViewBindings.findChildViewById(rootView, id);
      if (appList == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogSelfAdBinding((LinearLayout) rootView, appList, closeButton, titleText);
    }
    // Expands id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
