/*
 * Wraps the activity_logout layout in a typed holder for its root LinearLayout plus a Button, a
 * CheckBox, a TextView and a WebView. inflate builds the view tree and passes its root to bind,
 * and bind can also be given a tree inflated elsewhere. bind never fills in a holder partly: the
 * holder exists only once all four children are found.
 */
package com.valmedex.hbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmedex.hbao.R;

/**
 * Holds the views of activity_logout, looked up once by id so callers need no findViewById.
 */
public final class ActivityLogoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btLogout;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final TextView tvLoginProtol;

  @NonNull
  public final WebView webView;

  public ActivityLogoutBinding(@NonNull LinearLayout rootView, @NonNull Button btLogout,
      @NonNull CheckBox cbAgreement, @NonNull TextView tvLoginProtol, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btLogout = btLogout;
    this.cbAgreement = cbAgreement;
    this.tvLoginProtol = tvLoginProtol;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_logout, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id in field order. The first one that is absent makes this throw
   * NullPointerException naming it.
   */
  @NonNull
  public static ActivityLogoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: with bt_logout and cb_agreement present but tv_login_protol absent, id is
    // R.id.tv_login_protol when the block is left, so web_view is never searched and the error
    // names tv_login_protol.
    missingId: {
      id = R.id.bt_logout;
      Button btLogout = ViewBindings.findChildViewById(rootView, id);
      if (btLogout == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.tv_login_protol;
      TextView tvLoginProtol = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginProtol == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityLogoutBinding((LinearLayout) rootView, btLogout, cbAgreement,
          tvLoginProtol, webView);
    }
    // getResourceName gives the full package:type/entry name, so for the example above the message
    // shows a name ending in id/tv_login_protol.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
