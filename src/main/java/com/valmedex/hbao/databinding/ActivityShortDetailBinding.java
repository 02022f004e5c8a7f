/*
 * Wraps the activity_short_detail layout in a typed holder whose root is a FrameLayout, holding an
 * ImageView, a TikTokView and a second FrameLayout. Callers get a holder from inflate or bind, and
 * bind refuses to build one unless all three children are found under the root. The fields never
 * change after construction.
 */
package com.valmedex.hbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmedex.hbao.R;
import com.valmedex.hbao.view.TikTokView;

/**
 * Holds the views of activity_short_detail, looked up once by id so callers need no findViewById.
 */
public final class ActivityShortDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivVideoBack;

  @NonNull
  public final TikTokView tikTokView;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * No lookups or checks happen here; bind is what supplies views found under one root.
   */
  public ActivityShortDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivVideoBack,
      @NonNull TikTokView tikTokView, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.ivVideoBack = ivVideoBack;
    this.tikTokView = tikTokView;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the layout root, not parent; attaching,
    // if asked for, follows as a separate step.
    View root = inflater.inflate(R.layout.activity_short_detail, parent, false);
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
  public static ActivityShortDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_video_back;
      ImageView ivVideoBack = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBack == null) {
        break missingId;
      }

      id = R.id.tik_tok_view;
      // The lookup result is cast to TikTokView on assignment, so a view with this id of a
      // different class throws ClassCastException.
      TikTokView tikTokView = ViewBindings.findChildViewById(rootView, id);
      if (tikTokView == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a FrameLayout for this cast
      // to pass.
      return new ActivityShortDetailBinding((FrameLayout) rootView, ivVideoBack, tikTokView,
          videoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
