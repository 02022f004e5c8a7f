/*
 * Inflates or wraps R.layout.activity_person and resolves twenty child views into final fields:
 * four ImageViews, nine RelativeLayouts and seven TextViews. The inflate overloads funnel into
 * bind, which looks up each id in a fixed order and calls the constructor only after all twenty
 * are found. As a result, an instance built by bind never holds a null view. Callers reach the
 * layout through getRoot or the public fields, and the instance stores nothing else.
 */
package com.valmedex.hbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmedex.hbao.R;

/**
 * Holds the views of activity_person, looked up once by id so callers need no findViewById.
 */
public final class ActivityPersonBinding implements ViewBinding {
  /**
   * The layout root, typed as LinearLayout. If the inflated root is another type, bind throws
   * ClassCastException before the constructor runs.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Resolved first by bind, so a layout missing several views reports iv_avatar whenever it is
   * among them.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivPhoneArrow;

  @NonNull
  public final ImageView ivWxArrow;

  @NonNull
  public final ImageView ivZfbArrow;

  /**
   * rlExit through rlZfb are all RelativeLayout, so only the id, not the type, tells these fields
   * apart.
   */
  @NonNull
  public final RelativeLayout rlExit;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final RelativeLayout rlPersonal;

  @NonNull
  public final RelativeLayout rlPersonalBirthday;

  @NonNull
  public final RelativeLayout rlPersonalNick;

  @NonNull
  public final RelativeLayout rlPersonalSex;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlWx;

  @NonNull
  public final RelativeLayout rlZfb;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvWx;

  @NonNull
  public final TextView tvZfb;

  /**
   * Takes twenty-one arguments in field order and checks none of them. Runs of same-typed
   * parameters, such as ivPhoneArrow through ivZfbArrow or rlExit through rlZfb, still compile
   * when swapped, so the call in bind must keep this order.
   */
  public ActivityPersonBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivPhoneArrow, @NonNull ImageView ivWxArrow, @NonNull ImageView ivZfbArrow,
      @NonNull RelativeLayout rlExit, @NonNull RelativeLayout rlLogout,
      @NonNull RelativeLayout rlPersonal, @NonNull RelativeLayout rlPersonalBirthday,
      @NonNull RelativeLayout rlPersonalNick, @NonNull RelativeLayout rlPersonalSex,
      @NonNull RelativeLayout rlPhone, @NonNull RelativeLayout rlWx, @NonNull RelativeLayout rlZfb,
      @NonNull TextView tvBirthday, @NonNull TextView tvNickName, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneTitle, @NonNull TextView tvSex, @NonNull TextView tvWx,
      @NonNull TextView tvZfb) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivPhoneArrow = ivPhoneArrow;
    this.ivWxArrow = ivWxArrow;
    this.ivZfbArrow = ivZfbArrow;
    this.rlExit = rlExit;
    this.rlLogout = rlLogout;
    this.rlPersonal = rlPersonal;
    this.rlPersonalBirthday = rlPersonalBirthday;
    this.rlPersonalNick = rlPersonalNick;
    this.rlPersonalSex = rlPersonalSex;
    this.rlPhone = rlPhone;
    this.rlWx = rlWx;
    this.rlZfb = rlZfb;
    this.tvBirthday = tvBirthday;
    this.tvNickName = tvNickName;
    this.tvPhone = tvPhone;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvSex = tvSex;
    this.tvWx = tvWx;
    this.tvZfb = tvZfb;
  }

  /**
   * Returns rootView typed as LinearLayout, narrowing ViewBinding's View return type so callers
   * need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout parameters; the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_person, parent, false);
    // The inflater call never attaches, so this is the only place the root joins parent. It runs
    // before bind, so a bind failure still leaves the root added.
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
  public static ActivityPersonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is reassigned before every lookup and read only after a break. For example, with tv_sex
    // missing, seventeen lookups succeed and the message names tv_sex.
    missingId: {
      id = R.id.iv_avatar;
      // The generic lookup takes its type from the variable, so a view of another class under
      // iv_avatar throws ClassCastException here, not the NullPointerException below.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_phone_arrow;
      ImageView ivPhoneArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneArrow == null) {
        break missingId;
      }

      id = R.id.iv_wx_arrow;
      ImageView ivWxArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivWxArrow == null) {
        break missingId;
      }

      id = R.id.iv_zfb_arrow;
      ImageView ivZfbArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivZfbArrow == null) {
        break missingId;
      }

      // From here the targets are RelativeLayouts, so a layout that uses a different container
      // class under these ids fails at the assignment.
      id = R.id.rl_exit;
      RelativeLayout rlExit = ViewBindings.findChildViewById(rootView, id);
      if (rlExit == null) {
        break missingId;
      }

      id = R.id.rl_logout;
      RelativeLayout rlLogout = ViewBindings.findChildViewById(rootView, id);
      if (rlLogout == null) {
        break missingId;
      }

      id = R.id.rl_personal;
      RelativeLayout rlPersonal = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonal == null) {
        break missingId;
      }

      id = R.id.rl_personal_birthday;
      RelativeLayout rlPersonalBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonalBirthday == null) {
        break missingId;
      }

      id = R.id.rl_personal_nick;
      RelativeLayout rlPersonalNick = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonalNick == null) {
        break missingId;
      }

      id = R.id.rl_personal_sex;
      RelativeLayout rlPersonalSex = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonalSex == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_wx;
      RelativeLayout rlWx = ViewBindings.findChildViewById(rootView, id);
      if (rlWx == null) {
        break missingId;
      }

      id = R.id.rl_zfb;
      RelativeLayout rlZfb = ViewBindings.findChildViewById(rootView, id);
      if (rlZfb == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      id = R.id.tv_zfb;
      TextView tvZfb = ViewBindings.findChildViewById(rootView, id);
      if (tvZfb == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. The argument order here must
      // follow the constructor's parameter list exactly.
      return new ActivityPersonBinding((LinearLayout) rootView, ivAvatar, ivPhoneArrow, ivWxArrow,
          ivZfbArrow, rlExit, rlLogout, rlPersonal, rlPersonalBirthday, rlPersonalNick,
          rlPersonalSex, rlPhone, rlWx, rlZfb, tvBirthday, tvNickName, tvPhone, tvPhoneTitle, tvSex,
          tvWx, tvZfb);
    }
    // getResourceName expands the int id left by the break into its package:type/entry name, which
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is the only signal for a missing view, and no partially filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
