/*
 * Builds the top block of a news detail page from its own layout: title, source, publish time,
 * HTML body, an optional source link and a like and share bar. The constructor inflates the
 * layout, binds the views, sets the recommendation tip's visibility once and hands the root view
 * to DetailLikeAndShareView. bindNewsDetail fills the views from a detail bean, and the count and
 * collected setters pass straight through to the like and share bar. release unbinds, after which
 * the bound view fields are null.
 */
package com.peldavia.news.model.news.newsdetail;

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
import com.peldavia.news.model.web.WebActivity;

/**
 * Describe: 新闻详情内容
 */
public class NewsDetailContentView {

    private Context context;
    private Unbinder unbinder;
    private View rootView;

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

    /**
     * Created in the constructor over the same root view, and it receives every like, dislike and
     * collected update.
     */
    private DetailLikeAndShareView likeAndShareView;

    public NewsDetailContentView(Context context, boolean showRecoTip,
                                 DetailLikeAndShareView.OnLikeAndShareListener onLikeAndShareListener) {
        this.context = context;
        // No parent is passed, so the caller must add getRootView to a container itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_newsdetail_content, null);
        // Binding has to happen before the next line, which reads llay_reco_tip.
        unbinder = ButterKnife.bind(this, rootView);
        llay_reco_tip.setVisibility(showRecoTip ? View.VISIBLE : View.GONE);
        likeAndShareView = new DetailLikeAndShareView(rootView, onLikeAndShareListener, true);
    }

    public View getRootView() {
        return rootView;
    }

    public void bindNewsDetail(NewsDetailBean detail) {
        // A null detail returns at once and leaves the views as they were.
        if (detail == null) {
            return;
        }

        tv_news_title.setText(detail.getTitle());
        tv_news_resources.setText(detail.getResource());
        // publishedAt is formatted with the detail pattern rather than shown raw.
        tv_news_time.setText(TimeUtil.formatTime(detail.getPublishedAt(), TimeUtil.PATTERN_DETAIL));
        // The body is HTML, so it goes through ImageTextUtil instead of a plain setText.
        ImageTextUtil.setHtmlText(tv_news_content, detail.getContent());
        // The URL is kept in the view's tag, so doOnClick can read it back without a separate
        // field.
        if (!TextUtils.isEmpty(detail.getSourceUrl())) {
            tv_news_source_url.setVisibility(View.VISIBLE);
            tv_news_source_url.setTag(detail.getSourceUrl());
        }
        likeAndShareView.bindDetail(detail);
    }

    @OnClick(R.id.tv_news_source_url)
    void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_news_source_url:
                // The tag holds the string set in bindNewsDetail, which is also where the link is
                // made visible.
                WebActivity.startWebActivity(context, (String) v.getTag());
                break;
            default:
                break;
        }
    }

    public void setLikeCount(int likeCount) {
        likeAndShareView.setLikeCount(likeCount);
    }

    public void setDislikeCount(int dislikeCount) {
        likeAndShareView.setDislikeCount(dislikeCount);
    }

    public void setCollected(boolean collected) {
        likeAndShareView.setCollected(collected);
    }

    public void release() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        // After this, bindNewsDetail or the setters would dereference the null bound views.
        rootView = null;
    }
}
