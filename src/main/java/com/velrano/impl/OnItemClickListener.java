/*
 * Typed click callback that receives the view holder, the clicked view and the item data.
 */
package com.velrano.impl;

import android.view.View;

import com.velrano.adapter.BaseRecyclerViewHolder;

/**
 * AdapterRecyclerView数据点击事件数据类型接口
 */
public interface OnItemClickListener<T> {

    void onItemClick(BaseRecyclerViewHolder holder, View view, T data);
}
