/*
 * Pairs an Android View with two ad objects, an AdResponse and a TTNativeExpressAd from the
 * ByteDance open ad SDK. It stores whatever the caller sets and hands back the same references.
 * Any field that was never set stays null, so callers check for the one they expect before using
 * it.
 */
package com.valmedex.hbao.networds.responses;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mb.adsdk.networks.response.AdResponse;

import java.io.Serializable;

public class ReAdResponse implements Serializable {

    private View view;
    private AdResponse adResponse;
    private TTNativeExpressAd ttNativeExpressAd;

    public AdResponse getAdResponse() {
        return adResponse;
    }

    public TTNativeExpressAd getTtNativeExpressAd() {
        return ttNativeExpressAd;
    }

    public View getView() {
        return view;
    }

    public void setAdResponse(AdResponse adResponse) {
        this.adResponse = adResponse;
    }

    public void setTtNativeExpressAd(TTNativeExpressAd ttNativeExpressAd) {
        this.ttNativeExpressAd = ttNativeExpressAd;
    }

    public void setView(View view) {
        this.view = view;
    }
}
