/*
 * Loading starts in the constructor. A scene for one ad, built from the slot's code number, goes
 * to the kwad load manager. Its listener either reports an error and calls mbListener.fail, or
 * takes the first draw ad, wires show and click reports, builds its view and hands both to
 * mbDrawListener. A code number that does not parse as a long throws NumberFormatException out of
 * the constructor before any load or report happens.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.mb.adsdk.interfaces.MbDrawListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.request.AdRequest;
import com.mb.adsdk.networks.response.AdResponse;

import java.util.List;

/**
 * Kuaishou draw ad of MbDraw. The constructor starts the load; the loaded ad's view (ksDrawView)
 * goes to the caller with the ad, shows and clicks are reported, and a failure moves the slot
 * walk on.
 */
public class KsDrawAd {
    /**
     * Null until a load succeeds.
     */
    public View ksDrawView;//广告view
    public AdApi api; //网络接口实例
    public Tracker tracker;//请求执行实例

    public KsDrawAd(Activity activity, AdResponse adResponse, AdResponse.AdSlots adSlots,
                    MbDrawListener mbDrawListener, MbListener mbListener) {
        // Built by Injector, so it targets the base URL that ConfigStore holds when this ad is
        // constructed.
        api = Injector.getInstance().create(AdApi.class);
        tracker = new Tracker();
        // The code number must parse as a long, as for every Kuaishou slot.
        KsScene scene = new KsScene.Builder(Long.parseLong(adSlots.getCodeNo())).adNum(1).build();
        KsAdSDK.getLoadManager().loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                AdRequest request = new AdRequest();
                request.setShowId(adResponse.getShowId());//显示检索ID
                request.setCode(String.valueOf(code));
                request.setCodeNo(adSlots.getCodeNo());
                request.setPlacementId(adResponse.getId());
                request.setAdSlotId(adSlots.getId());
                request.setMessage(msg);
                // The error report carries the slot's code number, the placement and slot ids, and
                // the SDK's code and message.
                tracker.call(api.reportError(request), null);
                mbListener.fail(code, msg);
            }

            @Override
            public void onDrawAdLoad(List<com.kwad.sdk.api.KsDrawAd> list) {
                // A null or empty list is turned into error 101, reported and failed like any SDK
                // error; the return keeps list.get(0) from running.
                if (list == null || list.isEmpty()) {
                    onError(101, "快手无Draw广告");
                    return;
                }
                com.kwad.sdk.api.KsDrawAd drawAd = list.get(0);
                // The interaction listener is attached before the view is built and handed to the
                // caller.
                drawAd.setAdInteractionListener(new com.kwad.sdk.api.KsDrawAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AdRequest request = new AdRequest();
                        request.setShowId(adResponse.getShowId());//显示检索ID
                        tracker.call(api.reportClick(request), null);
                    }

                    @Override
                    public void onAdShow() {
                        AdRequest request = new AdRequest();
                        request.setShowId(adResponse.getShowId());//显示检索ID
                        request.setPlacementId(adResponse.getId());//广告id
                        request.setAdSlotId(adSlots.getId());//库存id
                        request.setCodeNo(adSlots.getCodeNo());
                        // The eCPM is sent as the SDK gives it, with no scaling.
                        request.setEcpm(String.valueOf(drawAd.getECPM()));
                        tracker.call(api.reportCreate(request), null);
                        mbDrawListener.onAdShow();
                    }
                });
                // The view is created with the activity given to the constructor and kept in
                // ksDrawView.
                ksDrawView = drawAd.getDrawView(activity);
                // The caller gets both the view and the SDK's ad object.
                mbDrawListener.onAdLoad(ksDrawView, drawAd);
            }
        });
    }
}
