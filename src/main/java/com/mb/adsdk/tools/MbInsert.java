/*
 * Loads an interstitial ad for a placement id. The constructor asks the ad server for the
 * placement's slots through Tracker, and a non-empty answer starts loadInsert, which tries the
 * slots in order. For a Kuaishou or TopOn slot, it passes that network's init gate in MbAdSdk and
 * builds the matching loader. A refused gate, an unsupported network or a loader's fail callback
 * goes through reloadInsert, which records the error and moves to the next slot. When the list
 * runs out, the last recorded error reaches the listener, and showInsert plays whichever loader
 * holds a loaded ad.
 */
package com.mb.adsdk.tools;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mb.adsdk.AdApi;
import com.mb.adsdk.AnythinkInterstitialLoader;
import com.mb.adsdk.Injector;
import com.mb.adsdk.KsInterstitialLoader;
import com.mb.adsdk.Tracker;
import com.mb.adsdk.enums.AdEnum;
import com.mb.adsdk.interfaces.MbApiListener;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.response.AdResponse;

import java.util.HashMap;
import java.util.List;

/**
 * 插屏
 */
public class MbInsert {
    private Tracker apiClient;
    private AdApi apiService;

    private Activity activity;
    private KsInterstitialLoader ksInsert;
    private AnythinkInterstitialLoader topOnInsert;

    private AdResponse adResponse;
    private List<AdResponse.AdSlots> adSlots;
    /**
     * Index of the next slot to try; one instance walks the slot list once.
     */
    private int postion = 0;
    private MbInsertListener mbInsertListener;

    /**
     * The error of the most recently failed slot. It is reported only once no slot is left, so the
     * caller sees the last failure, not the first.
     */
    private int errorCode;
    private String errorMsg;
    private String userId;

    /**
     * Requests the slot list for id, then tries the slots in order until a loader succeeds or the
     * list runs out. A loaded ad is announced by onAdCache; the caller then calls showInsert.
     */
    public MbInsert(Activity activity, String id, String userId, MbInsertListener mbInsertListener) {
        apiService = Injector.getInstance().create(AdApi.class);
        apiClient = new Tracker();
        this.activity = activity;
        this.userId = userId;
        this.mbInsertListener = mbInsertListener;
        if (TextUtils.isEmpty(id)) {
            mbInsertListener.onAdError(1, "广告id为空");
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        data.put("id", id);
        apiClient.call(apiService.requestPlacement(data), new MbApiListener<AdResponse>() {

            @Override
            public void onFailure(int code, @NonNull String message) {
                mbInsertListener.onAdError(code, message);
            }

            @Override
            public void onSuccess(@Nullable AdResponse data, @NonNull String msg) {
                // Guarantees a non-empty list before the walk starts, so at least one slot records
                // an error before loadInsert can report one.
                if (data == null || data.getAdSlots() == null || data.getAdSlots().isEmpty()) {
                    mbInsertListener.onAdError(401, "无数据");
                    return;
                }
                adResponse = data;
                adSlots = data.getAdSlots();
                loadInsert();
            }

        });
    }

    private void reloadInsert(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        loadInsert();
    }

    private void loadInsert() {
        // Example: with two slots, postion goes 0, 1, 2; once both have failed, 2 >= 2 reports the
        // second slot's error.
        if (postion >= adSlots.size()) {
            mbInsertListener.onAdError(errorCode, errorMsg);
            return;
        }
        AdResponse.AdSlots slots = adSlots.get(postion);
        // Advanced before the loader starts, so a fail callback that re-enters loadInsert reads
        // the next slot instead of this one again.
        postion++;
        MbListener next = new MbListener() {
            @Override
            public void fail(int code, String msg) {
                reloadInsert(code, msg);
            }
        };
        // KsInit answers false when the slot has no app id or names a different app id from the
        // first Kuaishou slot seen.
        if (slots.getAdUnion() == AdEnum.KuaiS.getCode()) {
            MbAdSdk.KsInit(slots, isSuc -> {
                if (isSuc) {
                    ksInsert = new KsInterstitialLoader(adResponse, slots, mbInsertListener, next);
                } else {
                    reloadInsert(0, "没有快手集成广告或者初始化失败");
                }
            });
        } else if (slots.getAdUnion() == AdEnum.TopOn.getCode()) {
            MbAdSdk.topOnInit(slots, isSuc -> {
                if (isSuc) {
                    topOnInsert = new AnythinkInterstitialLoader(activity, adResponse, slots, mbInsertListener, next);
                } else {
                    reloadInsert(0, "没有TopOn集成广告或者初始化失败");
                }
            });
        } else {
            reloadInsert(0, "不支持广告");
        }
    }

    /**
     * Shows the ad that onAdCache announced; does nothing before that.
     */
    public void showInsert() {
        // Each branch checks the ad object as well as the loader, since loadInsert keeps a loader
        // assigned even after its slot fails over.
        if (ksInsert != null && ksInsert.interstitialAd != null) {
            ksInsert.interstitialAd.showInterstitialAd(activity, ksInsert.playConfig);
        } else if (topOnInsert != null && topOnInsert.atInterstitial != null) {
            topOnInsert.atInterstitial.show(activity);
        }
    }

    /**
     * Drops the loaders; a second call does nothing.
     */
    public void isDestroy() {
        ksInsert = null;
        topOnInsert = null;
    }
}
