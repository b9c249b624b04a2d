package com.peldavia.news.model.adv;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 推啊广告接口
 */

public interface TuiaAdvApi {


    /**
     * 上报广告效果，参数以查询参数形式附加到URL中
     *
     * @param params 查询参数, 调用方已做 URL 编码
     */
    @POST("log/effect/v2")
    Observable<TuiAdvBean> logEffect(@QueryMap(encoded = true) Map<String, Object> params);
}
