package com.mb.adsdk.tools;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mb.adsdk.AdApi;
import com.mb.adsdk.Injector;
import com.mb.adsdk.Tracker;
import com.mb.adsdk.interfaces.MbApiListener;
import com.mb.adsdk.interfaces.MbWatchManListener;
import com.mb.adsdk.networks.request.AdDunRequest;
import com.mb.adsdk.networks.response.AdDunResponse;

/**
 * Risk check (api/dun) of a login or a withdrawal: type is an AntiLoginEnum code, account the
 * phone number or payout account, amount the withdrawal in fen. The listener, when given, always
 * hears back, with false when the check failed or could not be made.
 */
public class MbVolcano {

    public MbVolcano(Activity activity, int type, String account, @Nullable MbWatchManListener listener) {
        this(activity, type, account, null, listener);
    }

    public MbVolcano(Activity activity, int type, String account, String amount, @Nullable MbWatchManListener listener) {
        AdDunRequest request = new AdDunRequest();
        request.setType(type);
        request.setAccount(account);
        request.setAmount(amount);
        new Tracker().call(Injector.getInstance().create(AdApi.class).requestDun(request), new MbApiListener<AdDunResponse>() {
            @Override
            public void onFailure(int code, @NonNull String message) {
                if (listener != null)
                    listener.result(false);
            }

            @Override
            public void onSuccess(@Nullable AdDunResponse data, @NonNull String msg) {
                if (listener != null)
                    listener.result(data != null && data.isPass());
            }
        });
    }
}
