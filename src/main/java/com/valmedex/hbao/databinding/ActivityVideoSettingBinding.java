/*
 * Inflates or wraps the activity_video_setting layout and keeps its root and six child views in
 * final fields: a publish button, an agree checkbox, a title field, two text views and a video
 * player view. The inflate overloads build the tree and pass its root to bind, which finds the six
 * views in field order and constructs the binding only when every one exists. The binding sets no
 * listeners or text; it only hands the views to its caller.
 */
package com.valmedex.hbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmedex.hbao.R;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Holds the views of activity_video_setting, looked up once by id so callers need no findViewById.
 */
public final class ActivityVideoSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btPublish;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvVideoProtol;

  /**
   * A VideoView from xyz.doikki.videoplayer.player, per the import, not android.widget.VideoView,
   * so its API is that library's.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * Stores the views as given; bind is the shown path that checks each one is non-null before
   * calling this.
   */
  public ActivityVideoSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btPublish,
      @NonNull CheckBox cbAgree, @NonNull EditText etTitle, @NonNull TextView tvCount,
      @NonNull TextView tvVideoProtol, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btPublish = btPublish;
    this.cbAgree = cbAgree;
    this.etTitle = etTitle;
    this.tvCount = tvCount;
    this.tvVideoProtol = tvVideoProtol;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_video_setting, parent, false);
    // Adding root here rather than inflating with attachToRoot true keeps root as the inflated
    // layout, since the inflater would otherwise return the parent and the cast in bind would see
    // the wrong view.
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
  public static ActivityVideoSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // With six lookups, a layout lacking only video_view passes the first five and breaks on the
      // sixth, so the message names video_view.
      id = R.id.bt_publish;
      Button btPublish = ViewBindings.findChildViewById(rootView, id);
      if (btPublish == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_video_protol;
      TextView tvVideoProtol = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoProtol == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all six
      // child views were found.
      return new ActivityVideoSettingBinding((LinearLayout) rootView, btPublish, cbAgree, etTitle,
          tvCount, tvVideoProtol, videoView);
    }
    // getResourceName gives the package:type/entry name of id; an id the resources cannot resolve
    // throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
