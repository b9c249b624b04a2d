/*
 * Callback that receives the news list item a user asked to delete.
 */
package com.peldavia.news.model.news.common.listener;

import com.peldavia.news.bean.NewsListBean;

public interface OnDeleteItemListener {
    void onDeleteItem(NewsListBean item);
}
