/*
 * Drives a multi-type news list. Each NewsListBean's layoutType is used directly as its view type,
 * which picks the registered layout and the binder in convertItem. Binding goes to one helper view
 * object per category. These are created once in the constructor and shared by every holder,
 * together with the listeners and channel key held by the setters. TaskHelper writes the same
 * TYPE_* values into beans, so the constants and registrations must stay in step with it.
 * Listeners are read at each bind, so setting them before the list binds reaches every item.
 */
package com.peldavia.news.model.news.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.peldavia.news.R;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.news.listener.OnRecyclerImageViewClickListener;
import com.peldavia.news.model.news.listener.OnRecyclerViewInsideRecyclerClickListener;
import com.peldavia.news.model.news.listener.OnRecyclerViewLikeOrDislikeClickListener;
import com.peldavia.news.model.news.listener.OnRecyclerViewShareClickListener;
import com.peldavia.news.model.news.view.AdBaiduiAdapterView;
import com.peldavia.news.model.news.view.BeautifulAdapterView;
import com.peldavia.news.model.news.view.CustomerAdAdapterView;
import com.peldavia.news.model.news.view.EpisodeAndAltasAdapterView;
import com.peldavia.news.model.news.view.NewsAdapterView;
import com.peldavia.news.model.news.view.Video2AdapterView;
import com.peldavia.news.model.news.view.VideoNormalAdapterView;

import java.util.List;

/**
 * 新闻列表多类型布局适配器
 */

public class NewFragmentViewAdapter extends BaseQuickAdapter<NewsListBean, BaseViewHolder> {

    private Context context;
    private NewsAdapterView newsView;
    private CustomerAdAdapterView customerAdView;
    private AdBaiduiAdapterView baiduAdView;
    private EpisodeAndAltasAdapterView episodeAndAltasView;
    private BeautifulAdapterView beautifulView;
    private VideoNormalAdapterView videoNormalView;
    private Video2AdapterView video2View;

    /**
     * View-type ids stored in NewsListBean's layoutType, so each must be unique. TaskHelper also
     * uses TYPE_EMPTY, TYPE_AD_SMALL, TYPE_AD_BIG and TYPE_AD_BIG_IN_NEWSLIST to recognise ad
     * entries.
     */
    public static final int TYPE_NEWS = 0;
    public static final int TYPE_AD_SMALL = 1;
    public static final int TYPE_AD_BIG = 2;
    public static final int TYPE_BAIDU_AD_SMALL = 3;
    public static final int TYPE_FB_NATIVE_AD = 4;
    public static final int TYPE_FB_NATIVE_AD_BIG = 5;
    public static final int TYPE_HUMOR_EPISODE = 6;
    public static final int TYPE_HUMOR_BEAUTIFUL = 7;
    public static final int TYPE_HUMOR_ALTAS = 8;
    public static final int TYPE_ORIGIN_POSITION = 9;
    public static final int TYPE_VIDEO2 = 10;
    public static final int TYPE_DEFAULT = 11;
    public static final int TYPE_IMGS = 12;
    public static final int TYPE_ADMOD = 13;
    public static final int TYPE_AD_CONTENT = 14;
    public static final int TYPE_ADMOB_NATIVE = 15;
    public static final int TYPE_VIDEO_DEFAULT = 16;
    public static final int TYPE_EPISODE_DEFAULT = 17;
    public static final int TYPE_EMPTY = 18;
    public static final int TYPE_VIDEO_IN_NEWSLIST = 19; //新闻列表流里的视频
    public static final int TYPE_AD_BIG_IN_NEWSLIST = 20; //新闻列表流里的宽图广告
    public static final int TYPE_IN_RECOMMEND_LIST = 21; //推荐列表里的新闻

    /**
     * Passed unchanged to the news, episode, atlas and video binders. It stays empty until
     * setChannelKey is called.
     */
    private String channelKey = "";
    /**
     * Passed to the same binders as the channel key. It stays false, since nothing in this class
     * assigns it.
     */
    private boolean showDivider = false;

    private int lastPosition = 0;

    private int headerCount = 0;

    private OnRecyclerViewLikeOrDislikeClickListener likeListener = null;
    private OnRecyclerViewInsideRecyclerClickListener insideRecyclerListener = null;
    private OnRecyclerViewShareClickListener shareListener = null;
    private OnRecyclerImageViewClickListener imageListener = null;

    /**
     * Shared by the news, episode, atlas and video binders.
     */
    private View.OnClickListener itemClickListener;

    public NewFragmentViewAdapter(Context context, @Nullable List<NewsListBean> data) {
        // Uses the data-only super constructor because layouts come from the multi-type delegate
        // below, not from a single layout id.
        super(data);
        this.context = context;
        newsView = new NewsAdapterView(context);
        customerAdView = new CustomerAdAdapterView(context);
        baiduAdView = new AdBaiduiAdapterView(context);
        episodeAndAltasView = new EpisodeAndAltasAdapterView(context);
        beautifulView = new BeautifulAdapterView(context);
        videoNormalView = new VideoNormalAdapterView(context);
        video2View = new Video2AdapterView(context);

        // Set first, so that the registerItemType chain below fills this delegate.
        setMultiTypeDelegate(new MultiTypeDelegate<NewsListBean>() {
            @Override
            protected int getItemType(NewsListBean newsListBean) {
                return layoutType(newsListBean);
            }

            protected int layoutType(NewsListBean newsListBean) {
                // Returned as is, with no mapping, so every layoutType a bean can carry needs a
                // registerItemType entry below.
                int layoutType = newsListBean.getLayoutType();
                return layoutType;
            }
        });
        // Some types are registered here but have no case in convertItem: TYPE_EMPTY,
        // TYPE_DEFAULT, TYPE_IMGS, TYPE_ADMOD, TYPE_VIDEO_DEFAULT and TYPE_EPISODE_DEFAULT. They
        // are inflated and get no binding. TaskHelper's placeholders show the TYPE_EMPTY layout
        // until a fill method retypes them.
        getMultiTypeDelegate().registerItemType(TYPE_NEWS, R.layout.item_news_info2)
                .registerItemType(TYPE_AD_SMALL, R.layout.item_news_ad_small2)
                .registerItemType(TYPE_AD_BIG, R.layout.item_news_ad_big2)
                .registerItemType(TYPE_AD_BIG_IN_NEWSLIST, R.layout.item_news_ad_big_in_newslist)
                .registerItemType(TYPE_BAIDU_AD_SMALL, R.layout.item_news_baidu_ad_small)
                .registerItemType(TYPE_HUMOR_EPISODE, R.layout.item_humor_episode)
                .registerItemType(TYPE_HUMOR_BEAUTIFUL, R.layout.item_humor_beautiful)
                .registerItemType(TYPE_HUMOR_ALTAS, R.layout.item_humor_altas)
                .registerItemType(TYPE_FB_NATIVE_AD, R.layout.item_news_fbnativead)
                .registerItemType(TYPE_FB_NATIVE_AD_BIG, R.layout.item_news_fbnativead_big)
                .registerItemType(TYPE_ORIGIN_POSITION, R.layout.item_origin_position)
                .registerItemType(TYPE_VIDEO2, R.layout.item_video2)
                .registerItemType(TYPE_VIDEO_IN_NEWSLIST, R.layout.item_video_in_newslist)//新闻流里面的视频
                .registerItemType(TYPE_IMGS, R.layout.adapter_newlist_imgs)
                .registerItemType(TYPE_DEFAULT, R.layout.adapter_newlist_default)
                .registerItemType(TYPE_ADMOD, R.layout.item_new_admod)
                .registerItemType(TYPE_AD_CONTENT, R.layout.item_news_ad_content)
                .registerItemType(TYPE_ADMOB_NATIVE, R.layout.item_new_admob_native)
                .registerItemType(TYPE_VIDEO_DEFAULT, R.layout.adapter_video_default)
                .registerItemType(TYPE_EMPTY, R.layout.item_newfragmentview_empty)
                .registerItemType(TYPE_EPISODE_DEFAULT, R.layout.adapter_episode_default)
                .registerItemType(TYPE_IN_RECOMMEND_LIST, R.layout.item_news_in_recommend_list);
    }


    public void setChannelKey(String key) {
        this.channelKey = key;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder baseViewHolder, final NewsListBean newsBean) {

        // Uses the same value the delegate used to pick the layout, so each binder receives the
        // view it expects.
        switch (newsBean.getLayoutType()) {
            case TYPE_NEWS:
                newsView.convertDislikeItem(baseViewHolder, newsBean, imageListener, itemClickListener, channelKey, showDivider);
                break;
            case TYPE_AD_BIG_IN_NEWSLIST:
                // The wide in-feed ad uses the gray cover binder, while TYPE_AD_BIG below uses the
                // plain cover binder.
                customerAdView.bindCoverSeeOrDownloadGrayAd(baseViewHolder, newsBean);
                break;
            case TYPE_AD_BIG:
                customerAdView.bindCoverSeeOrDownloadAd(baseViewHolder, newsBean);
                break;
            case TYPE_FB_NATIVE_AD:
                bindFbNativeAd(baseViewHolder, newsBean);
                break;
            case TYPE_FB_NATIVE_AD_BIG:
                bindFbNativeAdBig(baseViewHolder, newsBean);
                break;
            case TYPE_AD_SMALL:
                customerAdView.bindSmallImageInstallAd(baseViewHolder, newsBean);
                break;
            case TYPE_AD_CONTENT:
                bindAdContent(baseViewHolder, newsBean);
                break;
            case TYPE_ADMOB_NATIVE:
                removeAdPlaceholder(baseViewHolder, newsBean);
                break;
            case TYPE_BAIDU_AD_SMALL:
                baiduAdView.bindBaiduAd(baseViewHolder, newsBean);
                break;
            case TYPE_HUMOR_EPISODE:
                episodeAndAltasView.bindEpisodeItem(baseViewHolder, newsBean, likeListener, shareListener, itemClickListener, channelKey, showDivider);
                break;
            case TYPE_HUMOR_BEAUTIFUL:
                beautifulView.bindBeautifulAd(baseViewHolder, newsBean, imageListener);
                break;
            case TYPE_HUMOR_ALTAS:
                episodeAndAltasView.bindAtlasItem(baseViewHolder, newsBean, likeListener, shareListener, insideRecyclerListener, imageListener, itemClickListener, channelKey, showDivider);
                break;
            case TYPE_ORIGIN_POSITION:
                bindOriginPosition(baseViewHolder, newsBean);
                break;
            case TYPE_VIDEO2:
                video2View.bindVideoItem(baseViewHolder, newsBean, likeListener, shareListener, itemClickListener, channelKey, showDivider);
                break;
            case TYPE_VIDEO_IN_NEWSLIST:
                // Same binder as TYPE_VIDEO2; only the inflated layout differs.
                video2View.bindVideoItem(baseViewHolder, newsBean, likeListener, shareListener, itemClickListener, channelKey, showDivider);
                break;
            case TYPE_IN_RECOMMEND_LIST:
                // Recommend-list items use the single-image converter, which is given no
                // listeners.
                newsView.convertSingleImageItem(baseViewHolder, newsBean);
                break;
        }
    }

    /**
     * Removes any child views left in the fl_adplaceholder frame by an earlier bind of this
     * holder.
     */
    public void removeAdPlaceholder(BaseViewHolder baseViewHolder, final NewsListBean newsBean) {
        FrameLayout frameLayout = baseViewHolder.getView(R.id.fl_adplaceholder);
        frameLayout.removeAllViews();
    }

    /**
     * Copies the like and dislike counts onto the first item with the same news id, then redraws
     * the whole list. With no match, only the redraw happens.
     */
    public void updateLikeCount(NewsListBean newsListBean) {
        List<NewsListBean> rewardItems = getData();
        for (NewsListBean newsItem : rewardItems) {
            if (newsItem.getNewsId() == newsListBean.getNewsId()) {
                newsItem.setLikeNum(newsListBean.getLikeNum());
                newsItem.setDislikeNum(newsListBean.getDislikeNum());
                break;
            }
        }
        notifyDataSetChanged();
    }


    private void bindFbNativeAd(BaseViewHolder baseViewHolder, final NewsListBean newsBean) {
        LinearLayout contentSmallLayout = baseViewHolder.getView(R.id.content_line);
        ImageView adIcon = baseViewHolder.getView(R.id.native_ad_icon);
        TextView adTitle = baseViewHolder.getView(R.id.native_ad_title);
        // Applies the shared medium typeface from ConfigSingleton to the native ad title.
        adTitle.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
        TextView adButton = baseViewHolder.getView(R.id.native_ad_call_to_action);
        RelativeLayout contalner = baseViewHolder.getView(R.id.news_fbnative_ad);
        LinearLayout adChoicesContainer = baseViewHolder.getView(R.id.ad_choices_container);
    }

    private void bindFbNativeAdBig(BaseViewHolder baseViewHolder, final NewsListBean newsBean) {
    }

    private void bindOriginPosition(BaseViewHolder baseViewHolder, final NewsListBean newsBean) {
    }

    public void bindAdContent(BaseViewHolder baseViewHolder, final NewsListBean newsBean) {
    }

    /**
     * Passed to the news, beautiful and atlas binders.
     */
    public void setImageClickListener(OnRecyclerImageViewClickListener listener) {
        this.imageListener = listener;
    }

    /**
     * Passed to the episode, atlas and video binders.
     */
    public void setLikeClickListener(OnRecyclerViewLikeOrDislikeClickListener listener) {
        this.likeListener = listener;
    }

    /**
     * Passed only to the atlas binder.
     */
    public void setInsideRecyclerClickListener(OnRecyclerViewInsideRecyclerClickListener listener) {
        this.insideRecyclerListener = listener;
    }

    /**
     * Passed to the episode, atlas and video binders.
     */
    public void setShareClickListener(OnRecyclerViewShareClickListener listener) {
        this.shareListener = listener;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

}
