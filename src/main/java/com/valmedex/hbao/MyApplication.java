/*
 * Application class that installs MultiDex and keeps a static reference to itself. If the user has
 * already agreed, it counts started activities to spot a return from the background. When the
 * count rises from 0 more than 30 seconds after it last fell to 0, it opens SplashActivity over
 * the starting activity, except for two activity names. initSdks is a separate entry point: it
 * starts push setup on a worker thread in the main process and registers the WXAPI client. The
 * static block sets SmartRefreshLayout's default header and footer when the class loads.
 */
package com.valmedex.hbao;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.valmedex.hbao.activities.SplashActivity;
import com.valmedex.hbao.utils.PushHelper;
import com.valmedex.hbao.utils.SpfUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.utils.UMUtils;

import java.util.Date;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import unnamed.Defaults;
import unnamed.PrefKeys;

public class MyApplication extends MultiDexApplication {

    /**
     * Set in onCreate; getAppInstance returns it and is null before then.
     */
    public static MyApplication instance;
    public static IWXAPI wxApi;
    public static Boolean isPrivacyAgreed = false;
    public static Boolean isNetworkReady = false;
    public static Boolean isPushRegistered = false;
    public static boolean logEnabled = true;

    /**
     * Set each time any activity starts.
     */
    public long startTime; //当前opent的时间（毫秒数）
    /**
     * Activities currently started: it goes up in onActivityStarted and down in onActivityStopped,
     * so 0 means none are visible.
     */
    public int activityCount = 0;
    /**
     * Set only when the started count drops to 0. It is 0 before the first stop, so the very first
     * start also passes the 30-second test.
     */
    public long stopTime; //当前的close的时间（毫秒数）

    public static MyApplication getAppInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, in attachBaseContext, makes the secondary dex files available before
        // onCreate runs.
        MultiDex.install(this);
    }

    /**
     * 初始化推送和微信SDK
     */
    public void initSdks() {
        // Push setup runs only in the main process, and on a new thread so the caller is not
        // blocked.
        if (UMUtils.isMainProgress(this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PushHelper.initSdk(getApplicationContext());
                }
            }).start();
        }
        // The client is kept in the static wxApi field for other code, after the app ID is
        // registered.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), Defaults.WX_APP_ID, true);
        wxApi.registerApp(Defaults.WX_APP_ID);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getAppInstance returns null until this line has run.
        instance = this;
        // The preference is read once. If agreement is given later in the same process, the
        // callbacks below are not registered until the next launch.
        final boolean agreed = SpfUtils.getBoolean2(PrefKeys.AGREED, false);
        if (agreed) {
            //注册回调监听
            registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                    //这里主要是通过时间差来判断是从前台切换到后台还是从后台切换到前台
                    startTime = new Date().getTime();
                    // Integer division means the gap must reach a full 31 seconds. For example, a
                    // stop at 100000 ms and a start at 130999 ms gives 30, which does not trigger;
                    // a start at 131000 ms gives 31, which does.
                    if (activityCount == 0 && agreed && (startTime - stopTime) / 1000 > 30) {
                        // Activities whose local class name contains either string are not sent
                        // back to the splash screen.
                        if (!activity.getLocalClassName().contains("WXEntryActivity") && !activity.getLocalClassName().contains("activities.FlashActivity")) {
                            //在后台时间大于30秒
                            activity.startActivity(new Intent(MyApplication.getAppInstance(), SplashActivity.class));
                        }
                    }
                    activityCount++;
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                    // Reaching 0 here means the app has no started activity, so this time marks
                    // the move to the background.
                    activityCount--;
                    if (activityCount == 0) {
                        stopTime = new Date().getTime();
                    }
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                }
            });

        }
    }

    /**
     * 全局经典样式设置
     */
    static {
        // The static initializer runs when the class loads, so these defaults are set before any
        // refresh layout asks for a header or footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Each layout that gets a default header also has its primary colours set to
                // colorPrimary and white.
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }
}
