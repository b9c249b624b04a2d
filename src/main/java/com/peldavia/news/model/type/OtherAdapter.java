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
 * 描述："其他频道"适配器，编辑模式下频道前带添加标记
 */
public class OtherAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CatalogTypeBean> channelList;
    private boolean editMode = false;

    public OtherAdapter(Context context, ArrayList<CatalogTypeBean> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    public void toggleEditMode() {
        editMode = !editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public CatalogTypeBean getItem(int position) {
        return channelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(8, 16, 8, 16);
        textView.setBackgroundResource(R.drawable.shape_choosetype);
        CatalogTypeBean item = getItem(position);
        textView.setText(editMode ? "+ " + item.getTitle() : item.getTitle());
        return textView;
    }
}
