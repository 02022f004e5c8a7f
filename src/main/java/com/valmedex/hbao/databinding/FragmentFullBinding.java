/*
 * Binds fragment_full, a FrameLayout-rooted layout holding a progress area, a circular progress
 * view, two Lottie animation views and an image. Both inflate overloads build the tree and pass it
 * to bind. bind resolves five children by id and stops at the first missing one. The constructor
 * stores them with the root for the fragment to drive animations and progress through typed
 * fields.
 */
package com.valmedex.hbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmedex.hbao.R;
import com.airbnb.lottie.LottieAnimationView;
import com.valmedex.hbao.view.CircleProgressView;

/**
 * Holds the views of fragment_full, looked up once by id so callers need no findViewById.
 */
public final class FragmentFullBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to FrameLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Field name differs from its id: bind looks this view up by R.id.rl_progress, not by a
   * progress_layout id.
   */
  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final CircleProgressView progressView;

  /**
   * Lottie animation views do not play on their own through the binding; callers start and stop
   * them via the fields.
   */
  @NonNull
  public final LottieAnimationView redbagAnimation;

  @NonNull
  public final LottieAnimationView roundAnimation;

  @NonNull
  public final ImageView roundImage;

  /**
   * Six references in bind's order. The two LottieAnimationView parameters share a type, so
   * swapping them compiles unnoticed.
   */
  public FragmentFullBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout progressLayout,
      @NonNull CircleProgressView progressView, @NonNull LottieAnimationView redbagAnimation,
      @NonNull LottieAnimationView roundAnimation, @NonNull ImageView roundImage) {
    this.rootView = rootView;
    this.progressLayout = progressLayout;
    this.progressView = progressView;
    this.redbagAnimation = redbagAnimation;
    this.roundAnimation = roundAnimation;
    this.roundImage = roundImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false give a detached root, suited to a fragment returning it from view
    // creation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_full, parent, false);
    // Attaching happens only here, after inflation without a parent attachment. A true flag needs
    // a non-null parent.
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
  public static FragmentFullBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // First lookup uses rl_progress. If it is absent, id is still R.id.rl_progress when the
      // block is left, and the message names that id.
      id = R.id.rl_progress;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_view;
      CircleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.redbag_animation;
      LottieAnimationView redbagAnimation = ViewBindings.findChildViewById(rootView, id);
      if (redbagAnimation == null) {
        break missingId;
      }

      id = R.id.round_animation;
      LottieAnimationView roundAnimation = ViewBindings.findChildViewById(rootView, id);
      if (roundAnimation == null) {
        break missingId;
      }

      id = R.id.round_image;
      ImageView roundImage = ViewBindings.findChildViewById(rootView, id);
      if (roundImage == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the FrameLayout cast is the last check made.
      return new FragmentFullBinding((FrameLayout) rootView, progressLayout, progressView,
          redbagAnimation, roundAnimation, roundImage);
    }
    // Converts the failing id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
