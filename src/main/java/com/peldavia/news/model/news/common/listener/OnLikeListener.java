/*
 * Callback that receives a news list item and whether it is now liked.
 */
package com.peldavia.news.model.news.common.listener;

import com.peldavia.news.bean.NewsListBean;

public interface OnLikeListener {
    void onLike(NewsListBean item, boolean isLike);
}
