/*
 * Starts a Kuaishou interstitial load for the slot's code number and asks for exactly one ad.
 * InterstitialCallback receives this loader, so it can use api and tracker and can fill
 * interstitialAd and playConfig, which this constructor leaves null.
 */
package com.mb.adsdk;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.response.AdResponse;

public class KsInterstitialLoader {
    public KsVideoPlayConfig playConfig;//视频播放配置
    public KsInterstitialAd interstitialAd;//插屏广告
    public AdApi api; //网络接口实例
    public Tracker tracker;//请求执行实例


    public KsInterstitialLoader(AdResponse adResponse, AdResponse.AdSlots adSlots, MbInsertListener mbInsertListener,
                                MbListener mbListener) {
        api = Injector.getInstance().create(AdApi.class);
        tracker = new Tracker();
        // codeNo must be a decimal number. For example, "1234" becomes 1234L, and non-numeric text
        // throws NumberFormatException before any load starts.
        KsScene scene = new KsScene.Builder(Long.parseLong(adSlots.getCodeNo())).adNum(1).build();
        //广告监听
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new InterstitialCallback(this, adResponse, adSlots,
                mbListener, mbInsertListener));
    }
}
