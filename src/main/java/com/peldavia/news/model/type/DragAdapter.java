/*
 * Grid adapter over a list of CatalogTypeBean. getView reuses a TextView when one is offered,
 * styles it and takes its text from label. setEditMode changes the flag that label reads and
 * redraws the grid. Subclasses override label to mark items differently.
 */
package com.peldavia.news.model.type;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldavia.news.R;
import com.peldavia.news.bean.CatalogTypeBean;

import java.util.ArrayList;

/**
 * 描述："我的频道"适配器，编辑模式下可删除的频道带删除标记
 */
public class DragAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CatalogTypeBean> channelList;
    protected boolean editMode = false;

    public DragAdapter(Context context, ArrayList<CatalogTypeBean> channelList) {
        this.context = context;
        // The caller's list is stored by reference, so the caller's later changes show up after
        // notifyDataSetChanged.
        this.channelList = channelList;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is shown as empty.
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public CatalogTypeBean getItem(int position) {
        return channelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView that is not a TextView is discarded and a new one is built.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp.
        textView.setPadding(8, 16, 8, 16);
        textView.setBackgroundResource(R.drawable.shape_choosetype);
        textView.setText(label(getItem(position)));
        return textView;
    }

    /**
     * In edit mode, id 7 titled "News" shows as "News ×", while an item with id 0 or below keeps
     * its plain title.
     */
    protected String label(CatalogTypeBean item) {
        // 编辑模式下只有 id > 0 的频道可以移出
        return editMode && item.getId() > 0 ? item.getTitle() + " ×" : item.getTitle();
    }
}
