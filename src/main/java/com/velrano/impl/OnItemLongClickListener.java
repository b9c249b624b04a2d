/*
 * Typed long-click callback; unlike the click listener, it receives no view holder.
 */
package com.velrano.impl;

import android.view.View;

/**
 * AdapterRecyclerView数据点击事件数据类型接口
 */
public interface OnItemLongClickListener<T> {

    void onItemLongClick(View view, T data);
}
