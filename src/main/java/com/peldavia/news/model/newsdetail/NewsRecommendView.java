/*
 * Shows a list of recommended news inside one row of a detail page. The constructor builds a
 * single adapter and layout manager, and each bind attaches both to the row's RecyclerView and
 * hands the adapter that row's beans. Item taps go to NewsListLogic, except for one layout type.
 * The class also registers itself as the result listener of its FBAdsUtils.
 */
package com.peldavia.news.model.newsdetail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrano.util.LogUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.DetailCommentBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.common.utils.data.LayoutTypeUtils;
import com.peldavia.news.model.facebook.FBAdsUtils;
import com.peldavia.news.model.facebook.IFBResult;
import com.peldavia.news.model.news.NewsListLogic;

import java.util.List;

public class NewsRecommendView implements IFBResult {

    private Context context;
    private NewsDetailRecommendAdapter adapter;
    private NewsListLogic newsListLogic;
    private boolean loadAds = true;
    private FBAdsUtils adsUtils;

    public NewsRecommendView(Context context){
        this.context = context;
        adsUtils = new FBAdsUtils(this.context);
        adsUtils.setResultListener(this);
        newsListLogic = new NewsListLogic();

        // The adapter starts with no data, and bindRecommendList supplies items later.
        adapter = new NewsDetailRecommendAdapter(this.context, null);
        layoutManager = new LinearLayoutManager(this.context);
        // The listener reads items back as NewsListBean, so only such beans may be given to the
        // adapter.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsListBean item = (NewsListBean) adapter.getItem(position);
                LogUtils.e("item = " + item.toString());
                // items of layout type 6 are not opened
                if (6 != item.getLayoutType()) {
                    newsListLogic.handleContentClick(context, item, "");
                }
            }
        });
    }


    LinearLayoutManager layoutManager;
    /**
     * Reattaches the shared layout manager and adapter on every bind; a LayoutManager can belong
     * to one RecyclerView at a time, so the row must keep using the same view.
     */
    public void bindRecommendList(BaseViewHolder helper, DetailCommentBean listBean){
        RecyclerView recyclerView = helper.getView(R.id.newsdetail_recommend_recyclerview);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        List<NewsListBean> newsListBeans = listBean.getNewsListBeans();
        // With no beans, the adapter keeps whatever list it showed before.
        if (newsListBeans == null || newsListBeans.isEmpty()) {
            return;
        }
        // Layout types are assigned before the data reaches the adapter, since the click listener
        // checks each item's type.
        LayoutTypeUtils.assignLayoutTypes(newsListBeans);
        adapter.setNewData(newsListBeans);
    }
}
