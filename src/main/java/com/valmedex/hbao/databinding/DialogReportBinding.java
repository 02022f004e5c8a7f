/*
 * Inflates the dialog_report layout and binds two TextViews and a RadioGroup under its
 * LinearLayout root. inflate passes the fresh tree to bind, which looks the views up in field
 * order. Either all lookups succeed and the binding is built, or bind stops at the first missing
 * id with a NullPointerException.
 */
package com.valmedex.hbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmedex.hbao.R;

/**
 * Holds the views of dialog_report, looked up once by id so callers need no findViewById.
 */
public final class DialogReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  /**
   * The only non-TextView child. findChildViewById's generic result is cast to RadioGroup, so a
   * view of another type with this id throws ClassCastException.
   */
  @NonNull
  public final RadioGroup reasonGroup;

  @NonNull
  public final TextView submitButton;

  /**
   * Assigns without checks; bind verifies presence.
   */
  public DialogReportBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton, @NonNull RadioGroup reasonGroup, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.reasonGroup = reasonGroup;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's own view; attaching happens
    // next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in field order; the first one that is absent makes this throw.
   */
  @NonNull
  public static DialogReportBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if submit_button were missing, close_button and reason_group are found, then id
    // is set to R.id.submit_button and the break jumps to the throw.
    missingId: {
      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.reason_group;
      RadioGroup reasonGroup = ViewBindings.findChildViewById(rootView, id);
      if (reasonGroup == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new DialogReportBinding((LinearLayout) rootView, closeButton, reasonGroup, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
