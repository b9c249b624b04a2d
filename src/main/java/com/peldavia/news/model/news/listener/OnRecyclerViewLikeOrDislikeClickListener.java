package com.peldavia.news.model.news.listener;

import android.view.View;

import com.peldavia.news.bean.NewsListBean;

/**
 * 喜欢/不喜欢 点击
 */
public interface OnRecyclerViewLikeOrDislikeClickListener {


  /**
   * 喜欢/不喜欢 点击
   *
   * @param item 对象
   * @param type 类型
   */
  void onLikeOrDislikeClick(View view, NewsListBean item, String type);


}
