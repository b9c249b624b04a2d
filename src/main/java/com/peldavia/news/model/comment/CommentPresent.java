/*
 * Builds parameter maps for comment-related endpoints and sends each call through the inherited
 * request method. Every method except loadCommentDetail tags its call with a caller-supplied api
 * name, so the view can tell the replies apart.
 */
package com.peldavia.news.model.comment;

import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.mvp.presenter.CommonIViewPersenter;
import com.peldavia.news.common.mvp.view.IView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentPresent extends CommonIViewPersenter {

    public CommentPresent(IView iView) {
        super(iView);
    }

    public void loadCommentSummary(String api,int newsId) {
        Map<String, Object> model = new HashMap<>();
        model.put("newsId", newsId);
        // buildRequestData wraps the map into the request body expected by apiService.
        request(apiService.getCommentSummary(JSONNetData.buildRequestData(model)), api);
    }

    public void loadCommentPage(int page,String api) {
        Map<String, Object> filter = new HashMap<>();
        filter.put("page", page);
        // The summary page size is fixed at 10, while replies and news comments use 20.
        filter.put("size", 10);
        // No filter map is passed, only page and size.
        request(apiService.getCommentPage(JSONNetData.buildRequestDataWithPage(null, filter)), api);
    }

    public void deleteComments(String api,List<Integer> cmtIds) {
        Map<String, Object> param = new HashMap<>();
        // The ids are sent as an array. An empty list produces an empty array, and the request is
        // still sent.
        param.put("cmtIds", cmtIds.toArray());
        request(apiService.deleteComments(JSONNetData.buildRequestData(param)), api);
    }

    public void loadReplies(int page,int cmtId,String api) {
        Map<String, Object> filter = new HashMap<>();
        filter.put("cmtId", cmtId);
        Map<String, Object> page_size = new HashMap<>();
        page_size.put("page", page);
        page_size.put("size", 20);
        request(apiService.getReplies(JSONNetData.buildRequestDataWithPage(filter, page_size)), api);
    }

    public void postComment(String api,int newsId, int cmtId, String msg) {
        Map<String, Object> filter = new HashMap<>();
        filter.put("newsId", newsId);
        // The cmtId argument is sent as the parent id of the new comment.
        filter.put("parentId", cmtId);
        filter.put("content", msg);
        request(apiService.postComment(JSONNetData.buildRequestData(filter)), api);
    }


    public void likeComment(String api,int cmtId, String status ) {
        Map<String, Object> filter = new HashMap<>();
        filter.put("commentId", cmtId);
        // The status string is passed through unchanged.
        filter.put("like", status);
        request(apiService.likeComment(JSONNetData.buildRequestData(filter)), api); }


    public void loadNewsComments(int page,String api,int newsId) {
        Map<String, Object> filter = new HashMap<>();
        filter.put("newsId", newsId);
        Map<String, Object> page_size = new HashMap<>();
        page_size.put("page", page);
        page_size.put("size", 20);
        request(apiService.getNewsComments(JSONNetData.buildRequestDataWithPage(filter, page_size)), api);
    }

    public void loadCommentDetail(int cmtId) {
        Map<String, Object> filter = new HashMap<>();
        filter.put("commentId", cmtId);
        // Unlike the other methods, the api tag is fixed here, so the view must match
        // "getCommentDetail".
        request(apiService.getCommentDetail(JSONNetData.buildRequestData(filter)), "getCommentDetail");
    }
}
