/*
 * Callback that receives the news list item a user chose to share.
 */
package com.peldavia.news.model.news.common.listener;

import com.peldavia.news.bean.NewsListBean;

public interface OnShareListener {
    void onShare(NewsListBean item);
}
