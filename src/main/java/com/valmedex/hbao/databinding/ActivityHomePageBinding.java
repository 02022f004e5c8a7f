/*
 * Holds a LinearLayout root for ViewBinding; the public, non-final field stays null until
 * assigned, and getRoot returns it.
 */
package com.valmedex.hbao.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityHomePageBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
