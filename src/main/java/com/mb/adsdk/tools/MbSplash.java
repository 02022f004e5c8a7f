package com.mb.adsdk.tools;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mb.adsdk.AdApi;
import com.mb.adsdk.Injector;
import com.mb.adsdk.KsSplashLoader;
import com.mb.adsdk.Tracker;
import com.mb.adsdk.enums.AdEnum;
import com.mb.adsdk.interfaces.MbApiListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.interfaces.MbSplashListener;
import com.mb.adsdk.networks.response.AdResponse;

import java.util.HashMap;
import java.util.List;

/**
 * 开屏
 */
public class MbSplash {
    private Tracker apiClient;
    private AdApi apiService;

    private Activity activity;
    private FrameLayout container;
    private KsSplashLoader ksSplash;

    private AdResponse adResponse;
    private List<AdResponse.AdSlots> adSlots;
    /**
     * Index of the next slot to try; one instance walks the slot list once.
     */
    private int postion = 0;
    private MbSplashListener mbSplashListener;

    /**
     * Failure of the most recently tried slot, reported only once no slot is left.
     */
    private int errorCode;
    private String errorMsg;
    private String userId;

    /**
     * Requests the slot list for id, then tries the slots in order until a loader succeeds or the
     * list runs out. The ad is put into container; width and height are the screen's, which the
     * Kuaishou splash fills on its own.
     */
    public MbSplash(Activity activity, String id, String userId, FrameLayout container, int width, int height,
                    MbSplashListener mbSplashListener) {
        apiService = Injector.getInstance().create(AdApi.class);
        apiClient = new Tracker();
        this.activity = activity;
        this.container = container;
        this.userId = userId;
        this.mbSplashListener = mbSplashListener;
        if (TextUtils.isEmpty(id)) {
            mbSplashListener.onAdError(1, "广告id为空");
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        data.put("id", id);
        apiClient.call(apiService.requestPlacement(data), new MbApiListener<AdResponse>() {

            @Override
            public void onFailure(int code, @NonNull String message) {
                mbSplashListener.onAdError(code, message);
            }

            @Override
            public void onSuccess(@Nullable AdResponse data, @NonNull String msg) {
                if (data == null || data.getAdSlots() == null || data.getAdSlots().isEmpty()) {
                    mbSplashListener.onAdError(401, "无数据");
                    return;
                }
                adResponse = data;
                adSlots = data.getAdSlots();
                showSplash();
            }

        });
    }

    /**
     * Records the failed slot's error and moves on to the next one.
     */
    private void reloadSplash(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        showSplash();
    }

    private void showSplash() {
        if (postion >= adSlots.size()) {
            mbSplashListener.onAdError(errorCode, errorMsg);
            return;
        }
        AdResponse.AdSlots slots = adSlots.get(postion);
        postion++;
        if (slots.getAdUnion() == AdEnum.KuaiS.getCode()) {
            MbAdSdk.KsInit(slots, isSuc -> {
                if (isSuc) {
                    ksSplash = new KsSplashLoader(activity, adResponse, slots, activity.getPackageName(), container,
                            mbSplashListener, new MbListener() {
                                @Override
                                public void fail(int code, String msg) {
                                    reloadSplash(code, msg);
                                }
                            });
                } else {
                    reloadSplash(0, "没有快手集成广告或者初始化失败");
                }
            });
        } else {
            // Only Kuaishou serves splash ads here; any other slot is skipped.
            reloadSplash(0, "不支持广告");
        }
    }

    /**
     * Drops the loader and the container; the caller empties the container itself.
     */
    public void isDestroy() {
        ksSplash = null;
        container = null;
    }
}
