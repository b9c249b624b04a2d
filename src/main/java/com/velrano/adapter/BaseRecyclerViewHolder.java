/*
 * Public holder type with no added behaviour, usable wherever the adapter expects a
 * SparseArrayViewHolder.
 */
package com.velrano.adapter;

import android.view.View;

/**
 * 通用 ViewHolder：getView(id) 取子 View
 */
public class BaseRecyclerViewHolder extends BaseRecyclerViewAdapter.SparseArrayViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
