/*
 * Loads one kwad feed ad as soon as it is constructed. The slot's code number and the width,
 * converted from dp to pixels, form the scene. An error, or an empty result, is reported and
 * passed to mbListener.fail. Otherwise the first ad is kept in flowAd, wired to report shows and
 * clicks, and its view goes to mbFlowListener. The same view is passed to the show and dislike
 * callbacks. api and tracker are made per instance and carry every report.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.request.AdRequest;
import com.mb.adsdk.networks.response.AdResponse;

import java.util.List;

/**
 * Kuaishou feed ad of MbFlow. The constructor starts the load; the loaded ad's view goes to the
 * caller, shows and clicks are reported, and a failure moves the slot walk on. width is in dp.
 */
public class KsFlowAd {
    /**
     * Set to the first loaded ad; the show callback reads it again for its eCPM.
     */
    public KsFeedAd flowAd;//信息流广告
    public AdApi api; //网络接口实例
    public Tracker tracker;//请求执行实例

    public KsFlowAd(Activity activity, AdResponse adResponse, AdResponse.AdSlots adSlots, int width,
                    MbFlowListener mbFlowListener, MbListener mbListener) {
        api = Injector.getInstance().create(AdApi.class);
        tracker = new Tracker();
        // The code number must parse as a long, as for every Kuaishou slot.
        KsScene scene = new KsScene.Builder(Long.parseLong(adSlots.getCodeNo()))
                .width(CodecUtil.dpToPx(activity, width)).adNum(1).build();
        // The scene width is in pixels. With width 300 and density 2.75, dpToPx gives (int)(825 +
        // 0.5) = 825.
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                AdRequest request = new AdRequest();
                request.setShowId(adResponse.getShowId());//显示检索ID
                request.setCode(String.valueOf(code));
                request.setCodeNo(adSlots.getCodeNo());
                request.setPlacementId(adResponse.getId());
                request.setAdSlotId(adSlots.getId());
                request.setMessage(msg);
                tracker.call(api.reportError(request), null);
                mbListener.fail(code, msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // A null or empty list becomes error 101, taking the normal report and fail path;
                // the return keeps list.get(0) from running.
                if (list == null || list.isEmpty()) {
                    onError(101, "快手无信息流广告");
                    return;
                }
                flowAd = list.get(0);
                // A one-element array lets the anonymous listener read the view, which is only
                // assigned after the listener is attached.
                View[] feedView = new View[1];
                flowAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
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
                        // The eCPM is sent unscaled.
                        request.setEcpm(String.valueOf(flowAd.getECPM()));
                        tracker.call(api.reportCreate(request), null);
                        // The caller gets the feed view together with the ad's eCPM.
                        mbFlowListener.onAdShow(feedView[0], flowAd.getECPM());
                    }

                    @Override
                    public void onDislikeClicked() {
                        // A dislike hands the same feed view to onAdDismiss; nothing is reported.
                        mbFlowListener.onAdDismiss(feedView[0]);
                    }
                });
                // Assigned before onAdLoad, so the caller and the show and dislike callbacks work
                // with this view.
                feedView[0] = flowAd.getFeedView(activity);
                mbFlowListener.onAdLoad(feedView[0]);
            }
        });
    }
}
