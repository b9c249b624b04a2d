package com.peldavia.news.model.news.listener;

import android.view.View;

import com.peldavia.news.bean.NewsListBean;

/**
 * RecyclerView item 内的按钮点击
 */
public interface OnRecyclerViewButtonClickListener {


    /**
     * button点击事件
     */
    void onButtonClick(View view, NewsListBean item);


}
