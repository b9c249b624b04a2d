package com.peldavia.news.model.news.listener;

import android.view.View;

import com.peldavia.news.bean.NewsListBean;

/**
 * RecyclerView的item click
 */
public interface OnRecyclerViewItemClickListener {

  /**
   * recyclerView的item click
   *
   * @param item 对象
   */
  void onItemClick(View view, NewsListBean item);

}
