/*
 * Loads a rewarded video and bridges each SDK event to the Mb listeners and to backend reports.
 * Load success calls onAdCache. Load failure sends reportError and then fail(101, …). Play start
 * sends reportCreate and then onAdShow. A click sends reportClick, close calls onClose, and reward
 * calls reward. Before load, a JSON of showId, userId and extras is attached as user_custom_data,
 * which is how the reward side receives this show's context.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.google.gson.Gson;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.interfaces.MbRewardListener;
import com.mb.adsdk.networks.request.AdRequest;
import com.mb.adsdk.networks.request.AdSpireRequest;
import com.mb.adsdk.networks.response.AdResponse;

import java.util.HashMap;
import java.util.Map;

public class AnythinkRewardVideoLoader {
    /**
     * Gson JSON of the AdSpireRequest built below, also sent to the SDK under the user_custom_data
     * key.
     */
    public String extraJson;//透传参数
    public ATRewardVideoAd atRewardVideoAd;//激励广告
    public AdApi api; //网络接口实例
    public Tracker tracker;//请求执行实例

    public AnythinkRewardVideoLoader(Activity activity, AdResponse adResponse, AdResponse.AdSlots adSlots,
                                     String userId, Map<String, String> extraMap, MbInspireListener inspireListener,
                                     MbRewardListener rewardListener) {
        api = Injector.getInstance().create(AdApi.class);
        tracker = new Tracker();
        atRewardVideoAd = new ATRewardVideoAd(activity, adSlots.getCodeNo());
        atRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            //广告加载完成
            @Override
            public void onRewardedVideoAdLoaded() {
                inspireListener.onAdCache();
            }

            //广告加载失败
            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                AdRequest request = new AdRequest();
                request.setShowId(adResponse.getShowId());//显示检索ID
                // The backend gets the SDK's own error code, but the listener below always
                // receives 101 with the SDK's message.
                request.setCode(String.valueOf(adError.getCode()));
                request.setCodeNo(adSlots.getCodeNo());
                request.setPlacementId(adResponse.getId());
                request.setAdSlotId(adSlots.getId());
                request.setMessage(adError.getDesc());
                tracker.call(api.reportError(request), null);
                rewardListener.fail(101, adError.getDesc());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                AdRequest request = new AdRequest();
                request.setShowId(adResponse.getShowId());//显示检索ID
                request.setPlacementId(adResponse.getId());//广告id
                request.setAdSlotId(adSlots.getId());//库存id
                request.setCodeNo(entity.getNetworkPlacementId());
                // eCPM is scaled by 100 before it is sent. For example, getEcpm() 1.5 gives 150.0,
                // which is sent as the string "150.0".
                request.setEcpm(String.valueOf(entity.getEcpm() * 100.0));
                // adnName starts as the numeric network firm ID in text form, for example 46
                // becomes "46".
                request.setAdnName(String.valueOf(entity.getNetworkFirmId()));
                // reqId is set only when the SDK supplies one, so a missing ID leaves the
                // request's default.
                if (entity.getRequestId() != null)
                    request.setReqId(entity.getRequestId());
                // For firm ID 46, the ext-info map overrides codeNo and adnName when it holds the
                // values. The network placement ID first set as codeNo is kept in gmCodeNo
                // instead.
                if (entity.getNetworkFirmId() == 46) {
                    Map<String, Object> extInfoMap = entity.getExtInfoMap();
                    if (extInfoMap.get("network_unit_id") != null)
                        request.setCodeNo(String.valueOf(extInfoMap.get("network_unit_id")));
                    if (extInfoMap.get("network_name") != null)
                        request.setAdnName(String.valueOf(extInfoMap.get("network_name")));
                    request.setGmCodeNo(entity.getNetworkPlacementId());
                }
                tracker.call(api.reportCreate(request), null);
                inspireListener.onAdShow();
            }

            // Play end sends no report. Completion is signalled only through onReward.
            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

            }

            // A play failure reports nothing and does not call any listener.
            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {

            }

            //广告点击
            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                // The click report carries only showId.
                AdRequest request = new AdRequest();
                request.setShowId(adResponse.getShowId());//显示检索ID
                tracker.call(api.reportClick(request), null);
            }

            //广告关闭
            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                rewardListener.onClose();
            }

            //视频播放完成，发放奖励
            @Override
            public void onReward(ATAdInfo entity) {
                //播放视频后的奖励信息
                rewardListener.reward();

            }

        });
        final Map<String, Object> localMap = new HashMap();
        // user_id is added only for a non-empty userId. The JSON below still receives userId in
        // every case.
        if (!TextUtils.isEmpty(userId))
            localMap.put("user_id", userId);
        AdSpireRequest request = new AdSpireRequest();
        request.setShowId(adResponse.getShowId());
        request.setUserId(userId);
        // Extras are copied only when a map is given. Otherwise the request keeps its default
        // extra.
        if (extraMap != null)
            request.setExtra(extraMap);
        extraJson = new Gson().toJson(request);
        localMap.put("user_custom_data", extraJson);
        // Local extras must be set before load() so that the load request carries them.
        atRewardVideoAd.setLocalExtra(localMap);
        atRewardVideoAd.load();
    }
}
