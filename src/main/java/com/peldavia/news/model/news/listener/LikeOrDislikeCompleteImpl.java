package com.peldavia.news.model.news.listener;

import com.peldavia.news.bean.NewsListBean;

/**
 * 喜欢/不喜欢 信息流点击事件完成
 */
public interface LikeOrDislikeCompleteImpl {
  /**
   * 喜欢/不喜欢 信息流点击事件完成
   * @param item 对象
   */
  void onLikeOrDislikeComplete(NewsListBean item);
}
