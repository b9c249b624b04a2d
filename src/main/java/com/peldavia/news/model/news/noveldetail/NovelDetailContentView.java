/*
 * Builds and fills the detail header shown above the recommendation list: title, source, publish
 * time, rich-text body, an optional link to the original source, and a like/collect/share bar. The
 * owner creates it, adds getRootView to the list as a header and calls bindDetail once data
 * arrives. It updates the bar through the count and collect setters and calls release when it is
 * destroyed. Clicks on the source link open that URL in WebActivity.
 */
package com.peldavia.news.model.news.noveldetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velrano.util.TimeUtil;
import com.peldavia.news.R;
import com.peldavia.news.bean.NewsDetailBean;
import com.peldavia.news.common.utils.richtextview.ImageTextUtil;
import com.peldavia.news.model.news.newsdetail.DetailLikeAndShareView;
import com.peldavia.news.model.web.WebActivity;

/**
 * 新闻详情页 上半屏
 */
public class NovelDetailContentView {
    @BindView(R.id.tv_news_title)
    TextView tv_news_title;
    @BindView(R.id.tv_news_resources)
    TextView tv_news_resources;
    @BindView(R.id.tv_news_time)
    TextView tv_news_time;
    @BindView(R.id.tv_news_content)
    TextView tv_news_content;
    @BindView(R.id.tv_news_source_url)
    TextView tv_news_source_url;
    @BindView(R.id.llay_reco_tip)
    View llay_reco_tip;

    private Unbinder unbinder;
    private Context context;
    private View rootView;
    private DetailLikeAndShareView likeAndShareView;

    public NovelDetailContentView(Context context, boolean hasReco, DetailLikeAndShareView.OnLikeAndShareListener likeAndShareListener) {
        this.context = context;

        // Inflated with no parent; the layout is attached only when the owner adds it to the list
        // as a header.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_newsdetail_content, null);
        unbinder = ButterKnife.bind(this, rootView);

        // The tip above the recommendations is visible only when the owner has recommendations
        // turned on.
        llay_reco_tip.setVisibility(hasReco ? View.VISIBLE : View.GONE);

        // The bar receives the owner's listener, so like, collect and share taps reach the
        // activity.
        likeAndShareView = new DetailLikeAndShareView(rootView, likeAndShareListener, false);
    }

    public View getRootView() {
        return rootView;
    }

    public void bindDetail(NewsDetailBean newsDetail) {
        if (newsDetail == null)
            return;

        tv_news_title.setText(newsDetail.getTitle());
        tv_news_resources.setText(newsDetail.getResource());
        tv_news_time.setText(TimeUtil.formatTime(newsDetail.getPublishedAt(), TimeUtil.DATE_TIME_FORMAT));
        ImageTextUtil.setRichText(tv_news_content, newsDetail.getContent());
        // This is the only place that makes the source link visible, and only for a non-empty URL.
        // The URL is stored in the view's tag for doOnClick.
        if (!TextUtils.isEmpty(newsDetail.getSourceUrl())) {
            tv_news_source_url.setVisibility(View.VISIBLE);
            tv_news_source_url.setTag(newsDetail.getSourceUrl());
        }

        likeAndShareView.bindDetail(newsDetail);
    }

    @OnClick({R.id.tv_news_source_url})
    void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_news_source_url:
                // Opens the URL that bindDetail put in the tag; the link can only be tapped after
                // bindDetail has made it visible.
                WebActivity.startWebActivity(context, (String) view.getTag());
                break;
        }
    }

    public void setLikeCount(int count) {
        likeAndShareView.setLikeCount(count);
    }

    public void setDislikeCount(int count) {
        likeAndShareView.setDislikeCount(count);
    }

    public void setCollected(boolean isCollect) {
        likeAndShareView.setCollected(isCollect);
    }

    /**
     * unbind clears the text view fields, so bindDetail must not run after release.
     */
    public void release() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        rootView = null;
    }
}
