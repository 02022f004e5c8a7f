/*
 * Base for the app's screens: onCreate sets the subclass's content view, turns on vector drawable
 * support, locks portrait, styles the status bar through ImmersionBar, then calls initUI and
 * initViewListener in that order. setBaseTopTitle and setNoData reveal shared header and
 * empty-state views that must exist in the subclass layout, and their clicks go to the activity's
 * own onClick. The loading dialog is built on the first showLoadingDialog call, reused on later
 * calls, hidden by dismissLoadingDialog and released in onDestroy.
 */
package com.valmedex.hbao.activities.base;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.gyf.immersionbar.ImmersionBar;
import com.valmedex.hbao.R;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener  {

    /**
     * Assigned by initImmersionBar and reused by setBaseTopTitle to register the header as the
     * title bar.
     */
    public ImmersionBar immersionBar;
    /**
     * The title views stay null until setBaseTopTitle shows the matching element.
     */
    public ImageView titleRight;
    public TextView titleMiddle;
    public TextView titleRight_text;
    /**
     * Created on the first showLoadingDialog call and kept for reuse; onDestroy dismisses it and
     * sets it back to null.
     */
    public AlertDialog loadingDialog;
    public ImageView ivLoading;
    public View viewLoading;

    /**
     * May return null, in which case onCreate sets no content view and the subclass must set one
     * itself.
     */
    @Nullable
    public abstract View getContentViewId();


    //初始化数据
    public abstract void initUI();

    //点击事件
    public abstract void initViewListener();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The method is called twice here, and the view from the second call is the one installed.
        if (getContentViewId() != null){
            setContentView(getContentViewId());
        }

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Runs before initUI, so immersionBar is ready when a subclass calls setBaseTopTitle from
        // initUI.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }


        initUI();
        initViewListener();
    }


    /**
     * Subclasses can return false to skip status bar styling, in which case immersionBar stays
     * null.
     */
    public boolean isImmersionBarEnabled() {
        return true;
    }


    public void initImmersionBar() {
        //设置共同沉浸式样式
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * 设置头部相关信息，头部title颜色与业务背景色强相关
     *
     * @param isBlack          是否是深色背景
     * @param leftVisibility  左侧返回箭头是否显示
     * @param titleMiddleRes  中间标题资源id
     * @param titleRightRes   右侧按钮资源id
     * @param rightVisibility 右侧按钮按钮是否可见
     */
    public void setBaseTopTitle(boolean isBlack, int leftVisibility, int titleMiddleRes, int titleRightRes,
                                int rightVisibility) {
        // Requires ll_baseTopTitle in the current layout, because every header child below is
        // looked up inside it.
        View topTitleLayout = findViewById(R.id.ll_baseTopTitle);
        topTitleLayout.setVisibility(View.VISIBLE);
        // Needs the immersionBar set by initImmersionBar; registering the header as title bar lets
        // ImmersionBar pad it for the status bar.
        immersionBar.titleBar(R.id.ll_baseTopTitle).init();
        // Only VISIBLE shows an arrow: with isBlack true the white arrow is used, otherwise the
        // black one.
        if (leftVisibility == View.VISIBLE) {
            if (isBlack) {
                ImageView moduleBaseTopTitleLeftWhite = topTitleLayout.findViewById(R.id.iv_backWhiteBase);
                moduleBaseTopTitleLeftWhite.setVisibility(leftVisibility);
                moduleBaseTopTitleLeftWhite.setOnClickListener(this);
            } else {
                ImageView moduleBaseTopTitleLeftBlack = topTitleLayout.findViewById(R.id.iv_backBlackBase);
                moduleBaseTopTitleLeftBlack.setVisibility(leftVisibility);
                moduleBaseTopTitleLeftBlack.setOnClickListener(this);
            }
        }
        if (rightVisibility == View.VISIBLE) {
            titleRight = topTitleLayout.findViewById(R.id.iv_baseTopTitleRight);
            titleRight.setVisibility(rightVisibility);
            titleRight.setOnClickListener(this);
        }
        // A resource id of 0 means no text, and the view keeps whatever state the layout gave it.
        if (titleMiddleRes != 0) {
            titleMiddle = topTitleLayout.findViewById(R.id.tv_baseTopTitleMiddle);
            titleMiddle.setVisibility(View.VISIBLE);
            titleMiddle.setText(titleMiddleRes);
        }
        if (titleRightRes != 0) {
            titleRight_text = topTitleLayout.findViewById(R.id.tv_baseTopTitleRight);
            titleRight_text.setVisibility(View.VISIBLE);
            titleRight_text.setOnClickListener(this);
            titleRight_text.setText(titleRightRes);
        }
    }

    /**
     * Expects rl_notdata and bt_reload in the layout; the reload button reports to onClick even
     * when the empty view is hidden.
     */
    public void setNoData(Boolean show) {
        View nodata = findViewById(R.id.rl_notdata);
        View reload = findViewById(R.id.bt_reload);
        reload.setOnClickListener(this);
        if (show) {
            nodata.setVisibility(View.VISIBLE);
        } else {
            nodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

    }

    /**
     * 显示加载动画
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            viewLoading = View.inflate(this, R.layout.progressbar_pop, null);
            loadingDialog = new AlertDialog.Builder(this, R.style.loadingStyle).create();
            ivLoading = viewLoading.findViewById(R.id.iv_loading);
            loadingDialog.getWindow().setGravity(Gravity.CENTER);
            loadingDialog.setCancelable(false);
        }
        // The isFinishing check keeps the dialog from being shown on an activity that is closing.
        if (loadingDialog != null && !isFinishing()) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.loading);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            ivLoading.startAnimation(animation);  //开始动画
            loadingDialog.show();
            // Set after show(), which builds the dialog's default layout first, so this view then
            // replaces it.
            loadingDialog.setContentView(viewLoading);

        }
    }

    /**
     * 隐藏加载动画
     */
    public void dismissLoadingDialog() {
        // cancel() still closes the dialog although it is not cancelable, because that flag only
        // blocks the back key and outside touches; the instance is kept for the next show.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            ivLoading.clearAnimation();
            loadingDialog.cancel();
        }
    }

}
