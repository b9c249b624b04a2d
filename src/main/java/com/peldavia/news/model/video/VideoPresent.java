/*
 * Sends content and comment requests for a view through the request helper inherited from its
 * parent presenter. Each method puts its arguments into a map, wraps that with JSONNetData, calls
 * one httpApi endpoint and passes the caller's tag along, so the view can tell which reply it
 * received. No state is kept between calls.
 */
package com.peldavia.news.model.video;

import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.mvp.presenter.CommonIViewPersenter;
import com.peldavia.news.common.mvp.view.IView;

import java.util.HashMap;
import java.util.Map;

public class VideoPresent extends CommonIViewPersenter {

    public VideoPresent(IView iView) {
        super(iView);
    }

    /**
     * Requests that take no arguments pass null to buildRequestData instead of an empty map.
     */
    public void requestAppConfig(final String tag) {
        request(httpApi
                .getAppConfig(JSONNetData.buildRequestData(null)), tag);
    }

    public void requestUserInfo(final String tag) {
        request(httpApi
                .getUserInfo(JSONNetData.buildRequestData(null)), tag);
    }

    public void requestNotices(final String tag) {
        request(httpApi
                .getNotices(JSONNetData.buildRequestData(null)), tag);
    }

    /**
     * Sends how long a news item was watched. seconds is passed as given, with no check for zero
     * or negative values.
     */
    public void reportWatchTime(String tag, int newsId, int seconds) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("newsId", newsId);
        map.put("seconds", seconds);
        request(httpApi.reportWatchTime(
                JSONNetData.buildRequestData(map)), tag);
    }

    /**
     * Detail and info lookups both send only newsId and differ only in endpoint.
     */
    public void requestNewsDetail(String tag, int newsId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("newsId", newsId);
        request(httpApi
                .getNewsDetail(JSONNetData.buildRequestData(map)), tag);
    }

    /**
     * 获取新闻评论的内容
     *
     * @param page   第几页
     * @param tag
     * @param newsId 新闻id
     */
    public void requestCommentList(int page, String tag, int newsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("newsId", newsId);

        // Paging goes in a separate map with a fixed size of 20 per page, so only page changes
        // between calls.
        Map<String, Object> subData = new HashMap<String, Object>();
        subData.put("page", page);
        subData.put("size", 20);

        request(httpApi
                .getCommentList(JSONNetData.buildRequestDataWithPage(map, subData)), tag);
    }

    /**
     * 提交新闻的评论内容
     *
     * @param tag
     * @param newsId  新闻id
     * @param parent  回复评论的id
     * @param content 发布评论的内容
     */
    public void submitComment(String tag, int newsId, int parent, String content) {
        Map<String, Object> param = new HashMap<>();
        param.put("newsId", newsId);
        // The id of the comment being answered is sent under the key parentId.
        param.put("parentId", parent);
        param.put("content", content);
        request(httpApi.submitComment(
                JSONNetData.buildRequestData(param)), tag);

    }

    /**
     * @param tag
     * @param commentId 评论的ID
     * @param flag
     */
    public void likeComment(String tag, int commentId, String flag) {

        Map<String, Object> param = new HashMap<>();
        param.put("commentId", commentId);
        // flag is sent unchanged as the like value, as a string.
        param.put("like", flag);
        request(httpApi.likeComment(
                JSONNetData.buildRequestData(param)), tag);
    }

    public void requestMessageDetail(String tag, String msgId) {

        Map<String, Object> param = new HashMap<>();
        param.put("msgId", msgId);
        request(httpApi.getMessageDetail(
                JSONNetData.buildRequestData(param)), tag);
    }

    public void requestNewsInfo(String tag, int newsId) {

        Map<String, Object> param = new HashMap<>();
        param.put("newsId", newsId);
        request(httpApi.getNewsInfo(
                JSONNetData.buildRequestData(param)), tag);
    }

    public void reportTrace(String tag, int newsId, String traceType, String traceId) {
        Map<String, Object> param = new HashMap<>();
        param.put("newsId", newsId);
        param.put("traceType", traceType);
        param.put("traceId", traceId);
        request(httpApi.reportTrace(
                JSONNetData.buildRequestData(param)), tag);
    }

    /**
     * The caller's map is sent as the whole parameter set, with no keys added.
     */
    public void requestByParams(Map<String, Object> params, String tag) {

        request(httpApi.reportParams(
                JSONNetData.buildRequestData(params)), tag);
    }

    /**
     * listType is sent under the key type.
     */
    public void requestTypedList(int newsId, String listType, String tag) {

        Map<String, Object> param = new HashMap<>();
        param.put("newsId", newsId);
        param.put("type", listType);

        request(httpApi.getTypedList(
                JSONNetData.buildRequestData(param)), tag);
    }

    /**
     * 取消收藏列表
     **/
    public void cancelCollection(int newsId, int status) {
        // storeState carries the status passed in. The tag is fixed, so callers match the reply on
        // cancelPersonalCollection.
        Map<String, Object> param = new HashMap<>();
        param.put("newsId", newsId);
        param.put("storeState", status);
        request(httpApi.cancelCollection(
                JSONNetData.buildRequestData(param)), "cancelPersonalCollection");
    }

    /**
     * @param request
     * @param tag
     */
    public void requestWithMap(HashMap<String, Object> request, String tag) {
        // Works like requestByParams but goes through the queryByMap endpoint.
        request(httpApi.queryByMap(JSONNetData.buildRequestData(request)), tag);
    }

    /**
     * @param newsId
     * @param tag
     */
    public void requestNewsRecord(int newsId, String tag) {
        Map<String, Object> param = new HashMap<>();
        param.put("newsId", newsId);

        request(httpApi.recordNews(
                JSONNetData.buildRequestData(param)), tag);
    }

}
