/*
 * Inflates the dialog_notice layout and binds its four TextView children under a LinearLayout
 * root. Both inflate overloads end in bind, which either returns a fully populated instance or
 * throws on the first id it cannot find.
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
 * Holds the views of dialog_notice, looked up once by id so callers need no findViewById.
 */
public final class DialogNoticeBinding implements ViewBinding {
  /**
   * The inflated root; bind casts it, so a root that is not a LinearLayout throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView sureButton;

  @NonNull
  public final TextView titleText;

  /**
   * Stores all five references unchecked; bind performs the lookups and calls this last.
   */
  public DialogNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton, @NonNull TextView contentText, @NonNull TextView sureButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentText = contentText;
    this.sureButton = sureButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attaching, so the root carries no LayoutParams from a container.
   */
  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and attaches separately so the return value is the layout root even with a
    // parent; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in field order; the first one that is absent makes this throw.
   */
  @NonNull
  public static DialogNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the return, with id left at the id
    // being searched.
    missingId: {
      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.sure_button;
      TextView sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      // Worked case: with only title_text missing, three lookups succeed and id becomes
      // R.id.title_text, which getResourceName turns into its package:type/entry name.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogNoticeBinding((LinearLayout) rootView, closeButton, contentText, sureButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
