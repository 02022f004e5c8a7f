/*
 * Binds the activity_home_detail layout: under a LinearLayout root it finds eight required views,
 * among them a RecyclerView, a RoundedImageView and a VideoView from the xyz.doikki.videoplayer
 * package, and keeps them as final fields. inflate builds the tree from the layout and bind does
 * the lookups in a fixed order. Binding stops at the first ID that is not found and throws a
 * NullPointerException with that resource name. Views found before the failure are dropped, so
 * bind never returns a partial binding.
 */
package com.valmedex.hbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmedex.hbao.R;
import com.makeramen.roundedimageview.RoundedImageView;

import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityHomeDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDetailAd;

  @NonNull
  public final ImageView ivDetailBack;

  @NonNull
  public final RoundedImageView ivDetailHead;

  @NonNull
  public final RecyclerView recyclerDetail;

  @NonNull
  public final TextView tvDetailName;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvVideoNumber;

  @NonNull
  public final VideoView vvDetail;

  /**
   * Takes views that are already resolved. Callers going through bind get them checked; direct
   * callers must pass non-null views themselves.
   */
  public ActivityHomeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flDetailAd, @NonNull ImageView ivDetailBack,
      @NonNull RoundedImageView ivDetailHead, @NonNull RecyclerView recyclerDetail,
      @NonNull TextView tvDetailName, @NonNull TextView tvDetailTitle,
      @NonNull TextView tvVideoNumber, @NonNull VideoView vvDetail) {
    this.rootView = rootView;
    this.flDetailAd = flDetailAd;
    this.ivDetailBack = ivDetailBack;
    this.ivDetailHead = ivDetailHead;
    this.recyclerDetail = recyclerDetail;
    this.tvDetailName = tvDetailName;
    this.tvDetailTitle = tvDetailTitle;
    this.tvVideoNumber = tvVideoNumber;
    this.vvDetail = vvDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.activity_home_detail, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fl_detail_ad;
      FrameLayout flDetailAd = ViewBindings.findChildViewById(rootView, id);
      if (flDetailAd == null) {
        break missingId;
      }

      id = R.id.iv_detail_back;
      ImageView ivDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailBack == null) {
        break missingId;
      }

      id = R.id.iv_detail_head;
      // The found view is assigned to the library type, so the view under iv_detail_head must be a
      // RoundedImageView for this assignment to hold.
      RoundedImageView ivDetailHead = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailHead == null) {
        break missingId;
      }

      id = R.id.recycler_detail;
      RecyclerView recyclerDetail = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDetail == null) {
        break missingId;
      }

      id = R.id.tv_detail_name;
      TextView tvDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailName == null) {
        break missingId;
      }

      id = R.id.tv_detail_title;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_number;
      TextView tvVideoNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoNumber == null) {
        break missingId;
      }

      id = R.id.vv_detail;
      // Likewise, the view with ID vv_detail must be the xyz.doikki VideoView, not
      // android.widget.VideoView.
      VideoView vvDetail = ViewBindings.findChildViewById(rootView, id);
      if (vvDetail == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, and the root cast requires a
      // LinearLayout.
      return new ActivityHomeDetailBinding((LinearLayout) rootView, flDetailAd, ivDetailBack,
          ivDetailHead, recyclerDetail, tvDetailName, tvDetailTitle, tvVideoNumber, vvDetail);
    }
    // Resolves the failing ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
