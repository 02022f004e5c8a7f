/*
 * Binds dialog_withdraw_ingot, a LinearLayout-rooted layout with seven required children, one of
 * them the app's own IngotProgressBar. inflate creates the tree and hands it to bind. bind walks
 * the ids in field order and throws on the first one absent. On success, the constructor stores
 * every reference so the caller can fill in counts, progress and shortfall text through typed
 * fields.
 */
package com.valmedex.hbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmedex.hbao.R;
import com.valmedex.hbao.view.IngotProgressBar;

/**
 * Holds the views of dialog_withdraw_ingot, looked up once by id so callers need no findViewById.
 */
public final class DialogWithdrawIngotBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  /**
   * LinearLayout bound from R.id.earn_button. It groups earnIcon and earnText only if the layout
   * nests them there; the binding does not check nesting.
   */
  @NonNull
  public final LinearLayout earnButton;

  @NonNull
  public final ImageView earnIcon;

  @NonNull
  public final TextView earnText;

  @NonNull
  public final TextView ingotCountText;

  /**
   * Custom view class from the app's view package. The layout tag for R.id.ingot_progress must be
   * that class or a subclass, or the typed assignment in bind fails.
   */
  @NonNull
  public final IngotProgressBar ingotProgress;

  @NonNull
  public final TextView shortfallText;

  /**
   * Plain reference holder with seven children in bind's order; no lookup or validation happens
   * here.
   */
  public DialogWithdrawIngotBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton,
      @NonNull LinearLayout earnButton, @NonNull ImageView earnIcon, @NonNull TextView earnText,
      @NonNull TextView ingotCountText, @NonNull IngotProgressBar ingotProgress,
      @NonNull TextView shortfallText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.earnButton = earnButton;
    this.earnIcon = earnIcon;
    this.earnText = earnText;
    this.ingotCountText = ingotCountText;
    this.ingotProgress = ingotProgress;
    this.shortfallText = shortfallText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawIngotBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawIngotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_withdraw_ingot, parent, false);
    // Inflating detached and then calling addView means the parent is touched only when the flag
    // is true. That call needs a non-null parent.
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
  public static DialogWithdrawIngotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run close_button, earn_button, earn_icon, earn_text, ingot_count_text,
      // ingot_progress, shortfall_text. A break leaves id on the first of these not found.
      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.earn_button;
      LinearLayout earnButton = ViewBindings.findChildViewById(rootView, id);
      if (earnButton == null) {
        break missingId;
      }

      id = R.id.earn_icon;
      ImageView earnIcon = ViewBindings.findChildViewById(rootView, id);
      if (earnIcon == null) {
        break missingId;
      }

      id = R.id.earn_text;
      TextView earnText = ViewBindings.findChildViewById(rootView, id);
      if (earnText == null) {
        break missingId;
      }

      id = R.id.ingot_count_text;
      TextView ingotCountText = ViewBindings.findChildViewById(rootView, id);
      if (ingotCountText == null) {
        break missingId;
      }

      id = R.id.ingot_progress;
      IngotProgressBar ingotProgress = ViewBindings.findChildViewById(rootView, id);
      if (ingotProgress == null) {
        break missingId;
      }

      id = R.id.shortfall_text;
      TextView shortfallText = ViewBindings.findChildViewById(rootView, id);
      if (shortfallText == null) {
        break missingId;
      }

      // Reached only when all seven views exist. The LinearLayout cast of the root is the final
      // check and fails with ClassCastException.
      return new DialogWithdrawIngotBinding((LinearLayout) rootView, closeButton, earnButton,
          earnIcon, earnText, ingotCountText, ingotProgress, shortfallText);
    }
    // Maps the failing id to its resource name so the thrown message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
