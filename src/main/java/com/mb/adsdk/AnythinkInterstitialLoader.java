/*
 * Loads one interstitial for the slot's code number. InsertCallback receives this loader, so it
 * can reach api, tracker and atInterstitial. The listener is attached before load() so that no
 * load event fires without a handler.
 */
package com.mb.adsdk;

import android.app.Activity;

import com.anythink.interstitial.api.ATInterstitial;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.response.AdResponse;

public class AnythinkInterstitialLoader {
    public AdApi api; //网络接口实例
    public Tracker tracker;//请求执行实例
    public ATInterstitial atInterstitial;//插屏广告对象

    public AnythinkInterstitialLoader(Activity activity, AdResponse adResponse, AdResponse.AdSlots adSlots,
                                      MbInsertListener mbInsertListener, MbListener mbListener) {
        api = Injector.getInstance().create(AdApi.class);
        tracker = new Tracker();
        // The ad unit is the slot's codeNo. The placement ID from adResponse is only handed on to
        // the callback.
        atInterstitial = new ATInterstitial(activity, adSlots.getCodeNo());
        //广告回调监听
        atInterstitial.setAdListener(new InsertCallback(this, mbInsertListener, adResponse, adSlots, mbListener));

        //广告加载
        atInterstitial.load();
    }

}
