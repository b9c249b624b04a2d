package com.peldavia.news.model.news.listener;

import android.view.View;

import com.peldavia.news.bean.NewsListBean;

/**
 * Recyclerview item内部的 recyclerview Item
 */
public interface OnRecyclerViewInsideRecyclerClickListener {
  /**
   * 内部recycleview item点击
   */
  void onInsideRecyclerClick(View view, NewsListBean item, int position);
}
