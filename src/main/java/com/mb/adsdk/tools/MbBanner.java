/*
 * Fetches a placement's list of ad slots from the server by id, then tries the slots one at a time
 * until one does not report failure. The constructor starts the request, and its success callback
 * stores the response and calls showBanner. showBanner takes the slot at postion, advances
 * postion, and routes the slot by ad union to an init call and then to a banner object. Every
 * failure path goes through reloadBanner, which records the error and tries the next slot, and
 * once the list runs out the last recorded error reaches the listener.
 */
package com.mb.adsdk.tools;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mb.adsdk.Tracker;
import com.mb.adsdk.AdApi;
import com.mb.adsdk.enums.AdEnum;
import com.mb.adsdk.TtBannerAd;
import com.mb.adsdk.GdtBannerAd;
import com.mb.adsdk.interfaces.MbApiListener;
import com.mb.adsdk.interfaces.MbBannerListener;
import com.mb.adsdk.interfaces.MbInitAdListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.response.AdResponse;
import com.mb.adsdk.Injector;
import com.mb.adsdk.TopOnBannerAd;

import java.util.HashMap;
import java.util.List;

/**
 * 横幅逻辑
 */
public class MbBanner {
    private Tracker apiClient;
    private AdApi apiService;

    private Activity activity;
    private GdtBannerAd gdtBanner;
    private TopOnBannerAd topOnBanner;

    private AdResponse adResponse;
    private List<AdResponse.AdSlots> adSlots;
    /**
     * Index of the next slot to try. It is never reset, so each slot of the response is tried at
     * most once per MbBanner.
     */
    private int postion = 0;
    private int width;
    private MbBannerListener mbBannerListener;

    /**
     * Most recent slot failure, reported only after every slot has been tried. It stays at 0 and
     * null until reloadBanner first sets it, which always happens before the exhausted branch can
     * run because the first showBanner call has at least one slot.
     */
    private int errorCode;
    private String errorMsg;

    private String userId;
    private TtBannerAd mbTTBanner;

    /**
     * An empty id is reported as error 1 and no request is made, so adSlots stays null and
     * showBanner is never reached.
     */
    public MbBanner(Activity activity, String id, String userId, int width, MbBannerListener mbBannerListener) {
        apiService = Injector.getInstance().create(AdApi.class);
        apiClient = new Tracker();
        this.activity = activity;
        this.width = width;
        this.userId = userId;
        this.mbBannerListener = mbBannerListener;
        if (TextUtils.isEmpty(id)) {
            mbBannerListener.onAdError(1, "广告id为空");
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        data.put("id", id);
        apiClient.call(apiService.requestPlacement(data), new MbApiListener<AdResponse>() {

            @Override
            public void onFailure(int code, @NonNull String message) {
                // A request failure passes its code and message straight to the listener, and no
                // slot is tried.
                mbBannerListener.onAdError(code, message);
            }

            @Override
            public void onSuccess(@Nullable AdResponse data, @NonNull String msg) {
                // No answer, or a missing or empty slot list, reports 401, so showBanner always
                // starts with at least one slot.
                if (data == null || data.getAdSlots() == null || data.getAdSlots().isEmpty()) {
                    mbBannerListener.onAdError(401, "无数据");
                    return;
                }
                adResponse = data;
                adSlots = data.getAdSlots();
                showBanner();
            }

        });
    }

    /**
     * Every failure path ends here: the error is kept in case this slot was the last one, and
     * because postion was already advanced, showBanner resumes at the following slot.
     */
    private void reloadBanner(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        showBanner();
    }

    private void showBanner() {
        // For example, with two slots where slot 0 is Pangolin and its init returns false and slot
        // 1 has an unknown union: postion goes 0→1, then reloadBanner runs and postion goes 1→2,
        // then reloadBanner runs again, 2 >= 2, and the listener gets onAdError(0, "不支持类型").
        if (postion >= adSlots.size()) {
            mbBannerListener.onAdError(errorCode, errorMsg);
            return;
        }
        AdResponse.AdSlots slots = adSlots.get(postion);
        // Advancing before the init call means a later fail callback moves on instead of retrying
        // this slot.
        postion++;
        if (slots.getAdUnion() == AdEnum.Pangolin.getCode() || slots.getAdUnion() == AdEnum.GroMore.getCode()) {
            MbAdSdk.TtInit(slots, new MbInitAdListener() {
                @Override
                public void success(boolean isSuc) {
                    if (isSuc) {
                        // The reference is kept so isDestroy can free its nativeExpressAd. The
                        // MbListener's fail drives the fallback to the next slot.
                        mbTTBanner = new TtBannerAd(activity, adResponse, slots, userId, width, mbBannerListener, new MbListener() {
                            @Override
                            public void fail(int code, String msg) {
                                reloadBanner(code, msg);
                            }
                        });
                    } else {
                        // An init failure is recorded with code 0.
                        reloadBanner(0, "没有穿山甲集成广告或者初始化失败");
                    }
                }
            });
        } else if (slots.getAdUnion() == AdEnum.Translate.getCode() || slots.getAdUnion() == AdEnum.TranslateG.getCode()) {
            MbAdSdk.GdtInit(slots, new MbInitAdListener() {
                @Override
                public void success(boolean isSuc) {
                    if (isSuc) {
                        gdtBanner = new GdtBannerAd(activity, adResponse, slots, width, mbBannerListener, new MbListener() {
                            @Override
                            public void fail(int code, String msg) {
                                reloadBanner(code, msg);
                            }
                        });
                    } else {
                        reloadBanner(0, "没有优量汇集成广告或者初始化失败");
                    }
                }
            });
        } else if (slots.getAdUnion() == AdEnum.TopOn.getCode()) {
            MbAdSdk.topOnInit(slots, new MbInitAdListener() {
                @Override
                public void success(boolean isSuc) {
                    if (isSuc) {
                        topOnBanner = new TopOnBannerAd(activity, adResponse, slots, width, mbBannerListener, new MbListener() {
                            @Override
                            public void fail(int code, String msg) {
                                reloadBanner(code, msg);
                            }
                        });
                    } else {
                        reloadBanner(0, "没有topOn集成广告或者初始化失败");
                    }
                }
            });
        } else {
            reloadBanner(0, "不支持类型");
        }
    }

    /**
     * Frees each banner object that was created and nulls the field, so a second call does
     * nothing. The null checks let it run even when no slot was ever loaded.
     */
    public void isDestroy() {
        if (mbTTBanner != null) {
            if (mbTTBanner.nativeExpressAd != null) {
                mbTTBanner.nativeExpressAd.destroy();
                mbTTBanner.nativeExpressAd = null;
            }
            mbTTBanner = null;
        }
        if (gdtBanner != null) {
            if (gdtBanner.bannerView != null) {
                gdtBanner.bannerView.destroy();
            }
            gdtBanner = null;
        }
        if (topOnBanner != null) {
            if (topOnBanner.bannerView != null) {
                topOnBanner.bannerView.destroy();
                topOnBanner.bannerView = null;
            }
            topOnBanner = null;
        }
    }
}
