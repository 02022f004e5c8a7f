/*
 * Requests one native ad for the slot's code number. NativeCallback receives this loader and the
 * listeners, and handles the result. Before the request starts, the constructor fills a
 * local-extra map with the expected view size and network-specific height hints. adView and
 * nativeAd are left null here, and nothing in this constructor assigns them.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.NativeAd;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.response.AdResponse;

import java.util.HashMap;
import java.util.Map;

public class AnythinkNativeLoader {
    public ATNativeAdView adView;//广告view
    public AdApi api; //网络接口实例
    public Tracker tracker;//请求执行实例
    public NativeAd nativeAd;//sdk的广告
    public ATNative atNative;

    public AnythinkNativeLoader(Activity activity, AdResponse adResponse, AdResponse.AdSlots adSlots, int width,
                                MbFlowListener mbFlowListener, MbListener mbListener) {
        api = Injector.getInstance().create(AdApi.class);
        tracker = new Tracker();
        atNative = new ATNative(activity, adSlots.getCodeNo(),
                new NativeCallback(this, activity, adResponse,
                        adSlots, mbFlowListener, mbListener));
        final Map<String, Object> localExtra = new HashMap<>();

        // The caller gives the width in dp, and it is converted to pixels for the current activity
        // before it is passed on.
        localExtra.put("key_width", CodecUtil.dpToPx(activity, width));//期望view的宽
        localExtra.put("key_height", 0);//期望view的高

        localExtra.put("tt_image_height", 0);//对应穿山甲两张图时候的高
        localExtra.put("gdtad_height", ViewGroup.LayoutParams.WRAP_CONTENT);//对应优量汇参数，一般设置为wrap_content

        // Extras must be attached before makeAdRequest below, or the request goes out without the
        // size hints.
        atNative.setLocalExtra(localExtra);
        //load
        atNative.makeAdRequest();
    }

}
