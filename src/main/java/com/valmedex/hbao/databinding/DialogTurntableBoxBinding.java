/*
 * Gives typed access to the views of dialog_turntable_box. inflate creates the tree from the
 * layout resource and passes its root to bind. bind finds seven children by id, stopping at the
 * first missing one, and builds the binding with the root as a LinearLayout. Each inflate path
 * goes through bind, so a returned binding always has all fields non-null.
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

/**
 * Holds the views of dialog_turntable_box, looked up once by id so callers need no findViewById.
 */
public final class DialogTurntableBoxBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView adIcon;

  /**
   * Named as a button but declared a TextView. The layout must use a TextView or subclass for
   * R.id.close_button, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView giveUpText;

  @NonNull
  public final ImageView ingotView;

  /**
   * The receive control is a LinearLayout container, so listeners set by callers go on the whole
   * container rather than a Button.
   */
  @NonNull
  public final LinearLayout receiveButton;

  @NonNull
  public final TextView receiveText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores seven children and the root without checks. bind is the path that guarantees they come
   * from one tree.
   */
  public DialogTurntableBoxBinding(@NonNull LinearLayout rootView, @NonNull ImageView adIcon,
      @NonNull TextView closeButton, @NonNull TextView giveUpText, @NonNull ImageView ingotView,
      @NonNull LinearLayout receiveButton, @NonNull TextView receiveText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.adIcon = adIcon;
    this.closeButton = closeButton;
    this.giveUpText = giveUpText;
    this.ingotView = ingotView;
    this.receiveButton = receiveButton;
    this.receiveText = receiveText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTurntableBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller decides where the root goes and what layout params it
    // gets.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTurntableBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_turntable_box, parent, false);
    // Attaches only on request, after inflating detached. Passing true with a null parent fails
    // here with NullPointerException.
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
  public static DialogTurntableBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is reassigned before every lookup. When a break fires, id equals the id of the first
      // absent view; the earlier ones were found.
      id = R.id.ad_icon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.give_up_text;
      TextView giveUpText = ViewBindings.findChildViewById(rootView, id);
      if (giveUpText == null) {
        break missingId;
      }

      id = R.id.ingot_view;
      ImageView ingotView = ViewBindings.findChildViewById(rootView, id);
      if (ingotView == null) {
        break missingId;
      }

      id = R.id.receive_button;
      LinearLayout receiveButton = ViewBindings.findChildViewById(rootView, id);
      if (receiveButton == null) {
        break missingId;
      }

      id = R.id.receive_text;
      TextView receiveText = ViewBindings.findChildViewById(rootView, id);
      if (receiveText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root cast is checked last and throws
      // ClassCastException when the root is not a LinearLayout.
      return new DialogTurntableBoxBinding((LinearLayout) rootView, adIcon, closeButton, giveUpText,
          ingotView, receiveButton, receiveText, titleText);
    }
    // For example, a missing title_text gives a message ending in the package:id/title_text form
    // returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
