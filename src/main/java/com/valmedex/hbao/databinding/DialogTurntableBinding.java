/*
 * Binds the dialog_turntable layout, whose root is a RelativeLayout, to thirteen typed child
 * references. Either inflate overload creates the tree from the layout resource and passes it to
 * bind. bind looks up each child by id in declaration order and fails on the first one missing.
 * The constructor then stores the children with the root. Consumers then work through the fields,
 * for example filling rvOptions or placing content into adContainer, and show getRoot as the
 * dialog body.
 */
package com.valmedex.hbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmedex.hbao.R;

/**
 * Holds the views of dialog_turntable, looked up once by id so callers need no findViewById.
 */
public final class DialogTurntableBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to RelativeLayout, so the layout's outermost tag
   * must be RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * FrameLayout looked up by R.id.ad_container. The binding only holds it, and anything shown
   * inside must be added by the caller.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTurntable;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout receiveLayout;

  /**
   * A RecyclerView shows nothing until the caller sets a layout manager and an adapter; the
   * binding only finds it.
   */
  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvRule;

  /**
   * Fourteen parameters in the same order bind passes them. Several share a type (four ImageViews,
   * four LinearLayouts, three TextViews), so a misordered call still compiles but mixes up views.
   */
  public DialogTurntableBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout countLayout,
      @NonNull ImageView ivClose, @NonNull ImageView ivIcon, @NonNull ImageView ivTurntable,
      @NonNull ImageView ivVideo, @NonNull LinearLayout receiveLayout,
      @NonNull RecyclerView rvOptions, @NonNull LinearLayout tipLayout, @NonNull TextView tvCount,
      @NonNull TextView tvReceive, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.contentLayout = contentLayout;
    this.countLayout = countLayout;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.ivTurntable = ivTurntable;
    this.ivVideo = ivVideo;
    this.receiveLayout = receiveLayout;
    this.rvOptions = rvOptions;
    this.tipLayout = tipLayout;
    this.tvCount = tvCount;
    this.tvReceive = tvReceive;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTurntableBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives an unattached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTurntableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_turntable, parent, false);
    // Because inflation never attaches, the root is added to parent only here. A true flag with a
    // null parent throws NullPointerException at this call.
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
  public static DialogTurntableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labelled block exits through break on the first null lookup. Normal completion happens
    // only through the return at its end, so code after the block runs only on failure.
    missingId: {
      // Thirteen lookups follow in field order. For instance, if every view through iv_video
      // exists but receive_layout does not, id holds R.id.receive_layout when control leaves the
      // block.
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.count_layout;
      LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_turntable;
      ImageView ivTurntable = ViewBindings.findChildViewById(rootView, id);
      if (ivTurntable == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.receive_layout;
      LinearLayout receiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiveLayout == null) {
        break missingId;
      }

      id = R.id.rv_options;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      LinearLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeeded. The RelativeLayout cast is the last check
      // and throws ClassCastException on a different root type.
      return new DialogTurntableBinding((RelativeLayout) rootView, adContainer, contentLayout,
          countLayout, ivClose, ivIcon, ivTurntable, ivVideo, receiveLayout, rvOptions, tipLayout,
          tvCount, tvReceive, tvRule);
    }
    // Turns the stored id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
