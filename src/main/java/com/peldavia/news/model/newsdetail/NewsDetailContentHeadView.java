/*
 * Builds and fills the header of a news detail page. createView inflates the layout and binds its
 * views. showNewsDetail then writes the body, the title, either the author block or the plain
 * publish time, and the source link, and applyTextSizes applies stored text sizes. The body HTML
 * becomes a Spanned through an image getter tied to the body TextView, and tapping the source link
 * opens the URL kept in its tag. createView must run before the other methods, which rely on the
 * bound views and stored context; unbindViews clears the bindings.
 */
package com.peldavia.news.model.newsdetail;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velrano.util.TimeUtil;
import com.velrano.util.tool.HtmlImageParser;
import com.velrano.util.tool.glide.GlideImageView;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.NewsDetailBean;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.model.video.VideoPresent;
import com.peldavia.news.model.web.WebActivity;

public class NewsDetailContentHeadView {

    private View rootView;
    private Context context;
    @BindView(R.id.medium_text_view)
    TextView medium_text_view;
    @BindView(R.id.news_detail_title)
    TextView news_detail_title;
    @BindView(R.id.news_detail_resources_time)
    TextView news_detail_resources_time;

    @BindView(R.id.author_re)
    RelativeLayout author_re;

    @BindView(R.id.author_img)
    GlideImageView author_img;
    @BindView(R.id.author_name)
    TextView author_name;
    @BindView(R.id.author_time)
    TextView author_time;
    private VideoPresent videoPresent;

    /**
     * Stores the context and presenter for later calls and returns the inflated root, which the
     * caller adds to its own hierarchy.
     */
    public View createView(Context context, VideoPresent videoPresent) {
        this.context = context;
        this.videoPresent = videoPresent;
        // Inflated with a null parent, so the root is not attached here and the caller decides
        // where it goes.
        rootView = LayoutInflater.from(context).inflate(R.layout.newsdetail_headview, null);
        // The returned Unbinder is kept so unbindViews can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The bean must be non-null; its content is rendered first, which also applies the stored text
     * sizes.
     */
    public void showNewsDetail(NewsDetailBean newsDetailBean) {
        showContent(newsDetailBean.getContent());
        news_detail_title.setText(newsDetailBean.getTitle());

        // With an author, the author row (avatar, nickname, time) is shown and the plain time line
        // is hidden; without one, only the plain time line receives the formatted publish time.
        if (newsDetailBean.getAuthor() != null) {
            news_detail_resources_time.setVisibility(View.GONE);
            author_re.setVisibility(View.VISIBLE);
            GlideUtils.loadCircleImage(context, newsDetailBean.getAuthor().getAvatarUrl(), author_img);
            author_name.setText(newsDetailBean.getAuthor().getNickname());

            author_time.setText(TimeUtil.formatTime(newsDetailBean.getPublishedAt(), TimeUtil.TIME_FORMAT));
        } else {
            news_detail_resources_time.setText(TimeUtil.formatTime(newsDetailBean.getPublishedAt(), TimeUtil.TIME_FORMAT));
        }

        // The link view is shown only for a non-empty source URL, and the URL is kept in the
        // view's tag for doOnClick to read.
        if (!TextUtils.isEmpty(newsDetailBean.getSourceUrl())) {
            newsdetail_sourceUrl.setVisibility(View.VISIBLE);
            newsdetail_sourceUrl.setTag(newsDetailBean.getSourceUrl());

        }
    }

    public void showContent(String strContent) {
        // A null body returns early and leaves the previous text and text sizes as they were.
        if (strContent == null) {
            return;
        }
        // The parser is given the body TextView so images it loads can be placed into that view.
        HtmlImageParser imageParser = new HtmlImageParser(medium_text_view, context);
        Spanned body = null;
        // API level 24 added the flag-taking fromHtml overload; FROM_HTML_MODE_LEGACY keeps the
        // older paragraph spacing, and earlier devices use the three-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            body = Html.fromHtml(strContent, Html.FROM_HTML_MODE_LEGACY, imageParser, null);
        } else {
            /**
             *  imageParser为自定义的Html.ImageGetter对象
             *  null 为自定义的Html.TagHandler
             */
            body = Html.fromHtml(strContent, imageParser, null);
        }
        medium_text_view.setText(body);
        //根据字体大小设置文字大小
        int currentType = SharedPreferenceTool.getInstance().getInt("detailTextSizeFile", "detailTextSizePosition", context);
        applyTextSizes(currentType);
    }

    @BindView(R.id.newsdetail_sourceUrl)
    TextView newsdetail_sourceUrl;

    @OnClick({R.id.newsdetail_sourceUrl})
    void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.newsdetail_sourceUrl:  //原文
                // The tag is set in showNewsDetail, and the view only becomes visible after a
                // non-empty URL was stored there.
                String sourceUrl = (String) v.getTag();
                WebActivity.startWebActivity(context, sourceUrl);
                break;
            default:
                break;
        }
    }

    /**
     * Each size is read from the detailTextSizeFile preferences and applied only when positive, so
     * a missing or zero value keeps the layout's size. The third value sizes the author name,
     * author time and plain time lines together.
     */
    public void applyTextSizes(int type) {
        int contentSize = SharedPreferenceTool.getInstance().getInt("detailTextSizeFile", "detailTextSizeKey", context);
        int titleSize = SharedPreferenceTool.getInstance().getInt("detailTextSizeFile", "detailTextSzieTitle", context);
        int resourceSize = SharedPreferenceTool.getInstance().getInt("detailTextSizeFile", "detailTextSizeSource", context);
        if (contentSize > 0) {
            medium_text_view.setTextSize(contentSize);
        }

        if (titleSize > 0) {
            news_detail_title.setTextSize(titleSize);
        }

        if (resourceSize > 0) {
            author_name.setTextSize(resourceSize);
            news_detail_resources_time.setTextSize(resourceSize);
            author_time.setTextSize(resourceSize);
        }
    }

    /**
     * Stays null until createView runs, which unbindViews checks.
     */
    Unbinder unbinder;

    /**
     * Does nothing before createView; a second call throws from the unbinder, because the first
     * call cleared its target.
     */
    public void unbindViews() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
