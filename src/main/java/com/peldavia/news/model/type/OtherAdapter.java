/*
 * Edit mode can be toggled here, and while it is on every title gets a "+ " prefix whatever its
 * id, so "News" becomes "+ News".
 */
package com.peldavia.news.model.type;

import android.content.Context;

import com.peldavia.news.bean.CatalogTypeBean;

import java.util.ArrayList;

/**
 * 描述："其他频道"适配器，编辑模式下频道前带添加标记
 */
public class OtherAdapter extends DragAdapter {

    public OtherAdapter(Context context, ArrayList<CatalogTypeBean> channelList) {
        super(context, channelList);
    }

    public void toggleEditMode() {
        setEditMode(!editMode);
    }

    @Override
    protected String label(CatalogTypeBean item) {
        return editMode ? "+ " + item.getTitle() : item.getTitle();
    }
}
