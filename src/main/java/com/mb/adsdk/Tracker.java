package com.mb.adsdk;

import androidx.annotation.Nullable;

import com.mb.adsdk.interfaces.MbApiListener;
import com.mb.adsdk.networks.response.ParentResponse;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * Runs an ad server call off the main thread and hands the unwrapped answer to the listener on
 * the main thread. A null listener (the reports) only sends the call.
 */
public class Tracker {

    public <T> void call(Single<ParentResponse<T>> single, @Nullable MbApiListener<T> listener) {
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (listener == null)
                        return;
                    String msg = response.getMsg() == null ? "" : response.getMsg();
                    if (response.isSuccess()) {
                        listener.onSuccess(response.getData(), msg);
                    } else {
                        listener.onFailure(response.getCode(), msg);
                    }
                }, error -> {
                    if (listener == null)
                        return;
                    int code = error instanceof HttpException ? ((HttpException) error).code() : -1;
                    listener.onFailure(code, String.valueOf(error.getMessage()));
                });
    }
}
