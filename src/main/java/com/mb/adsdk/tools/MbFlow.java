/*
 * Loads a feed (信息流) ad for a placement id by asking the server for an ordered list of slots and
 * trying them one after another. The constructor issues the request, and the success callback
 * keeps the response and calls showFlow. showFlow reads the slot at postion, increments postion,
 * and dispatches by ad union to one of four init calls, each of which on success builds a feed
 * object given mbFlowListener and an MbListener. Every failure, whether an init that returns
 * false, a fail callback or an unsupported union, goes through reloadFlow, which stores the error
 * and advances. The stored error is delivered once the slots are used up, and isDestroy tears down
 * whatever objects exist.
 */
package com.mb.adsdk.tools;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mb.adsdk.AnythinkNativeLoader;
import com.mb.adsdk.Tracker;
import com.mb.adsdk.AdApi;
import com.mb.adsdk.enums.AdEnum;
import com.mb.adsdk.interfaces.MbApiListener;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.interfaces.MbInitAdListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.GdtFlowAd;
import com.mb.adsdk.TtFlowAd;
import com.mb.adsdk.networks.response.AdResponse;
import com.mb.adsdk.Injector;
import com.mb.adsdk.KsFlowAd;

import java.util.HashMap;
import java.util.List;

/**
 * 信息流
 */
public class MbFlow {
    private Tracker apiClient;
    private AdApi apiService;

    private Activity activity;
    private GdtFlowAd gdtFlow;
    private KsFlowAd ksFlow;

    private AdResponse adResponse;
    private List<AdResponse.AdSlots> adSlots;
    /**
     * Position of the next slot to try, never reset, so each slot is attempted at most once.
     */
    private int postion = 0;
    private int width;
    private MbFlowListener mbFlowListener;

    /**
     * Error from the latest failed slot, delivered only when no slots remain. reloadFlow sets it
     * before that can happen, since showFlow first runs with a non-empty list.
     */
    private int errorCode;
    private String errorMsg;
    private String userId;
    private TtFlowAd mbTTFlow;
    /**
     * TopOn feed loader, kept so isDestroy can clear its atNative.
     */
    private AnythinkNativeLoader topOnFlow;

    /**
     * With an empty id the listener gets error 1 and no request is sent, so showFlow never runs.
     */
    public MbFlow(Activity activity, String id, String userId, int width, MbFlowListener mbFlowListener) {
        apiService = Injector.getInstance().create(AdApi.class);
        apiClient = new Tracker();
        this.activity = activity;
        this.width = width;
        this.mbFlowListener = mbFlowListener;
        this.userId = userId;
        if (TextUtils.isEmpty(id)) {
            mbFlowListener.onAdError(1, "广告id为空");
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        data.put("id", id);
        // The request body is a map holding only the id.
        apiClient.call(apiService.requestPlacement(data), new MbApiListener<AdResponse>() {

            @Override
            public void onFailure(int code, @NonNull String message) {
                // Request errors reach the listener as they arrive, and no slot is tried.
                mbFlowListener.onAdError(code, message);
            }

            @Override
            public void onSuccess(@Nullable AdResponse data, @NonNull String msg) {
                // No answer, or a missing or empty slot list, reports 401, so showFlow always
                // starts with at least one slot.
                if (data == null || data.getAdSlots() == null || data.getAdSlots().isEmpty()) {
                    mbFlowListener.onAdError(401, "无数据");
                    return;
                }
                adResponse = data;
                adSlots = data.getAdSlots();
                showFlow();
            }

        });
    }

    /**
     * Shared failure path: records the code and message, then calls showFlow, which picks up after
     * the slot that just failed because postion was advanced before its init.
     */
    private void reloadFlow(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        showFlow();
    }

    private void showFlow() {
        // For example, with three slots [TopOn, KuaiS, unknown] where TopOn init fails and
        // KsFlowAd calls fail(3, msg): postion goes 0→1, then 1→2, then reloadFlow(3, msg) leads
        // to slot 2, which is unknown, so reloadFlow(0, "不支持广告") runs, 3 >= 3, and the listener
        // receives (0, "不支持广告").
        if (postion >= adSlots.size()) {
            mbFlowListener.onAdError(errorCode, errorMsg);
            return;
        }
        AdResponse.AdSlots slots = adSlots.get(postion);
        // Moving postion before the init call keeps a failing slot from being retried.
        postion++;
        if (slots.getAdUnion() == AdEnum.Pangolin.getCode() || slots.getAdUnion() == AdEnum.GroMore.getCode()) {
            MbAdSdk.TtInit(slots, new MbInitAdListener() {
                @Override
                public void success(boolean isOK) {
                    if (isOK) {
                        // Only the Pangolin/GroMore path passes userId, and its nativeAd is
                        // destroyed in isDestroy.
                        mbTTFlow = new TtFlowAd(activity, adResponse, slots, userId ,width, mbFlowListener, new MbListener() {
                            @Override
                            public void fail(int code, String msg) {
                                reloadFlow(code, msg);
                            }
                        });
                    } else {
                        reloadFlow(0, "没有穿山甲集成广告或者初始化失败");
                    }
                }
            });
        } else if(slots.getAdUnion() == AdEnum.Translate.getCode() || slots.getAdUnion() == AdEnum.TranslateG.getCode()){
            MbAdSdk.GdtInit(slots, new MbInitAdListener() {
                @Override
                public void success(boolean isSuc) {
                    if (isSuc) {
                        gdtFlow = new GdtFlowAd(activity, adResponse, slots, width, mbFlowListener, new MbListener() {
                            @Override
                            public void fail(int code, String msg) {
                                reloadFlow(code, msg);
                            }
                        });
                    } else {
                        reloadFlow(0, "没有优量汇集成广告或者初始化失败");
                    }
                }
            });
        } else if (slots.getAdUnion() == AdEnum.KuaiS.getCode()) {
            MbAdSdk.KsInit(slots, new MbInitAdListener() {
                @Override
                public void success(boolean isSuc) {
                    if (isSuc) {
                        // KsFlowAd gets width but no userId.
                        ksFlow = new KsFlowAd(activity, adResponse, slots,width, mbFlowListener, new MbListener() {
                            @Override
                            public void fail(int code, String msg) {
                                reloadFlow(code, msg);
                            }
                        });
                    } else {
                        reloadFlow(0, "没有快手集成广告或者初始化失败");
                    }
                }
            });
        } else if(slots.getAdUnion() == AdEnum.TopOn.getCode()){
            MbAdSdk.topOnInit(slots, new MbInitAdListener() {
                @Override
                public void success(boolean isSuc) {
                    if (isSuc) {
                        // AnythinkNativeLoader receives the same arguments as GdtFlowAd.
                        topOnFlow = new AnythinkNativeLoader(activity, adResponse, slots, width, mbFlowListener, new MbListener() {
                            @Override
                            public void fail(int code, String msg) {
                                reloadFlow(code, msg);
                            }
                        });
                    } else {
                        reloadFlow(0, "没有TopOn集成广告或者初始化失败");
                    }
                }
            });
        } else {
            // An unsupported union is treated as a failure with code 0 and the next slot is tried.
            reloadFlow(0, "不支持广告");
        }
    }

    /**
     * Tears down each created feed object and nulls its field, so later calls do nothing. Each
     * block is null-checked, so this works before any slot loads.
     */
    public void isDestroy() {
        if (mbTTFlow != null) {
            if (mbTTFlow.nativeAd != null) {
                mbTTFlow.nativeAd.destroy();
                mbTTFlow.nativeAd = null;
            }
            mbTTFlow = null;
        }
        // The GDT object's expressView is destroyed, and its flowAd reference is then cleared.
        if (gdtFlow != null) {
            if (gdtFlow.expressView != null) {
                gdtFlow.expressView.destroy();
            }
            if (gdtFlow.flowAd != null) {
                gdtFlow.flowAd = null;
            }
            gdtFlow = null;
        }
        if (ksFlow != null) {
            if (ksFlow.flowAd != null) {
                ksFlow.flowAd = null;
            }
            ksFlow = null;
        }
        if (topOnFlow != null) {
            if (topOnFlow.atNative != null) {
                topOnFlow.atNative = null;
            }
            topOnFlow = null;
        }
    }
}
