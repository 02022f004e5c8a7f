/*
 * Receives the result of a Kuaishou rewarded-video load started by KsRewardLoader. An error, or an
 * empty list in either callback, is reported to the backend and then passed to fail. On success
 * the first ad and a portrait play config are stored on the loader. An interaction listener then
 * turns click, start, close and reward events into backend reports and Mb listener calls, and the
 * last step is onAdCache.
 */
package com.mb.adsdk;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.interfaces.MbRewardListener;
import com.mb.adsdk.networks.request.AdRequest;
import com.mb.adsdk.networks.response.AdResponse;

import java.util.List;
import java.util.Map;

/**
 * All state is final and set once. The loader supplies api and tracker, and receives the loaded
 * ad.
 */
public class KsRewardVideoCallback implements KsLoadManager.RewardVideoAdListener {

    public final KsRewardLoader loader;
    public final AdResponse response;
    public final AdResponse.AdSlots slots;
    public final MbRewardListener rewardListener;
    public final MbInspireListener inspireListener;

    public KsRewardVideoCallback(KsRewardLoader loader, AdResponse response, AdResponse.AdSlots slots, MbRewardListener rewardListener, MbInspireListener inspireListener) {
        this.loader = loader;
        this.response = response;
        this.slots = slots;
        this.rewardListener = rewardListener;
        this.inspireListener = inspireListener;
    }

    @Override
    public void onError(int code, String msg) {
        //广告报错
        AdRequest request = new AdRequest();
        request.setShowId(response.getShowId());//显示检索ID
        request.setCode(String.valueOf(code));
        request.setCodeNo(slots.getCodeNo());
        request.setPlacementId(response.getId());
        request.setAdSlotId(slots.getId());
        request.setMessage(msg);
        loader.tracker.call(loader.api.reportError(request), null);
        // The SDK's error code and message go to the listener unchanged.
        rewardListener.fail(code, msg);
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
        //视频广告加载完成回调
        if (list == null || list.isEmpty()) {
            //广告报错
            AdRequest request = new AdRequest();
            request.setShowId(response.getShowId());//显示检索ID
            request.setCode(String.valueOf(101));
            request.setCodeNo(slots.getCodeNo());
            request.setPlacementId(response.getId());
            request.setAdSlotId(slots.getId());
            request.setMessage("快手无激励视频广告");
            loader.tracker.call(loader.api.reportError(request), null);
            rewardListener.fail(101, "快手无激励视频广告");
            return;
        }
        // Only the first ad is used, which matches adNum(1) in KsRewardLoader.
        loader.rewardVideoAd = list.get(0);
        // The play config is stored on the loader for showing later. showLandscape(false) asks for
        // portrait.
        loader.playConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(false)
                .build();
        loader.rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdClicked() {
                //广告点击回调
                AdRequest request = new AdRequest();
                request.setShowId(response.getShowId());//显示检索ID
                loader.tracker.call(loader.api.reportClick(request), null);
            }

            @Override
            public void onPageDismiss() {
                //视频广告关闭回调
                rewardListener.onClose();
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                //视频播放出错回调
            }

            @Override
            public void onVideoPlayEnd() {
                //视频播放结束回调
            }

            @Override
            public void onVideoPlayStart() {
                //视频开始播放回调
                AdRequest request = new AdRequest();
                request.setShowId(response.getShowId());//显示检索ID
                request.setPlacementId(response.getId());//广告id
                request.setAdSlotId(slots.getId());//库存id
                request.setCodeNo(slots.getCodeNo());
                // Unlike the Anythink loader, the ECPM value is sent as the SDK returns it,
                // without the ×100 scaling.
                request.setEcpm(String.valueOf(loader.rewardVideoAd.getECPM()));
                loader.tracker.call(loader.api.reportCreate(request), null);
                inspireListener.onAdShow();
            }

            @Override
            public void onVideoSkipToEnd(long playDuration) {
                //视频跳到结尾回调

            }

            // Only this no-argument verify grants the reward. The map, step and extra-reward
            // variants below do nothing.
            @Override
            public void onRewardVerify() {
                //激励到达回调
                rewardListener.reward();
            }

            @Override
            public void onRewardVerify(Map<String, Object> map) {

            }

            @Override
            public void onRewardStepVerify(int taskType, int currentTaskStatus) {

            }

            @Override
            public void onExtraRewardVerify(int extraRewardType) {


            }
        });
        // onAdCache is called only after the interaction listener is attached, so events from a
        // show started right away are handled.
        inspireListener.onAdCache();
    }

    /**
     * A non-empty result needs nothing here, because onRewardVideoAdLoad stores and wires the ad.
     */
    @Override
    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
        //广告请求结果回调
        if (list == null || list.isEmpty()) {
            //广告报错
            AdRequest request = new AdRequest();
            request.setShowId(response.getShowId());//显示检索ID
            request.setCode(String.valueOf(101));
            request.setCodeNo(slots.getCodeNo());
            request.setPlacementId(response.getId());
            request.setAdSlotId(slots.getId());
            request.setMessage("快手无激励视频广告");
            loader.tracker.call(loader.api.reportError(request), null);
            rewardListener.fail(101, "快手无激励视频广告");
            return;
        }

    }
}
