/*
 * Base RecyclerView adapter that keeps its own copy of the items. setDataList replaces the copy
 * and refreshes the whole list. Each bind passes the holder, position and item to the subclass's
 * bindData. Holders must be SparseArrayViewHolder instances, which cache child views by id.
 */
package com.velrano.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器：子类在 bindData 中绑定 dataList 的每一项
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected List<Object> dataList = new ArrayList<>();

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given list, so later changes to the caller's list show only after another call;
     * null just empties the copy.
     */
    public void setDataList(List<?> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    protected View inflateView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    protected abstract void bindData(SparseArrayViewHolder holder, int position, Object item);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast throws ClassCastException unless the subclass's onCreateViewHolder returns a
        // SparseArrayViewHolder.
        bindData((SparseArrayViewHolder) holder, position, dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * 用 SparseArray 缓存 findViewById 结果的 ViewHolder
     */
    public static class SparseArrayViewHolder extends RecyclerView.ViewHolder {

        private final SparseArray<View> views = new SparseArray<>();

        public SparseArrayViewHolder(View itemView) {
            super(itemView);
        }

        public View getView(int viewId) {
            View view = views.get(viewId);
            // A missing id caches null, which reads as a miss, so that id is searched again on
            // every call.
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return view;
        }
    }
}
