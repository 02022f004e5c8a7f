/*
 * Starts a Kuaishou rewarded-video load for one ad on the slot's code number.
 * KsRewardVideoCallback receives this loader and handles the result. The reward callback extra
 * data carries thirdUserId when a user ID is given, and always carries extraData, a JSON of showId
 * and the caller's extras. Unlike the Anythink loader, userId is not put into that JSON.
 */
package com.mb.adsdk;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.interfaces.MbRewardListener;
import com.mb.adsdk.networks.request.AdSpireRequest;
import com.mb.adsdk.networks.response.AdResponse;

import java.util.HashMap;
import java.util.Map;

public class KsRewardLoader {
    public KsVideoPlayConfig playConfig;//视频播放配置
    public KsRewardVideoAd rewardVideoAd;//激励广告
    public AdApi api; //网络接口实例
    public Tracker tracker;//请求执行实例

    /**
     * extras is a raw Map and is handed to setExtra without type checks.
     */
    public KsRewardLoader(AdResponse adResponse, AdResponse.AdSlots adSlots, String userId, Map extras, MbInspireListener inspireListener, MbRewardListener rewardListener) {
        api = Injector.getInstance().create(AdApi.class);
        tracker = new Tracker();
        KsScene.Builder scene = new KsScene.Builder(Long.parseLong(adSlots.getCodeNo())).adNum(1);
        HashMap<String, String> map = new HashMap<>();
        // thirdUserId is sent only for a non-empty userId.
        if (!TextUtils.isEmpty(userId))
            map.put("thirdUserId", userId);
        AdSpireRequest request = new AdSpireRequest();
        request.setShowId(adResponse.getShowId());
        if (extras != null)
            request.setExtra(extras);
        map.put("extraData", new Gson().toJson(request));
        // The extra data must be attached before scene.build() below, because the built scene is
        // what the load uses.
        scene.rewardCallbackExtraData(map);
        //广告监听
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene.build(), new KsRewardVideoCallback(this, adResponse, adSlots,
                rewardListener, inspireListener));

    }

}
