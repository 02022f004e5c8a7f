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

import unnamed.gh;
import unnamed.i00;
import unnamed.ix;
import unnamed.x3;

/**
 * Backend endpoints, created through Injector. Every call returns a Single wrapping
 * ParentResponse.
 */
public interface AdApi {
    @ix("api/ad/init")//初始化接口
    Single<ParentResponse<AdResponse>> requestInit(@x3 AdInitRequest request);

    /**
     * Both placement lookups take a string map and return the same AdResponse type as requestInit.
     */
    @gh("api/ad/placement")//查询广告id参数
    Single<ParentResponse<AdResponse>> requestPlacement(@i00 Map<String, String> map);

    @gh("api/ad/hasPlacement")//获取广告相联广告id的参数
    Single<ParentResponse<AdResponse>> requestHasPlacement(@i00 Map<String, String> map);

    /**
     * The report* calls return ParentResponse<Object>; callers here pass null to tracker.call and
     * use no result.
     */
    @ix("api/ad/click")//点击
    Single<ParentResponse<Object>> reportClick(@x3 AdRequest request);


    @ix("api/ad/show")//显示
    Single<ParentResponse<Object>> requestShow(@x3 AdRequest request);

    @ix("api/ad/create")//出现
    Single<ParentResponse<Object>> reportCreate(@x3 AdRequest request);

    @ix("api/ad/reward")//激励参数
    Single<ParentResponse<AdRewardResponse>> requestReward(@x3 AdRequest request);

    @ix("api/dun")//收集信息
    Single<ParentResponse<AdDunResponse>> requestDun(@x3 AdDunRequest request);

    @ix("api/ad/error")//报错
    Single<ParentResponse<Object>> reportError(@x3 AdRequest request);
}
