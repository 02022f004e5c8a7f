package com.mb.adsdk.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.mb.adsdk.ConfigStore;

public class MbOther {
    /** Tencent's app store, named "YYB" by the callers. */
    private static final String YYB_PACKAGE = "com.tencent.android.qqdownloader";

    /** Hands the logged-in user's token to the ad code: the ad server's requests carry it. */
    public static void refreshToken(String accessToken, String clientId) {
        ConfigStore.instance.put(ConfigStore.TOKEN, accessToken);
        ConfigStore.instance.put(ConfigStore.CLIENT_ID, clientId);
    }

    /** Opens the app's page in the given market (to download it). */
    public static void toMarket(Activity activity, String appId, String market) {
        openMarket(activity, appId, market);
    }

    /** Opens the app's page in the given market (to rate it). */
    public static void toMarketComment(Activity activity, String packageName, String market) {
        openMarket(activity, packageName, market);
    }

    /** Uses the named market when it is installed, else any app that opens market links. */
    private static void openMarket(Activity activity, String packageName, String market) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if ("YYB".equals(market)) {
            intent.setPackage(YYB_PACKAGE);
            if (intent.resolveActivity(activity.getPackageManager()) == null)
                intent.setPackage(null);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No market on this device: nothing to open.
        }
    }
}
