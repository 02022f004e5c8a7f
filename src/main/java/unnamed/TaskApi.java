/*
 * Static client for the app's REST endpoints. Each public method builds a Retrofit call from the
 * lazily created Api and hands it to enqueue, which unwraps the ParentResponse envelope into the
 * caller's ResponseCallback. api() builds the OkHttp client and the Retrofit instance once, under
 * the class lock; the client's interceptor stamps each request with headers read from SpfUtils at
 * send time. Map bodies come from body(key, value, ...). reportVideoEvent and reportLike pass no
 * callback, so their results are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.mb.adsdk.networks.response.ParentResponse;
import com.valmedex.hbao.MyApplication;
import com.valmedex.hbao.networds.requests.PersonalRequest;
import com.valmedex.hbao.networds.requests.PublishRequest;
import com.valmedex.hbao.networds.requests.TaskReceiveRequest;
import com.valmedex.hbao.networds.responses.AccountTotalResponse;
import com.valmedex.hbao.networds.responses.AlipayResponse;
import com.valmedex.hbao.networds.responses.BeanRecoredResponse;
import com.valmedex.hbao.networds.responses.BillCarouselResponse;
import com.valmedex.hbao.networds.responses.IngotResponse;
import com.valmedex.hbao.networds.responses.LikeResponse;
import com.valmedex.hbao.networds.responses.NavContentResponse;
import com.valmedex.hbao.networds.responses.LoginResponse;
import com.valmedex.hbao.networds.responses.MineResponse;
import com.valmedex.hbao.networds.responses.OssInfoResponse;
import com.valmedex.hbao.networds.responses.PublishResponse;
import com.valmedex.hbao.networds.responses.TaskAcountResponse;
import com.valmedex.hbao.networds.responses.TaskItemResponse;
import com.valmedex.hbao.networds.responses.TaskReceiveResponse;
import com.valmedex.hbao.networds.responses.TaskResponse;
import com.valmedex.hbao.networds.responses.VersionResponse;
import com.valmedex.hbao.networds.responses.VideoResponse;
import com.valmedex.hbao.utils.SpfUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's server: one static method per operation. Each sends the stored token and client id and
 * the device id, and answers on the main thread: onSuccess(data, msg) for code 200, failed(code, msg)
 * otherwise; code 401 (token missing or invalid) also posts EventAction.REQUIRE_LOGIN.
 */
public class TaskApi {

    /**
     * Retrofit endpoint declarations. Paths are relative to Defaults.API_BASE_URL, and every
     * result is a ParentResponse whose data has the given type argument. Map and request-object
     * bodies are turned into request bodies by the registered converter factories.
     */
    interface Api {
        @GET("api/user/info")
        Call<ParentResponse<MineResponse>> getMineInfo();

        @GET("api/account/info")
        Call<ParentResponse<TaskAcountResponse>> getTaskAccount();

        @POST("api/task/receive")
        Call<ParentResponse<TaskReceiveResponse>> receiveTask(@Body TaskReceiveRequest request);

        @POST("api/task/complete")
        Call<ParentResponse<TaskReceiveResponse>> completeTask(@Body TaskReceiveRequest request);

        @POST("api/task/claim")
        Call<ParentResponse<String>> claimTask(@Body TaskReceiveRequest request);

        @GET("api/task/item")
        Call<ParentResponse<TaskItemResponse>> getTaskItem(@Query("code") String code, @Query("type") int type);

        @GET("api/task/list")
        Call<ParentResponse<TaskResponse>> getTaskList();

        @GET("api/task/billCarousel")
        Call<ParentResponse<List<BillCarouselResponse>>> getBillCarousel();

        @GET("api/task/rule")
        Call<ParentResponse<String>> getRule();

        @GET("api/task/total")
        Call<ParentResponse<AccountTotalResponse>> getAccountTotal();

        @GET("api/ingot/records")
        Call<ParentResponse<IngotResponse>> getIngotRecords(@Query("page") int page);

        @GET("api/app/version")
        Call<ParentResponse<VersionResponse>> getVersion();

        @GET("api/bean/records")
        Call<ParentResponse<List<BeanRecoredResponse>>> getBeanRecords(@Query("page") int page);

        @GET("api/video/mine")
        Call<ParentResponse<List<PublishResponse>>> getMyPublishes(@Query("page") int page);

        @POST("api/video/delete")
        Call<ParentResponse<String>> deletePublish(@Body Map<String, Object> body);

        @GET("api/video/likes")
        Call<ParentResponse<List<LikeResponse>>> fetchLikeList(@Query("page") int page);

        @POST("api/video/unlike")
        Call<ParentResponse<String>> deleteLike(@Body Map<String, Object> body);

        @GET("api/alipay/authInfo")
        Call<ParentResponse<AlipayResponse>> getAlipayAuthInfo();

        @GET("api/oss/token")
        Call<ParentResponse<OssInfoResponse>> getOssToken();

        @POST("api/user/update")
        Call<ParentResponse<String>> updatePersonal(@Body PersonalRequest request);

        @POST("api/video/publish")
        Call<ParentResponse<String>> publishVideo(@Body PublishRequest request);

        @POST("api/user/logout")
        Call<ParentResponse<Boolean>> logout(@Body Map<String, Object> body);

        @POST("api/user/cancel")
        Call<ParentResponse<String>> cancelAccount(@Body Map<String, Object> body);

        @POST("api/user/bindAlipay")
        Call<ParentResponse<String>> bindAlipay(@Body Map<String, Object> body);

        @POST("api/user/bindWechat")
        Call<ParentResponse<String>> bindWechat(@Body Map<String, Object> body);

        @POST("api/user/bindPhone")
        Call<ParentResponse<MineResponse>> bindPhone(@Body Map<String, Object> body);

        @POST("api/sms/send")
        Call<ParentResponse<String>> sendSmsCode(@Body Map<String, Object> body);

        @POST("api/login/phone")
        Call<ParentResponse<LoginResponse>> loginByPhone(@Body Map<String, Object> body);

        @POST("api/login/wechat")
        Call<ParentResponse<LoginResponse>> loginByWechat(@Body Map<String, Object> body);

        @GET("api/video/list")
        Call<ParentResponse<List<VideoResponse>>> getVideoList(@Query("categoryId") String categoryId, @Query("page") int page);

        @GET("api/video/detail")
        Call<ParentResponse<VideoResponse>> getVideoDetail(@Query("videoId") String videoId);

        @GET("api/video/categories")
        Call<ParentResponse<List<NavContentResponse>>> getVideoCategories();

        @GET("api/video/recommend")
        Call<ParentResponse<List<VideoResponse>>> getRecommendVideos(@Query("videoId") String videoId, @Query("page") int page);

        @POST("api/video/play")
        Call<ParentResponse<Object>> reportVideoEvent(@Body Map<String, Object> body);

        @POST("api/video/like")
        Call<ParentResponse<Object>> reportLike(@Body Map<String, Object> body);
    }

    /**
     * Built on first use by api() and kept for the life of the process; other code reaches it only
     * through api().
     */
    private static Api api;

    /**
     * synchronized so that two threads calling at once cannot both see null and build two clients.
     */
    private static synchronized Api api() {
        if (api == null) {
            Handler main = new Handler(Looper.getMainLooper());
            // The interceptor runs for each request, so the client id, device id and token are
            // read fresh every time. A login or logout that changes the stored token takes effect
            // on the next call without rebuilding anything.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder()
                        .header("clientId", SpfUtils.getString2(PrefKeys.keyClientId))
                        .header("deviceId", DeviceIdUtils.getDeviceId(MyApplication.getAppInstance()));
                String token = SpfUtils.getString2(PrefKeys.keyToken);
                // With an empty stored token no Authorization header is sent; otherwise the header
                // is "Bearer " followed by the token.
                if (!token.isEmpty()) {
                    request.header("Authorization", "Bearer " + token);
                }
                return chain.proceed(request.build());
            }).build();
            // callbackExecutor main::post makes Retrofit run every Callback on the main looper,
            // which is how ResponseCallback reaches the UI thread. Retrofit asks converter
            // factories in the order they were added, so ResponseDataConverterFactory gets the
            // first chance at each type. GsonConverterFactory handles any type for which the first
            // factory returns no converter.
            api = new Retrofit.Builder()
                    .baseUrl(Defaults.API_BASE_URL)
                    .client(client)
                    .callbackExecutor(main::post)
                    .addConverterFactory(new ResponseDataConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }

    /**
     * Turns one envelope call into one ResponseCallback call, or none when callback is null:
     * onSuccess for a successful envelope and failed otherwise.
     */
    private static <T> void enqueue(Call<ParentResponse<T>> call, ResponseCallback<T> callback) {
        call.enqueue(new Callback<ParentResponse<T>>() {
            @Override
            public void onResponse(Call<ParentResponse<T>> call, Response<ParentResponse<T>> response) {
                ParentResponse<T> body = response.body();
                // Retrofit gives a null body for a non-2xx status and for 204 or 205 replies, so
                // the HTTP code is reported as the string code; a 500 reply gives failed("500",
                // message). An HTTP 401 status also lands here and posts no REQUIRE_LOGIN event;
                // only an envelope code of 401 does.
                if (body == null) {
                    failed(callback, String.valueOf(response.code()), response.message());
                } else if (body.isSuccess()) {
                    if (callback != null) {
                        // data and msg are passed on as the envelope holds them, with no null
                        // check on either.
                        callback.onSuccess(body.getData(), body.getMsg());
                    }
                } else {
                    // The login event is posted before failed is called, and even when callback is
                    // null, so fire-and-forget reports still raise it.
                    if (body.getCode() == 401) {
                        EventBus.getDefault().post(EventAction.REQUIRE_LOGIN);
                    }
                    failed(callback, String.valueOf(body.getCode()), body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ParentResponse<T>> call, Throwable t) {
                // Network errors, timeouts and converter exceptions arrive here with code "-1".
                // String.valueOf turns a null exception message into the text "null".
                failed(callback, "-1", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Shared null guard, so every failure path accepts a null callback.
     */
    private static void failed(ResponseCallback<?> callback, String code, String msg) {
        if (callback != null) {
            callback.failed(code, msg);
        }
    }

    /**
     * Reads its arguments as key, value, key, value. body("mobile", m, "code", c) gives a
     * two-entry map, and body() gives an empty one. An odd argument count throws
     * ArrayIndexOutOfBoundsException, a non-String key throws ClassCastException, and a repeated
     * key keeps its last value.
     */
    private static Map<String, Object> body(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    public static void getMineInfo(ResponseCallback<MineResponse> callback) {
        enqueue(api().getMineInfo(), callback);
    }

    public static void getTaskAccount(ResponseCallback<TaskAcountResponse> callback) {
        enqueue(api().getTaskAccount(), callback);
    }

    /**
     * receiveTask, completeTask and claimTask all post the same TaskReceiveRequest type to
     * different paths; only claimTask's data is a plain String.
     */
    public static void receiveTask(TaskReceiveRequest request, ResponseCallback<TaskReceiveResponse> callback) {
        enqueue(api().receiveTask(request), callback);
    }

    public static void completeTask(TaskReceiveRequest request, ResponseCallback<TaskReceiveResponse> callback) {
        enqueue(api().completeTask(request), callback);
    }

    public static void claimTask(TaskReceiveRequest request, ResponseCallback<String> callback) {
        enqueue(api().claimTask(request), callback);
    }

    public static void getTaskItem(String code, int type, ResponseCallback<TaskItemResponse> callback) {
        // code and type go out as query parameters of the same names.
        enqueue(api().getTaskItem(code, type), callback);
    }

    public static void getTaskList(ResponseCallback<TaskResponse> callback) {
        enqueue(api().getTaskList(), callback);
    }

    public static void getBillCarousel(ResponseCallback<List<BillCarouselResponse>> callback) {
        enqueue(api().getBillCarousel(), callback);
    }

    public static void getRule(ResponseCallback<String> callback) {
        enqueue(api().getRule(), callback);
    }

    public static void getAccountTotal(ResponseCallback<AccountTotalResponse> callback) {
        enqueue(api().getAccountTotal(), callback);
    }

    public static void getIngotRecords(int page, ResponseCallback<IngotResponse> callback) {
        enqueue(api().getIngotRecords(page), callback);
    }

    public static void getVersion(ResponseCallback<VersionResponse> callback) {
        enqueue(api().getVersion(), callback);
    }

    public static void getBeanRecords(int page, ResponseCallback<List<BeanRecoredResponse>> callback) {
        enqueue(api().getBeanRecords(page), callback);
    }

    public static void getMyPublishes(int page, ResponseCallback<List<PublishResponse>> callback) {
        enqueue(api().getMyPublishes(page), callback);
    }

    public static void deletePublish(String id, ResponseCallback<String> callback) {
        // The id travels as the single body entry "id", not as a query parameter.
        enqueue(api().deletePublish(body("id", id)), callback);
    }

    public static void fetchLikeList(int page, ResponseCallback<List<LikeResponse>> callback) {
        enqueue(api().fetchLikeList(page), callback);
    }

    public static void deleteLike(String videoId, ResponseCallback<String> callback) {
        enqueue(api().deleteLike(body("videoId", videoId)), callback);
    }

    public static void getAlipayAuthInfo(ResponseCallback<AlipayResponse> callback) {
        enqueue(api().getAlipayAuthInfo(), callback);
    }

    public static void bindAlipay(String authCode, ResponseCallback<String> callback) {
        // authCode goes into the body under the key authCode, while bindWechat below sends its
        // code under the key code.
        enqueue(api().bindAlipay(body("authCode", authCode)), callback);
    }

    public static void bindWechat(String code, ResponseCallback<String> callback) {
        enqueue(api().bindWechat(body("code", code)), callback);
    }

    public static void logout(ResponseCallback<Boolean> callback) {
        // logout and cancelAccount post an empty map, so only the headers added by the interceptor
        // identify the user.
        enqueue(api().logout(body()), callback);
    }

    public static void cancelAccount(ResponseCallback<String> callback) {
        enqueue(api().cancelAccount(body()), callback);
    }

    public static void getOssToken(ResponseCallback<OssInfoResponse> callback) {
        enqueue(api().getOssToken(), callback);
    }

    public static void updatePersonal(PersonalRequest request, ResponseCallback<String> callback) {
        enqueue(api().updatePersonal(request), callback);
    }

    public static void sendSmsCode(String mobile, ResponseCallback<String> callback) {
        enqueue(api().sendSmsCode(body("mobile", mobile)), callback);
    }

    public static void loginByPhone(String mobile, String code, ResponseCallback<LoginResponse> callback) {
        // The body entries are mobile and code; bindPhone below builds the same two-entry map for
        // a different endpoint and data type.
        enqueue(api().loginByPhone(body("mobile", mobile, "code", code)), callback);
    }

    public static void bindPhone(String mobile, String code, ResponseCallback<MineResponse> callback) {
        enqueue(api().bindPhone(body("mobile", mobile, "code", code)), callback);
    }

    public static void loginByWechat(String code, ResponseCallback<LoginResponse> callback) {
        enqueue(api().loginByWechat(body("code", code)), callback);
    }

    public static void publishVideo(PublishRequest request, ResponseCallback<String> callback) {
        enqueue(api().publishVideo(request), callback);
    }

    /** A page of the feed: one category, or every video when categoryId is empty. */
    public static void getVideoList(String categoryId, int page, ResponseCallback<List<VideoResponse>> callback) {
        enqueue(api().getVideoList(categoryId, page), callback);
    }

    public static void getVideoDetail(String videoId, ResponseCallback<VideoResponse> callback) {
        enqueue(api().getVideoDetail(videoId), callback);
    }

    public static void getVideoCategories(ResponseCallback<List<NavContentResponse>> callback) {
        enqueue(api().getVideoCategories(), callback);
    }

    /** A page of the feed opened from a video: that video first, then related ones. */
    public static void getRecommendVideos(String videoId, int page, ResponseCallback<List<VideoResponse>> callback) {
        enqueue(api().getRecommendVideos(videoId, page), callback);
    }

    /** Play report: event is a PlayEvent type, contentType a ContentType type, duration in seconds. */
    public static void reportVideoEvent(String videoId, int event, int contentType, String duration) {
        // Sent with a null callback, so the result, a failure included, is dropped; its only
        // effect is a REQUIRE_LOGIN event on an envelope 401. event and contentType go into the
        // map as Integer values, and duration stays a String.
        enqueue(api().reportVideoEvent(body("videoId", videoId, "event", event, "contentType", contentType,
                "duration", duration)), null);
    }

    public static void reportLike(String videoId, int contentType) {
        // Same fire-and-forget path as reportVideoEvent: no callback, and a body of videoId and
        // contentType.
        enqueue(api().reportLike(body("videoId", videoId, "contentType", contentType)), null);
    }
}
