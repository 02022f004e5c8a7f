package com.mb.adsdk;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the ad server, built for the base URL that ConfigStore holds and built again
 * when that setting changes. Requests carry the user's token once MbOther.refreshToken has it.
 */
public class Injector {
    private static final Injector INSTANCE = new Injector();

    private Retrofit retrofit;
    private String baseUrl;

    public static Injector getInstance() {
        return INSTANCE;
    }

    public synchronized <T> T create(Class<T> service) {
        String url = ConfigStore.instance.get(ConfigStore.BASE_URL);
        if (retrofit == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                String token = ConfigStore.instance.get(ConfigStore.TOKEN);
                String clientId = ConfigStore.instance.get(ConfigStore.CLIENT_ID);
                if (token != null)
                    request.header("Authorization", "Bearer " + token);
                if (clientId != null)
                    request.header("clientId", clientId);
                return chain.proceed(request.build());
            }).build();
            // The decrypting converter answers every response type; Gson writes the bodies.
            retrofit = new Retrofit.Builder().baseUrl(url).client(client)
                    .addConverterFactory(new DecryptConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            baseUrl = url;
        }
        return retrofit.create(service);
    }
}
