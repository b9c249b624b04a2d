package com.peldavia.news.model.news.listener;

/**
 * 图集的recycleview的接口
 */
public interface OnRecyclerImageViewClickListener {

  /**
   * 图集图片点击
   *
   * @param position  图片的顺序
   * @param title    图集的标题
   * @param newsId   新闻id
   * @param detailUrl 详情地址
   */
  void onImageClick(int position, String title, int newsId, String detailUrl);
}
