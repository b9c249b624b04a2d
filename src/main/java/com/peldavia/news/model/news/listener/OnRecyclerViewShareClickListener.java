package com.peldavia.news.model.news.listener;

import android.view.View;

import com.peldavia.news.bean.NewsListBean;

/**
 * 分享点击
 */
public interface OnRecyclerViewShareClickListener {

  /**
   * 分享点击
   */
  void onShareClick(View view, NewsListBean item);


}
