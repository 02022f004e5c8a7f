/*
 * Loads a Kuaishou splash ad for the slot's code number. A load error is reported to the backend
 * and passed to mbListener.fail. On load, the ad view is built with a SplashCallback that receives
 * this loader. The view then replaces the container's contents, and onAdLoad follows. adResponse
 * and adSlots are kept as fields, and api and tracker are public, so SplashCallback can read them
 * through the loader.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.interfaces.MbSplashListener;
import com.mb.adsdk.networks.request.AdRequest;
import com.mb.adsdk.networks.response.AdResponse;

public class KsSplashLoader {
    public AdResponse.AdSlots adSlots;
    public AdResponse adResponse;
    public AdApi api; //网络接口实例
    public Tracker tracker;//请求执行实例


    public KsSplashLoader(Activity activity, AdResponse adResponse, AdResponse.AdSlots adSlots, String pack,
                          FrameLayout container, MbSplashListener mbSplashListener, MbListener mbListener) {
        // These are stored before the load starts so they are available when SplashCallback later
        // reads them through the loader.
        this.adResponse = adResponse;
        this.adSlots = adSlots;
        api = Injector.getInstance().create(AdApi.class);
        tracker = new Tracker();
        // Unlike the other Kuaishou loaders, no ad count is set on this scene.
        KsScene scene = new KsScene.Builder(Long.parseLong(adSlots.getCodeNo())).build();
        //广告监听
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                //广告报错
                AdRequest request = new AdRequest();
                request.setShowId(adResponse.getShowId());//显示检索ID
                request.setCode(String.valueOf(code));
                request.setCodeNo(adSlots.getCodeNo());
                request.setPlacementId(adResponse.getId());
                request.setAdSlotId(adSlots.getId());
                request.setMessage(msg);
                tracker.call(api.reportError(request), null);
                mbListener.fail(code, msg);
            }

            // The ad count from the request result is ignored. Only load or error decides the
            // outcome.
            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                //获取view
                View view = ksSplashScreenAd.getView(activity, new SplashCallback(KsSplashLoader.this, mbListener, mbSplashListener, ksSplashScreenAd));
                //广告放入容器
                if (container != null) {
                    // Clearing first leaves the splash view as the container's only child.
                    container.removeAllViews();
                    container.addView(view);
                }
                mbSplashListener.onAdLoad();


            }
        });
    }

}
