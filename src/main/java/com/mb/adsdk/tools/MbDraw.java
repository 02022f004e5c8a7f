/*
 * Fetches a draw placement's ad slots by id and falls through them in order until one ad object
 * does not report failure. The constructor sends the request, and the success callback stores the
 * response and starts showDraw. showDraw consumes the slot at postion and chooses an init call and
 * ad class by ad union. Init failures, ad fail callbacks and unknown unions all call reloadDraw,
 * which saves the error and tries the next slot. When no slots remain, the saved error goes to
 * mbDrawListener, and isDestroy releases what was created.
 */
package com.mb.adsdk.tools;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mb.adsdk.Tracker;
import com.mb.adsdk.AdApi;
import com.mb.adsdk.enums.AdEnum;
import com.mb.adsdk.GdtDrawAd;
import com.mb.adsdk.TtDrawAd;
import com.mb.adsdk.interfaces.MbApiListener;
import com.mb.adsdk.interfaces.MbDrawListener;
import com.mb.adsdk.interfaces.MbInitAdListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.response.AdResponse;
import com.mb.adsdk.Injector;
import com.mb.adsdk.KsDrawAd;

import java.util.HashMap;
import java.util.List;

/**
 * Draw 广告逻辑
 */
public class MbDraw {
    private Tracker apiClient;
    private AdApi apiService;

    private Activity activity;
    private GdtDrawAd gdtDraw;
    private KsDrawAd ksDraw;

    private AdResponse adResponse;
    private List<AdResponse.AdSlots> adSlots;
    /**
     * Next slot index, only ever incremented, so no slot is retried.
     */
    private int postion = 0;
    private int width;
    private int height = 0;
    private MbDrawListener mbDrawListener;

    /**
     * Last failure seen, reported only when every slot has failed. It is always set by reloadDraw
     * before that report can happen.
     */
    private int errorCode;
    private String errorMsg;
    private String userId;
    private TtDrawAd mbTTDraw;
    /**
     * An empty id ends construction with error 1 before any request, leaving adSlots null.
     */
    public MbDraw(Activity activity, String id, String userId, int width, int height, MbDrawListener mbDrawListener) {
        apiService = Injector.getInstance().create(AdApi.class);
        apiClient = new Tracker();
        this.activity = activity;
        this.width = width;
        this.height = height;
        this.userId = userId;
        this.mbDrawListener = mbDrawListener;
        if (TextUtils.isEmpty(id)) {
            mbDrawListener.onAdError(1, "广告id为空");
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        data.put("id", id);
        apiClient.call(apiService.requestPlacement(data), new MbApiListener<AdResponse>() {

            @Override
            public void onFailure(int code, @NonNull String message) {
                // A network failure is forwarded unchanged, and no fallback is attempted.
                mbDrawListener.onAdError(code, message);
            }

            @Override
            public void onSuccess(@Nullable AdResponse data, @NonNull String msg) {
                // No answer, or a missing or empty slot list, reports 401, so showDraw always
                // starts with at least one slot.
                if (data == null || data.getAdSlots() == null || data.getAdSlots().isEmpty()) {
                    mbDrawListener.onAdError(401, "无数据");
                    return;
                }
                adResponse = data;
                adSlots = data.getAdSlots();
                showDraw();
            }

        });
    }

    /**
     * Saves the error in case no slot remains, then retries showDraw, which starts at the already
     * advanced postion.
     */
    private void reloadDraw(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        showDraw();
    }

    private void showDraw() {
        // For example, with one KuaiS slot whose KsDrawAd calls fail(5, msg): postion goes 0→1,
        // reloadDraw(5, msg) runs, 1 >= 1, and the listener gets onAdError(5, msg).
        if (postion >= adSlots.size()) {
            mbDrawListener.onAdError(errorCode, errorMsg);
            return;
        }
        AdResponse.AdSlots slots = adSlots.get(postion);
        // Incrementing before the asynchronous init callback lets the fail path continue with the
        // next slot.
        postion++;
        if (slots.getAdUnion() == AdEnum.Pangolin.getCode() || slots.getAdUnion() == AdEnum.GroMore.getCode()) {
            MbAdSdk.TtInit(slots, new MbInitAdListener() {
                @Override
                public void success(boolean isSuc) {
                    if (isSuc) {
                        // Only this ad class receives userId, width and height, and the reference
                        // lets isDestroy destroy its nativeAd.
                        mbTTDraw = new TtDrawAd(activity, adResponse, slots,userId, width, height, mbDrawListener, new MbListener(){
                            @Override
                            public void fail(int code, String msg) {
                                reloadDraw(code, msg);
                            }
                        });
                    } else {
                        reloadDraw(0, "没有穿山甲集成广告或者初始化失败");
                    }
                }
            });
        } else if (slots.getAdUnion() == AdEnum.Translate.getCode()) {
            // Only Translate is routed here.
            MbAdSdk.GdtInit(slots, new MbInitAdListener() {
                @Override
                public void success(boolean isSuc) {
                    if (isSuc) {
                        // GdtDrawAd is given neither width nor height.
                        gdtDraw = new GdtDrawAd(activity, adResponse, slots, mbDrawListener, new MbListener() {
                            @Override
                            public void fail(int code, String msg) {
                                reloadDraw(code, msg);
                            }
                        });
                    } else {
                        reloadDraw(0, "没有优量汇集成广告或者初始化失败");
                    }
                }
            });
        } else if (slots.getAdUnion() == AdEnum.KuaiS.getCode()) {
            MbAdSdk.KsInit(slots, new MbInitAdListener() {
                @Override
                public void success(boolean isSuc) {
                    if (isSuc) {
                        ksDraw = new KsDrawAd(activity, adResponse, slots, mbDrawListener, new MbListener() {
                            @Override
                            public void fail(int code, String msg) {
                                reloadDraw(code, msg);
                            }
                        });
                    } else {
                        reloadDraw(0, "没有快手集成广告或者初始化失败");
                    }
                }
            });
        } else {
            // Unknown unions count as a failure with code 0, so the next slot is tried.
            reloadDraw(0, "不支持广告类型");
        }
    }

    /**
     * Releases the created draw objects and clears the fields, so repeated calls do nothing.
     */
    public void isDestroy() {
        if (mbTTDraw != null) {
            if (mbTTDraw.nativeAd != null) {
                mbTTDraw.nativeAd.destroy();
                mbTTDraw.nativeAd = null;
            }
            mbTTDraw = null;
        }
        if (ksDraw != null) {
            if (ksDraw.ksDrawView != null) {
                ksDraw.ksDrawView = null;
            }
            ksDraw = null;
        }
    }
}
