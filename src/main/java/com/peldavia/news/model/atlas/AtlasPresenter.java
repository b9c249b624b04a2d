/*
 * Sends the network requests for beauty detail, likes, shares, payment channels, orders and
 * payment checks, read history, ladder and user info. Each method puts its arguments into a map
 * and wraps the map with JSONNetData.buildRequestData or buildRequestDataWithPage. It then hands
 * the resulting apiService call to the inherited request together with a string tag. The tag is
 * the only label passed with each call, so it must stay exactly as written, with its spelling and
 * case. The IView given to the constructor goes straight to CommonIViewPersenter.
 */
package com.peldavia.news.model.atlas;

import com.google.gson.JsonObject;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.mvp.presenter.CommonIViewPersenter;
import com.peldavia.news.common.mvp.view.IView;

import java.util.HashMap;
import java.util.Map;

public class AtlasPresenter extends CommonIViewPersenter {
    public AtlasPresenter(IView view) {
        super(view);
    }

    /**
     * 加载美女详情信息
     */
    public void loadBeautyDetail(int beautyId) {
        Map<String, Object> params = new HashMap<>();
        // The server key is newsId, even though the argument is a beauty id.
        params.put("newsId", beautyId);
        JsonObject data = JSONNetData.buildRequestData(params);
        request(apiService.beautyDetail(data), "beautyDetail");
    }

    /**
     * 点赞
     */
    public void likeOrDislike(int newId, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("newsId", newId);
        params.put("type", type);
        JsonObject data = JSONNetData.buildRequestData(params);
        request(apiService.likeOrDislike(data), "likeordislike");
    }

    /**
     * 分享接口
     */
    public void shareNews(int newsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("newsId", newsId);
        JsonObject data = JSONNetData.buildRequestData(params);
        request(apiService.newsShare(data), "newsShare");
    }

    /**
     * 加载支付通道列表
     */
    public void loadPayChannels() {
        // null is passed because this call sends no parameters of its own.
        JsonObject data = JSONNetData.buildRequestData(null);
        request(apiService.payChannelList(data), "payChannellist");
    }

    /**
     * 下单支付
     */
    public void orderPay(String payGoodsId, int channelId, int newsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("payGoodsId", payGoodsId);
        params.put("channelId", channelId);
        params.put("newsId", newsId);

        JsonObject data = JSONNetData.buildRequestData(params);
        request(apiService.orderPay(data), "orederPay");
    }

    /**
     * The caller builds the whole params map, so its keys must already match the names the server
     * expects.
     */
    public void checkGooglePay(Map<String, Object> params) {
        JsonObject data = JSONNetData.buildRequestData(params);
        request(apiService.checkGooglePay(data), "checkGooglePay");
    }

    /**
     * 阅读记录
     */
    public void loadReadRecord(int pageIndex, String orderId) {
        // Paging is sent as page and size, with size fixed at 20. For pageIndex 3 the map is
        // {page=3, size=20}, passed as the second argument of buildRequestDataWithPage with null
        // as the first.
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        int pageSize = 20;
        params.put("size", pageSize);
        JsonObject data = JSONNetData.buildRequestDataWithPage(null, params);
        request(apiService.readRecord(data), "readRecord");
    }

    /**
     * 查询段位信息
     */
    public void loadLadder() {
        JsonObject data = JSONNetData.buildRequestData(null);
        request(apiService.ladder(data), "ladder");
    }

    /**
     * 查询用户信息
     */
    public void getUserInfo(Map<String, Object> params) {
        JsonObject data = JSONNetData.buildRequestData(params);
        request(apiService.getUserInfo(data), "getUserInfo");
    }

    /**
     * 查询是否已通过第三方支付
     */
    public void queryPay(int orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        JsonObject data = JSONNetData.buildRequestData(params);
        request(apiService.payQuery(data), "payQuery");
    }
}
