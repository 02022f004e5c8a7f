/*
 * Inflates or wraps pop_more and keeps its root LinearLayout plus five TextViews as final fields.
 * The inflate overloads create the view tree and pass its root to bind, which looks up each child
 * by id and builds the binding only when all five are present; otherwise it throws a
 * NullPointerException naming the missing one.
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
 * Holds the views of pop_more, looked up once by id so callers need no findViewById.
 */
public final class PopMoreBinding implements ViewBinding {
  /**
   * Root of pop_more; getRoot returns it and bind searches beneath it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final TextView noLikeText;

  @NonNull
  public final TextView reportText;

  @NonNull
  public final TextView shareText;

  public PopMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText, @NonNull TextView copyText, @NonNull TextView noLikeText, @NonNull TextView reportText, @NonNull TextView shareText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.copyText = copyText;
    this.noLikeText = noLikeText;
    this.reportText = reportText;
    this.shareText = shareText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the root are not turned into LayoutParams, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches here; the parent, when given, only supplies LayoutParams, and the
    // attach step is the explicit addView below.
    View root = inflater.inflate(R.layout.pop_more, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in field order; the first one that is absent makes this throw.
   */
  @NonNull
  public static PopMoreBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so it still holds the last id tried after a break.
    int id;
    // Five lookups in field order; the first null breaks out, so with copy_text absent, id holds
    // copy_text and the later three are never searched.
    missingId: {
      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.copy_text;
      TextView copyText = ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.no_like_text;
      TextView noLikeText = ViewBindings.findChildViewById(rootView, id);
      if (noLikeText == null) {
        break missingId;
      }

      id = R.id.report_text;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      id = R.id.share_text;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another view type reaching this point throws
      // ClassCastException.
      return new PopMoreBinding((LinearLayout) rootView, cancelText, copyText, noLikeText, reportText, shareText);
    }
    // Gives the missing id's full resource name, package, type and entry, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
