package com.mb.adsdk.tools;

import android.text.TextUtils;

import com.mb.adsdk.enums.AdEnum;
import com.mb.adsdk.interfaces.MbInitAdListener;
import com.mb.adsdk.networks.response.AdResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Init gates of the ad networks. A network is initialised once, with the app id of the first slot
 * that names one; later slots of that network are served only when they carry the same app id.
 */
public class MbAdSdk {
    private static final Map<Integer, String> appIds = new HashMap<>();

    public static void TtInit(AdResponse.AdSlots slots, MbInitAdListener listener) {
        init(AdEnum.Pangolin.getCode(), slots, listener);
    }

    public static void GdtInit(AdResponse.AdSlots slots, MbInitAdListener listener) {
        init(AdEnum.Translate.getCode(), slots, listener);
    }

    public static void KsInit(AdResponse.AdSlots slots, MbInitAdListener listener) {
        init(AdEnum.KuaiS.getCode(), slots, listener);
    }

    public static void topOnInit(AdResponse.AdSlots slots, MbInitAdListener listener) {
        init(AdEnum.TopOn.getCode(), slots, listener);
    }

    private static synchronized void init(int network, AdResponse.AdSlots slots, MbInitAdListener listener) {
        String appId = slots.getAppId();
        if (TextUtils.isEmpty(appId)) {
            listener.success(false);
            return;
        }
        if (!appIds.containsKey(network))
            appIds.put(network, appId);
        listener.success(appId.equals(appIds.get(network)));
    }
}
