/*
 * Wraps an inflated fragment_task layout, a ScrollView root with twenty-seven required children,
 * and exposes each child as a final field. The two inflate overloads delegate to bind, which walks
 * the ids in alphabetical order and stops at the first absent one with a NullPointerException that
 * names it. Only when every lookup succeeds is the root cast and the constructor called. Some ids,
 * such as ll_ingot, are also used by other layouts in this package; this works because each lookup
 * is scoped to the given root.
 */
package com.valmedex.hbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmedex.hbao.R;
import com.valmedex.hbao.view.NoticeView;

/**
 * Holds the views of fragment_task, looked up once by id so callers need no findViewById.
 */
public final class FragmentTaskBinding implements ViewBinding {
  /**
   * The cast in bind fixes this type, so a layout rooted in another class passes every lookup and
   * then fails with ClassCastException.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final ImageView ivBoxStatus;

  @NonNull
  public final ImageView ivIngot;

  /**
   * Typed as plain View, unlike the five ImageView iv fields, so the element with this id can be
   * of any View class; callers who need ImageView methods must cast it themselves.
   */
  @NonNull
  public final View ivIngotBadge;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final ImageView ivTurntable;

  @NonNull
  public final LinearLayout llCoin;

  @NonNull
  public final LinearLayout llIngot;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final LinearLayout llRed;

  /**
   * Declared as NoticeView, so the element with id notice_view must be that class or a subclass,
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NoticeView noticeView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final TextView tvBean;

  @NonNull
  public final TextView tvBoxTime;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvIngot;

  @NonNull
  public final TextView tvIngotMoney;

  @NonNull
  public final TextView tvIngotNum;

  @NonNull
  public final TextView tvIngotTime;

  @NonNull
  public final TextView tvNoTask;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRedTag;

  @NonNull
  public final TextView tvRedTip;

  @NonNull
  public final TextView tvUserCount;

  /**
   * Twenty-eight parameters in field order, thirteen of them TextViews, so a swapped pair of
   * same-typed arguments still compiles and binds fields to the wrong views.
   */
  public FragmentTaskBinding(@NonNull ScrollView rootView, @NonNull FrameLayout flAd,
      @NonNull ImageView ivBox, @NonNull ImageView ivBoxStatus, @NonNull ImageView ivIngot,
      @NonNull View ivIngotBadge, @NonNull ImageView ivSign, @NonNull ImageView ivTurntable,
      @NonNull LinearLayout llCoin, @NonNull LinearLayout llIngot, @NonNull LinearLayout llNotice,
      @NonNull LinearLayout llRed, @NonNull NoticeView noticeView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvTask, @NonNull TextView tvBean, @NonNull TextView tvBoxTime,
      @NonNull TextView tvCoin, @NonNull TextView tvExplain, @NonNull TextView tvIngot,
      @NonNull TextView tvIngotMoney, @NonNull TextView tvIngotNum, @NonNull TextView tvIngotTime,
      @NonNull TextView tvNoTask, @NonNull TextView tvProgress, @NonNull TextView tvRedTag,
      @NonNull TextView tvRedTip, @NonNull TextView tvUserCount) {
    // These are plain reference assignments: the binding shares the views rather than copying
    // them, so changes made through a field show in the layout hierarchy.
    this.rootView = rootView;
    this.flAd = flAd;
    this.ivBox = ivBox;
    this.ivBoxStatus = ivBoxStatus;
    this.ivIngot = ivIngot;
    this.ivIngotBadge = ivIngotBadge;
    this.ivSign = ivSign;
    this.ivTurntable = ivTurntable;
    this.llCoin = llCoin;
    this.llIngot = llIngot;
    this.llNotice = llNotice;
    this.llRed = llRed;
    this.noticeView = noticeView;
    this.progressBar = progressBar;
    this.rvTask = rvTask;
    this.tvBean = tvBean;
    this.tvBoxTime = tvBoxTime;
    this.tvCoin = tvCoin;
    this.tvExplain = tvExplain;
    this.tvIngot = tvIngot;
    this.tvIngotMoney = tvIngotMoney;
    this.tvIngotNum = tvIngotNum;
    this.tvIngotTime = tvIngotTime;
    this.tvNoTask = tvNoTask;
    this.tvProgress = tvProgress;
    this.tvRedTag = tvRedTag;
    this.tvRedTip = tvRedTip;
    this.tvUserCount = tvUserCount;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers can use scrolling methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Because the parent is null, attachToParent must be false here; the delegate would otherwise
   * call addView on null.
   */
  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_task, parent, false);
    // With a null parent this branch throws NullPointerException, which is why the one-argument
    // overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the same root whether or not it was attached, so its result does not depend on
    // attachToParent.
    return bind(root);
  }

  /**
   * Looks up each id in field order. The first one that is absent makes this throw
   * NullPointerException naming it.
   */
  @NonNull
  public static FragmentTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Any break skips the constructor call and drops to the error lines below, with id left at the
    // value that failed.
    missingId: {
      // fl_ad is checked first, so a layout missing it reports fl_ad even if every other id is
      // also absent.
      id = R.id.fl_ad;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.iv_box;
      ImageView ivBox = ViewBindings.findChildViewById(rootView, id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.iv_box_status;
      ImageView ivBoxStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBoxStatus == null) {
        break missingId;
      }

      id = R.id.iv_ingot;
      ImageView ivIngot = ViewBindings.findChildViewById(rootView, id);
      if (ivIngot == null) {
        break missingId;
      }

      // Fetched as View, so only the presence of this id is checked, not the element's class.
      id = R.id.iv_ingot_badge;
      View ivIngotBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivIngotBadge == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.iv_turntable;
      ImageView ivTurntable = ViewBindings.findChildViewById(rootView, id);
      if (ivTurntable == null) {
        break missingId;
      }

      id = R.id.ll_coin;
      LinearLayout llCoin = ViewBindings.findChildViewById(rootView, id);
      if (llCoin == null) {
        break missingId;
      }

      id = R.id.ll_ingot;
      LinearLayout llIngot = ViewBindings.findChildViewById(rootView, id);
      if (llIngot == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.ll_red;
      LinearLayout llRed = ViewBindings.findChildViewById(rootView, id);
      if (llRed == null) {
        break missingId;
      }

      id = R.id.notice_view;
      NoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_task;
      RecyclerView rvTask = ViewBindings.findChildViewById(rootView, id);
      if (rvTask == null) {
        break missingId;
      }

      id = R.id.tv_bean;
      TextView tvBean = ViewBindings.findChildViewById(rootView, id);
      if (tvBean == null) {
        break missingId;
      }

      id = R.id.tv_box_time;
      TextView tvBoxTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxTime == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_ingot;
      TextView tvIngot = ViewBindings.findChildViewById(rootView, id);
      if (tvIngot == null) {
        break missingId;
      }

      id = R.id.tv_ingot_money;
      TextView tvIngotMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvIngotMoney == null) {
        break missingId;
      }

      id = R.id.tv_ingot_num;
      TextView tvIngotNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIngotNum == null) {
        break missingId;
      }

      id = R.id.tv_ingot_time;
      TextView tvIngotTime = ViewBindings.findChildViewById(rootView, id);
      if (tvIngotTime == null) {
        break missingId;
      }

      id = R.id.tv_no_task;
      TextView tvNoTask = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTask == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_red_tag;
      TextView tvRedTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRedTag == null) {
        break missingId;
      }

      id = R.id.tv_red_tip;
      TextView tvRedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRedTip == null) {
        break missingId;
      }

      id = R.id.tv_user_count;
      TextView tvUserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCount == null) {
        break missingId;
      }

      // The root is cast last, so a missing child is reported before a wrong root type.
      return new FragmentTaskBinding((ScrollView) rootView, flAd, ivBox, ivBoxStatus, ivIngot,
          ivIngotBadge, ivSign, ivTurntable, llCoin, llIngot, llNotice, llRed, noticeView,
          progressBar, rvTask, tvBean, tvBoxTime, tvCoin, tvExplain, tvIngot, tvIngotMoney,
          tvIngotNum, tvIngotTime, tvNoTask, tvProgress, tvRedTag, tvRedTip, tvUserCount);
    }
    // Example: if ll_red is found but notice_view is missing, the walk stops at the twelfth lookup
    // and the message names notice_view; progress_bar and later ids are never checked, even if
    // they are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    // One exception reports one id, so a layout with several missing views needs repeated runs,
    // each exposing the next gap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
