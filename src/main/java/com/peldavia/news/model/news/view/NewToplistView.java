/*
 * Builds a news list on a RecyclerView and routes taps on its rows to tracking, detail screens,
 * likes and sharing, while updateNews later swaps in the rows to show. The constructor binds the
 * recycler field, gives it a vertical linear layout and an adapter with no data, then registers
 * one handler per kind of tap. The handlers record events through ConfigSingleton and set its
 * news, tab and content event types, which are shared global fields that each handler overwrites.
 * Tapped stories get their "look again" flag cleared and their title recolored. Likes go through
 * the presenter, whose callback updates the count in the adapter.
 */
package com.peldavia.news.model.news.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrano.util.LogUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.atlas.AtlasDetailActivity;
import com.peldavia.news.model.news.NewsListLogic;
import com.peldavia.news.model.news.NewsPresenter;
import com.peldavia.news.model.news.adapter.NewFragmentViewAdapter;
import com.peldavia.news.model.news.listener.LikeOrDislikeCompleteImpl;
import com.peldavia.news.model.news.listener.OnRecyclerImageViewClickListener;
import com.peldavia.news.model.news.listener.OnRecyclerViewInsideRecyclerClickListener;
import com.peldavia.news.model.news.listener.OnRecyclerViewLikeOrDislikeClickListener;
import com.peldavia.news.model.news.listener.OnRecyclerViewShareClickListener;
import com.peldavia.news.model.share.SharePopupWindows;

import java.util.HashMap;
import java.util.List;

import me.chensir.expandabletextview.ExpandableTextView;

/**
 * 新闻列表view
 */

public class NewToplistView {
    /**
     * Filled by ButterKnife.bind in the constructor, so it is null until that call has run.
     */
    @BindView(R.id.recycler_fragment_newslist_top)
    RecyclerView recycler_fragment_newslist_top;
    NewFragmentViewAdapter adapter;
    private String channelId;
    private String tabName;
    private Context context;
    private NewsPresenter presenter;
    private NewsListLogic logic;

    public NewToplistView(View view, Context context, String tabName, String channelId, NewsPresenter presenter, String tab) {
        // Binding has to come first because the next lines call methods on the recycler field.
        ButterKnife.bind(this, view);
        this.context = context;
        this.tabName = tabName;
        this.channelId = channelId;
        this.presenter = presenter;
        this.logic = new NewsListLogic();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recycler_fragment_newslist_top.setLayoutManager(manager);
        // The adapter starts without rows, and updateNews supplies them once the news list is
        // loaded.
        adapter = new NewFragmentViewAdapter(context, null);
        adapter.setChannelKey("");
        recycler_fragment_newslist_top.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter passed in is the one that raised the click, so the position indexes
                // its current data.
                NewsListBean bean = ((NewsListBean) (adapter.getItem(position)));
                LogUtils.e("item = " + bean.toString());

                int layoutType = bean.getLayoutType();
                // The lookup searches only the tapped row, and the instanceof test is false when
                // the row has no such view, so rows without a title TextView are left uncolored.
                if(view.findViewById(R.id.tv_title) instanceof  TextView){
                    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                    tv_title.setTextColor(context.getResources().getColor(R.color.title_cilck));
                }
                // 布局类型6的条目只展开全文
                if (6 != layoutType) {
                    // The flag is cleared and the event types are set before handleContentClick,
                    // so the events are recorded with this tap's tab and open type.
                    bean.setIsLookAgain("");
                    ConfigSingleton.INSTANCE.trackEventApp(context, "category_content_click_" + tab + "_" + tabName);
                    ConfigSingleton.INSTANCE.trackEventApp(context, "tap_content_click_" + tab);
                    ConfigSingleton.INSTANCE.setNewsEventsType(tab + "_" + tabName);
                    ConfigSingleton.INSTANCE.setTapEventsType(tab);
                    ConfigSingleton.INSTANCE.setContentEventsType(bean.getOpenType());
                    ConfigSingleton.INSTANCE.trackEventApp(context, "content_click","type",bean.getOpenType(),"tab",tab,"tab_category",tab + "_" + tabName);
                    logic.handleContentClick(context, bean, channelId);
                } else {
                    //点击的全文
                    if (view.findViewById(R.id.tv_title) instanceof ExpandableTextView) {
                        ExpandableTextView expandView  = (ExpandableTextView) view.findViewById(R.id.tv_title);
                        // The click is passed to the expandable text itself, so its own toggle
                        // runs instead of opening the story.
                        expandView.onClick(view);
                    }

                }
            }
        });
        // 点赞
        adapter.setLikeClickListener(new OnRecyclerViewLikeOrDislikeClickListener() {
            @Override
            public void onLikeOrDislikeClick(View view, final NewsListBean bean, String opType) {
                //调用接口统计
                presenter.likeOrDislikeNews(bean, opType, new LikeOrDislikeCompleteImpl() {
                    @Override
                    public void onLikeOrDislikeComplete(NewsListBean likeNewsBean) {
                        likeNewsBean.setIsLookAgain("");
                        // The adapter updates the like count from the returned bean, so the list
                        // shows the count the presenter reported.
                        adapter.updateLikeCount(likeNewsBean);
                    }
                });
            }
        });
        // 分享
        adapter.setShareClickListener(new OnRecyclerViewShareClickListener() {
            @Override
            public void onShareClick(View view, final NewsListBean bean) {
                // The share is recorded with the same type, tab and category keys as a content
                // click.
                ConfigSingleton.INSTANCE.trackEventApp(context, "centent_share","type",bean.getOpenType(),"tab",tab,"tab_category",tab + "_" + tabName);
                ConfigSingleton.INSTANCE.setNewsEventsType(tabName);
                ConfigSingleton.INSTANCE.setTapEventsType(tab);
                ConfigSingleton.INSTANCE.setContentEventsType(bean.getOpenType());
                SharePopupWindows shareWindows = new SharePopupWindows(context, bean.getTitle(), bean.getDetailUrl());
                // The popup shares the story's title and detail URL and appears at the bottom
                // center of the window that holds the tapped view.
                shareWindows.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // The listener is set after the popup is shown, and any share item in it submits
                // the news id to the presenter under "newsShare".
                shareWindows.setItemClickListener(new SharePopupWindows.onItemCilckLister() {
                    @Override
                    public void onItemClick(View v, String url, String title) {
                        HashMap<String,Object> map = new HashMap<String,Object>();
                        map.put("newsId",bean.getNewsId());
                        // 调用分享接口
                        presenter.submitMap(map,"newsShare");
                    }
                });
                // Rows are matched by news id with a linear scan, and each matching row is
                // recolored. With three rows where only index 1 has the same id, only row 1
                // changes, and only if a TextView is found for it.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (bean.getNewsId() == adapter.getData().get(i).getNewsId()) {
                        bean.setIsLookAgain("");
                        if(adapter.getViewByPosition(recycler_fragment_newslist_top,i,R.id.tv_title) instanceof TextView){
                            TextView tv_title =  (TextView) adapter.getViewByPosition(recycler_fragment_newslist_top,i,R.id.tv_title);
                            tv_title.setTextColor(context.getResources().getColor(R.color.title_cilck));
                        }

                    }
                }
            }
        });
        // 频道图片滚动点击图片
        adapter.setInsideRecyclerClickListener(new OnRecyclerViewInsideRecyclerClickListener() {
            @Override
            public void onInsideRecyclerClick(View view, final NewsListBean bean, int childPos) {
                // This handler records three events but, unlike the others, does not set the
                // shared event types on ConfigSingleton.
                ConfigSingleton.INSTANCE.trackEventApp(context, "" +tab + "_" + tabName);
                ConfigSingleton.INSTANCE.trackEventApp(context, "tap_content_click_" + tab);
                ConfigSingleton.INSTANCE.trackEventApp(context, "content_click_" + bean.getOpenType());
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (bean.getNewsId() == adapter.getData().get(i).getNewsId()) {
                        bean.setIsLookAgain("");
                        if(adapter.getViewByPosition(recycler_fragment_newslist_top,i, R.id.tv_title) instanceof TextView){
                            TextView tv_title =  (TextView) adapter.getViewByPosition(recycler_fragment_newslist_top,i,R.id.tv_title);
                            tv_title.setTextColor(context.getResources().getColor(R.color.title_cilck));
                        }

                    }
                }
                // childPos is the index of the tapped image inside the row's inner list, so the
                // atlas screen opens at that image.
                AtlasDetailActivity.start(context, bean.getNewsId(), bean.getDetailUrl(), bean.getTitle(), tabName,channelId,childPos);
            }
        });
        adapter.setImageClickListener(new OnRecyclerImageViewClickListener() {

                                          @Override
                                          public void onImageClick(int position,String url, int newsId,String flag) {
                                              for (int i = 0; i < adapter.getData().size(); i++) {
                                                  NewsListBean newsBean=  adapter.getData().get(i);
                                                  if (newsId == newsBean.getNewsId()) {
                                                      ConfigSingleton.INSTANCE.trackEventApp(context, "category_content_click_" +tab + "_" + tabName);
                                                      ConfigSingleton.INSTANCE.trackEventApp(context, "tap_content_click_" + tab);
                                                      ConfigSingleton.INSTANCE.setNewsEventsType(tabName);
                                                      ConfigSingleton.INSTANCE.setTapEventsType(tab);
                                                      ConfigSingleton.INSTANCE.setContentEventsType(newsBean.getOpenType());
                                                      newsBean.setIsLookAgain("");
                                                      // The extra "isTop" argument is what sets this path
                                                      // apart from a plain row tap, which calls
                                                      // handleContentClick without it.
                                                      logic.handleContentClick(context, newsBean, channelId,"isTop");
                                                  }
                                              }
                                          }
                                      }
        );
    }
    /*
     * 更新界面
     */
    public void updateNews(List<NewsListBean> newsList) {
       // The adapter's data is replaced by this list rather than appended to, so earlier rows
       // disappear.
       adapter.setNewData(newsList);
    }


}
