/*
 * Inflates or wraps pop_date_picker and holds its root LinearLayout, three TextViews and a
 * DatePicker. Each inflate overload hands the new root to bind, which checks all four children
 * before building the binding, so no field of a returned instance is null.
 */
package com.valmedex.hbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmedex.hbao.R;

/**
 * Holds the views of pop_date_picker, looked up once by id so callers need no findViewById.
 */
public final class PopDatePickerBinding implements ViewBinding {
  /**
   * The layout's root, which getRoot returns and under which bind searches for the children.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView titleText;

  public PopDatePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText, @NonNull TextView confirmText, @NonNull DatePicker datePicker, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.datePicker = datePicker;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a container and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is left to the addView below, so root
    // is always the inflated layout root.
    View root = inflater.inflate(R.layout.pop_date_picker, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in field order; the first one that is absent makes this throw.
   */
  @NonNull
  public static PopDatePickerBinding bind(@NonNull View rootView) {
    // Kept outside the block so the message after it can name whichever id was being looked up
    // when a break happened.
    int id;
    // A break from any of the four checks skips the return and lands on the throw, with id set to
    // that check's id.
    missingId: {
      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.date_picker;
      // The DatePicker is found the same way as the TextViews; the result's type comes from the
      // variable it is assigned to.
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root; a view of another type passed to bind fails here
      // with ClassCastException.
      return new PopDatePickerBinding((LinearLayout) rootView, cancelText, confirmText, datePicker, titleText);
    }
    // The resource name, such as the one for date_picker, makes the exception text readable
    // instead of showing a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
