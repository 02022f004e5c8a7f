/*
 * Retrofit endpoint contract for the ad backend, covering startup init, placement lookups, and
 * reports of create, show, click, reward, error and collected info. Each call returns an RxJava
 * Single of ParentResponse, typed with the payload it carries, or Object when the body is not
 * used. The loaders in this package get an instance from Injector and pass the returned Single to
 * Tracker.call, so nothing runs until Tracker subscribes.
 */
package com.mb.adsdk;

import com.mb.adsdk.networks.request.AdDunRequest;
import com.mb.adsdk.networks.request.AdInitRequest;
import com.mb.adsdk.networks.request.AdRequest;
import com.mb.adsdk.networks.response.AdDunResponse;
import com.mb.adsdk.networks.response.AdResponse;
import com.mb.adsdk.networks.response.AdRewardResponse;
import com.mb.adsdk.networks.response.ParentResponse;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface AdApi {
    @POST("api/ad/init")//初始化接口
    Single<ParentResponse<AdResponse>> requestInit(@Body AdInitRequest request);

    /**
     * Each entry of the query map is sent as one query parameter on the GET.
     */
    @GET("api/ad/placement")//查询广告id参数
    Single<ParentResponse<AdResponse>> requestPlacement(@QueryMap Map<String, String> map);

    @GET("api/ad/hasPlacement")//获取广告相联广告id的参数
    Single<ParentResponse<AdResponse>> requestHasPlacement(@QueryMap Map<String, String> map);

    /**
     * The loaders here fill only showId on click reports, so the backend matches a click to its
     * show by that ID alone.
     */
    @POST("api/ad/click")//点击
    Single<ParentResponse<Object>> reportClick(@Body AdRequest request);


    @POST("api/ad/show")//显示
    Single<ParentResponse<Object>> requestShow(@Body AdRequest request);

    @POST("api/ad/create")//出现
    Single<ParentResponse<Object>> reportCreate(@Body AdRequest request);

    @POST("api/ad/reward")//激励参数
    Single<ParentResponse<AdRewardResponse>> requestReward(@Body AdRequest request);

    @POST("api/dun")//收集信息
    Single<ParentResponse<AdDunResponse>> requestDun(@Body AdDunRequest request);

    @POST("api/ad/error")//报错
    Single<ParentResponse<Object>> reportError(@Body AdRequest request);
}
