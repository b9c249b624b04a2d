/*
 * Shows a news item's like and dislike counts and share buttons, and turns taps into presenter
 * requests and analytics events. showNewsDetail stores the item's id, title and share link for the
 * click handler. Like and dislike taps send a request for that id through the VideoPresent. Share
 * taps report the share to the presenter, log events through ConfigSingleton, then open the share.
 * createView must run first, and showNewsDetail must run before any tap so the share fields are
 * set.
 */
package com.peldavia.news.model.newsdetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldavia.news.R;
import com.peldavia.news.bean.NewsDetailBean;
import com.peldavia.news.common.utils.ShareUtil;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.video.VideoPresent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class NewsDetailShareView {

    private View rootView;
    private Context context;
    private VideoPresent videoPresent;

    /**
     * The context is later cast to Activity for two share targets, so it must be an Activity for
     * those buttons to work.
     */
    public View createView(Context context, VideoPresent videoPresent) {
        this.context = context;
        this.videoPresent = videoPresent;
        rootView = LayoutInflater.from(context).inflate(R.layout.newsdetail_headview_share, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Copied from the bean in showNewsDetail; before that call newsId is 0 and the title and link
     * are null.
     */
    private int newsId;
    private String shareTitle;
    private String shareLink;
    @BindView(R.id.detail_like)
    TextView detail_like;
    @BindView(R.id.detail_unlike)
    TextView detail_unlike;
    @BindView(R.id.newsdetail_like_img)
    ImageView newsdetail_like_img;
    @BindView(R.id.newsdetail_unlike_img)
    ImageView newsdetail_unlike_img;

    public void showNewsDetail(NewsDetailBean newsDetailBean) {

        newsId = newsDetailBean.getNewsId();
        shareTitle = newsDetailBean.getTitle();
        shareLink = newsDetailBean.getShareLink();

        // Appending an empty string turns the numeric counts into text.
        detail_like.setText(newsDetailBean.getLikeNum() + "");
        detail_unlike.setText(newsDetailBean.getDislikeNum() + "");

        // Only one icon switches to its selected drawable, chosen by the bean's like or dislike
        // mark; any other value, null included, leaves both icons as laid out.
        if (TextUtils.equals("like", newsDetailBean.getClickLikeOrDislike())) {
            newsdetail_like_img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_video_detail_like_sel));
        } else if (TextUtils.equals("dislike", newsDetailBean.getClickLikeOrDislike())) {
            newsdetail_unlike_img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_video_detail_dislike_sel));
        }

    }

    /**
     * One handler serves all five click views wired by the binder, and the view id picks the
     * action.
     */
    @OnClick({R.id.newsdetail_like, R.id.newsdetail_unlike, R.id.share_facebook, R.id.share_whatsapp, R.id.share_more})
    void doOnClick(View v) {
        switch (v.getId()) {
            // Like and dislike differ only in the action string and request-type string sent with
            // the news id.
            case R.id.newsdetail_like:
                videoPresent.requestTypedList(newsId, "like", "clicklike");
                break;
            case R.id.newsdetail_unlike:
                videoPresent.requestTypedList(newsId, "dislike", "clickunlike");
                break;
            // The share is reported and logged before the share screen opens, so the count is sent
            // even if the user then backs out.
            case R.id.share_facebook: //微信
                trackShare();
                trackShareClick("Weixin");
                // Shares a web page with the stored title and link plus a fixed description; the
                // cast needs an Activity context.
                ShareUtil.shareWebPage((Activity) context, SHARE_MEDIA.WEIXIN, shareTitle,
                        "\u770b\u70ed\u70b9\u5185\u5bb9\uff0c\u505a\u80a1\u4e1c\u5206\u7ea2\uff0c\u6bcf\u5929\u80fd\u63d0\u73b0\uff01",
                        shareLink);
                break;
            case R.id.share_whatsapp://微信朋友圈
                trackShare();
                trackShareClick("WeixinMoments");
                ShareUtil.shareWebPage((Activity) context, SHARE_MEDIA.WEIXIN_CIRCLE, shareTitle,
                        "\u770b\u70ed\u70b9\u5185\u5bb9\uff0c\u505a\u80a1\u4e1c\u5206\u7ea2\uff0c\u6bcf\u5929\u80fd\u63d0\u73b0\uff01",
                        shareLink);
                break;
            // This option shares only the link as plain text, with no title or description.
            case R.id.share_more:
                trackShare();
                trackShareClick("more");
                ShareUtil.shareText(context, shareLink);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the current news id to the presenter under the newsShare request type.
     */
    public void trackShare() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("newsId", newsId);
        //上报分享次数
        videoPresent.requestWithMap(map, "newsShare");
    }

    //三方分享统计
    private void trackShareClick(String type) {
        // Each typed event is logged only when its type string is non-empty; for example a news
        // type of sports gives the event name category_share_click_sports.
        if (!TextUtils.isEmpty(ConfigSingleton.INSTANCE.getNewsEventsType())) {
            ConfigSingleton.INSTANCE.trackEventApp(context, "category_share_click_" + ConfigSingleton.INSTANCE.getNewsEventsType());
        }

        if (!TextUtils.isEmpty(ConfigSingleton.INSTANCE.getTapEventsType())) {
            ConfigSingleton.INSTANCE.trackEventApp(context, "tap_share_click_" + ConfigSingleton.INSTANCE.getTapEventsType());
        }

        // Logged on every share tap, whatever types are configured.
        ConfigSingleton.INSTANCE.trackEventApp(context, "share_click");
        //推送内容统计
        if (!TextUtils.isEmpty(ConfigSingleton.INSTANCE.getContentEventsType())) {
            ConfigSingleton.INSTANCE.trackEventApp(context, "content_share_" + ConfigSingleton.INSTANCE.getContentEventsType());
        }
        // Logged with parameters even when the types are empty; tab_category joins the tab and
        // news types with an underscore, so home and sports give home_sports.
        ConfigSingleton.INSTANCE.trackEventApp(context, "content_share", "type", ConfigSingleton.INSTANCE.getContentEventsType(),
                "tab", ConfigSingleton.INSTANCE.getTapEventsType(),
                "tab_category", ConfigSingleton.INSTANCE.getTapEventsType() + "_" + ConfigSingleton.INSTANCE.getNewsEventsType());

        // The same event name is also logged once more without parameters.
        ConfigSingleton.INSTANCE.trackEventApp(context, "content_share");

        // The type passed from doOnClick names the target, for example share_click_more for the
        // plain-text share.
        ConfigSingleton.INSTANCE.trackEventApp(context, "share_click_" + type);

    }

    /**
     * A count of zero or less changes nothing; a positive count replaces the text and sets the
     * like icon to its selected drawable.
     */
    public void showLikeCount(int count) {
        if (count > 0) {
            detail_like.setText(count + "");
            newsdetail_like_img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_video_detail_like_sel));
        }
    }

    /**
     * Same rule as for likes: only a positive count updates the dislike text and selects the
     * dislike icon.
     */
    public void showUnlikeCount(int count) {
        if (count > 0) {
            detail_unlike.setText(count + "");
            newsdetail_unlike_img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_video_detail_dislike_sel));
        }
    }
}
