package com.mb.adsdk.tools;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mb.adsdk.AdApi;
import com.mb.adsdk.AnythinkRewardVideoLoader;
import com.mb.adsdk.Injector;
import com.mb.adsdk.KsRewardLoader;
import com.mb.adsdk.Tracker;
import com.mb.adsdk.enums.AdEnum;
import com.mb.adsdk.interfaces.MbApiListener;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.interfaces.MbRewardListener;
import com.mb.adsdk.networks.request.AdRequest;
import com.mb.adsdk.networks.response.AdResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 激励视频
 */
public class MbInspire {
    private Tracker apiClient;
    private AdApi apiService;

    private Activity activity;
    private KsRewardLoader ksReward;
    private AnythinkRewardVideoLoader topOnReward;

    private AdResponse adResponse;
    private List<AdResponse.AdSlots> adSlots;
    private AdResponse.AdSlots currentSlots;
    /**
     * Index of the next slot to try; one instance walks the slot list once.
     */
    private int postion = 0;
    private MbInspireListener mbInspireListener;

    /**
     * Failure of the most recently tried slot, reported only once no slot is left.
     */
    private int errorCode;
    private String errorMsg;
    private String userId;
    private Map<String, String> extra;
    private boolean isReward;

    /**
     * The loaders' events: a failure tries the next slot, a reward is reported to the ad server
     * and handed on, and the close tells the caller whether the reward was earned.
     */
    private final MbRewardListener rewardListener = new MbRewardListener() {
        @Override
        public void fail(int code, String msg) {
            reloadInspire(code, msg);
        }

        @Override
        public void onClose() {
            mbInspireListener.onAdDismiss(isReward);
        }

        @Override
        public void reward() {
            isReward = true;
            AdRequest request = new AdRequest();
            request.setShowId(adResponse.getShowId());//显示检索ID
            request.setPlacementId(adResponse.getId());//广告id
            request.setAdSlotId(currentSlots.getId());//库存id
            request.setCodeNo(currentSlots.getCodeNo());
            apiClient.call(apiService.requestReward(request), null);
            mbInspireListener.onAdReward();
        }
    };

    /**
     * Requests the slot list for id, then tries the slots in order until a loader succeeds or the
     * list runs out. userId and extra travel with the video to the network's reward callback. A
     * loaded ad is announced by onAdCache; the caller then calls showInspire. When the ad server
     * asks for a wait, onAdError carries it in seconds.
     */
    public MbInspire(Activity activity, String id, String userId, Map<String, String> extra,
                     MbInspireListener mbInspireListener) {
        apiService = Injector.getInstance().create(AdApi.class);
        apiClient = new Tracker();
        this.activity = activity;
        this.userId = userId;
        this.extra = extra;
        this.mbInspireListener = mbInspireListener;
        if (TextUtils.isEmpty(id)) {
            mbInspireListener.onAdError(1, "广告id为空", 0);
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        data.put("id", id);
        apiClient.call(apiService.requestPlacement(data), new MbApiListener<AdResponse>() {

            @Override
            public void onFailure(int code, @NonNull String message) {
                mbInspireListener.onAdError(code, message, 0);
            }

            @Override
            public void onSuccess(@Nullable AdResponse data, @NonNull String msg) {
                if (data != null && data.getWait() > 0) {
                    mbInspireListener.onAdError(401, msg, data.getWait());
                    return;
                }
                if (data == null || data.getAdSlots() == null || data.getAdSlots().isEmpty()) {
                    mbInspireListener.onAdError(401, "无数据", 0);
                    return;
                }
                adResponse = data;
                adSlots = data.getAdSlots();
                loadInspire();
            }

        });
    }

    /**
     * Records the failed slot's error and moves on to the next one.
     */
    private void reloadInspire(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        loadInspire();
    }

    private void loadInspire() {
        if (postion >= adSlots.size()) {
            mbInspireListener.onAdError(errorCode, errorMsg, 0);
            return;
        }
        AdResponse.AdSlots slots = adSlots.get(postion);
        postion++;
        currentSlots = slots;
        if (slots.getAdUnion() == AdEnum.KuaiS.getCode()) {
            MbAdSdk.KsInit(slots, isSuc -> {
                if (isSuc) {
                    ksReward = new KsRewardLoader(adResponse, slots, userId, extra, mbInspireListener, rewardListener);
                } else {
                    reloadInspire(0, "没有快手集成广告或者初始化失败");
                }
            });
        } else if (slots.getAdUnion() == AdEnum.TopOn.getCode()) {
            MbAdSdk.topOnInit(slots, isSuc -> {
                if (isSuc) {
                    topOnReward = new AnythinkRewardVideoLoader(activity, adResponse, slots, userId, extra,
                            mbInspireListener, rewardListener);
                } else {
                    reloadInspire(0, "没有TopOn集成广告或者初始化失败");
                }
            });
        } else {
            reloadInspire(0, "不支持广告");
        }
    }

    /**
     * Shows the video that onAdCache announced; does nothing before that.
     */
    public void showInspire() {
        if (ksReward != null && ksReward.rewardVideoAd != null) {
            ksReward.rewardVideoAd.showRewardVideoAd(activity, ksReward.playConfig);
        } else if (topOnReward != null && topOnReward.atRewardVideoAd != null) {
            topOnReward.atRewardVideoAd.show(activity);
        }
    }

    /**
     * Drops the loaders; a second call does nothing.
     */
    public void isDestroy() {
        ksReward = null;
        topOnReward = null;
    }
}
