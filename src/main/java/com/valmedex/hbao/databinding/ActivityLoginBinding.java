/*
 * Inflates or wraps R.layout.activity_login and resolves its child views into final fields.
 * inflate(inflater) delegates to the three-argument inflate, which inflates the layout, optionally
 * adds it to the parent and passes the root to bind. bind looks up every child id and calls the
 * constructor only once all of them are found. The layout root must be a LinearLayout, because
 * bind casts it.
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

/**
 * Holds the views of activity_login, looked up once by id so callers need no findViewById.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvLoginPrivate;

  @NonNull
  public final TextView tvLoginProtol;

  /**
   * Stores the references without checks. etPhone and etCode share a type, as do the three
   * TextViews, so swapped arguments still compile and bind the wrong views.
   */
  public ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btLogin,
      @NonNull CheckBox cbAgreement, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull TextView tvCode, @NonNull TextView tvLoginPrivate, @NonNull TextView tvLoginProtol) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.cbAgreement = cbAgreement;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.tvCode = tvCode;
    this.tvLoginPrivate = tvLoginPrivate;
    this.tvLoginProtol = tvLoginProtol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Inflation above always passes false, so the parent only supplies layout parameters, and the
    // view is added here, before binding.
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
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the failing view. For
    // example, if et_code is absent, bt_login and cb_agreement have already passed and the message
    // names et_code.
    missingId: {
      id = R.id.bt_login;
      // The generic lookup takes its type from the variable, so a view of another class under this
      // id throws ClassCastException here rather than the NullPointerException below.
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_login_private;
      TextView tvLoginPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPrivate == null) {
        break missingId;
      }

      id = R.id.tv_login_protol;
      TextView tvLoginProtol = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginProtol == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. A root that is not a LinearLayout
      // throws ClassCastException at this cast.
      return new ActivityLoginBinding((LinearLayout) rootView, btLogin, cbAgreement, etCode,
          etPhone, tvCode, tvLoginPrivate, tvLoginProtol);
    }
    // getResourceName turns the int id into its package:type/entry name, so the exception text
    // carries a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
