/*
 * Builds a request map for each channel or age call and wraps it with
 * JSONNetData.buildRequestData. The resulting httpApi call goes to the inherited request together
 * with a tag. The view tells replies apart by that tag in its onSuccess and onComplete callbacks.
 */
package com.peldavia.news.model.type;

import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.mvp.presenter.CommonIViewPersenter;
import com.peldavia.news.common.mvp.view.IView;

import java.util.HashMap;

/**
 * 描述：频道/年龄选择的Presenter，结果通过 tag 回调给 view
 */
public class TypePresenter extends CommonIViewPersenter {

    public TypePresenter(IView view) {
        super(view);
    }

    /***未选择的频道***/
    public void loadCatalog(String tag, int catalogCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("catalogCode", catalogCode);
        // The caller's tag is passed through so the view can tell which list a reply belongs to.
        request(httpApi.getNotSelectedCatalogs(JSONNetData.buildRequestData(map)), tag);
    }

    /***已选择的频道***/
    public void loadCatalogList(String tag, int catalogCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("catalogCode", catalogCode);
        request(httpApi.getSelectedCatalogs(JSONNetData.buildRequestData(map)), tag);
    }

    /***更新频道 type: 0 添加 1 删除***/
    public void updateCatalog(String tag, int type, int catalogId) {
        HashMap<String, Object> map = new HashMap<>();
        // type and catalogId travel in one map; ChooseTypeActivity sends 0 to add and 1 to remove.
        map.put("type", type);
        map.put("catalogId", catalogId);
        request(httpApi.updateCatalog(JSONNetData.buildRequestData(map)), tag);
    }

    /***上传年龄***/
    public void uploadAge(int age) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("age", age);
        // The tag is fixed here, unlike in the catalog calls.
        request(httpApi.uploadAge(JSONNetData.buildRequestData(map)), "uploadAge");
    }
}
