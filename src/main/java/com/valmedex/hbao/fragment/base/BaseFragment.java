/*
 * Base for fragments that build their view once and keep it. The first onCreateView calls the
 * subclass hooks in a fixed order: inflate, status bar, views, listeners, then data. Later calls
 * reuse the cached view and skip those hooks. It also owns a single loading dialog that is built
 * lazily, shown and hidden by subclasses, and dismissed in onDestroy.
 */
package com.valmedex.hbao.fragment.base;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.valmedex.hbao.R;

public abstract class BaseFragment extends Fragment {
    /**
     * Holds the view across view re-creations, so the hooks and loadData run only once per
     * instance.
     */
    public View cachedView;
    public ImmersionBar immersionBar;
    public AlertDialog loadingDialog;
    public ImageView loadingImage;
    public View loadingView;
    public View contentView;

    public abstract void loadData();

    public abstract void initView();

    public abstract void initListener();

    public abstract View inflateView(LayoutInflater inflater, ViewGroup container);

    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.colorPrimary).statusBarDarkFont(true, 0.2f).init();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A kept view may still be attached to the old container and must be detached before it is
        // returned again.
        if (cachedView != null) {
            ViewGroup parent = (ViewGroup) cachedView.getParent();
            if (parent != null) {
                parent.removeView(cachedView);
            }
            return cachedView;
        } else {
            if (inflateView(inflater, container) != null) {
                // The kept view comes from the second inflateView call; subclasses store their
                // binding there, so the binding matches the returned view.
                contentView = inflateView(inflater, container);
                cachedView = contentView;
            }

            // Order matters: subclasses read their binding in initView and use the adapter from
            // initView in loadData.
            initImmersionBar();
            initView();
            initListener();
            loadData();
        }
        // This is null if inflateView returned null.
        return contentView;
    }

    public void showLoading() {
        // The dialog and its view are built once and reused by later calls.
        if (loadingDialog == null && getActivity() != null) {
            loadingView = View.inflate(getActivity(), R.layout.progressbar_pop, null);
            loadingDialog = new AlertDialog.Builder(getActivity(), R.style.loadingStyle).create();
            loadingImage = loadingView.findViewById(R.id.iv_loading);
            loadingDialog.getWindow().setGravity(Gravity.CENTER);
            loadingDialog.setCancelable(false);
        }
        // Nothing is shown once the activity is finishing or detached.
        if (loadingDialog != null && getActivity() != null && !getActivity().isFinishing()) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading);
            animation.setInterpolator(new LinearInterpolator());
            loadingImage.startAnimation(animation);
            loadingDialog.show();
            // The custom view is set after show() on each call.
            loadingDialog.setContentView(loadingView);
        }
    }

    public void hideLoading() {
        // Safe to call repeatedly; it does nothing when the dialog is absent or already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingImage.clearAnimation();
            loadingDialog.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the dialog so a later showLoading rebuilds it for the current activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
