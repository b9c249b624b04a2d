/*
 * Adapter whose rows can be news, video, novel, collection, detail-recommendation or ad items,
 * each with its own layout and binding routine chosen from the item's layout type. The constructor
 * installs a multi-type delegate that uses NewsListBean.getLayoutType() as the view type and
 * registers a layout resource for each type constant. The library's convert callback then hands
 * each row to bindItem, which switches on the same value and calls one static helper per list
 * kind. Layout types must already be set on the beans when the list reaches the adapter, for
 * example by CollectListAdapterHelper.assignCollectLayoutTypes. Delete and share listeners are
 * kept in fields and passed to the helpers at bind time.
 */
package com.peldavia.news.model.news.common;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.velrano.util.LogUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.model.news.common.helper.AdAdapterHelper;
import com.peldavia.news.model.news.common.helper.CollectListAdapterHelper;
import com.peldavia.news.model.news.common.helper.NewsDetailRecoListAdapterHelper;
import com.peldavia.news.model.news.common.helper.NewsListAdapterHelper;
import com.peldavia.news.model.news.common.helper.NovelDetailRecoListAdapterHelper;
import com.peldavia.news.model.news.common.helper.NovelListAdapterHelper;
import com.peldavia.news.model.news.common.helper.VideoDetailRecoListAdapterHelper;
import com.peldavia.news.model.news.common.helper.VideoListAdapterHelper;
import com.peldavia.news.model.news.common.listener.OnDeleteItemListener;
import com.peldavia.news.model.news.common.listener.OnLikeListener;
import com.peldavia.news.model.news.common.listener.OnShareListener;

import java.util.List;

public class ListFragmentAdapter extends BaseQuickAdapter<NewsListBean, BaseViewHolder> {
    /**
     * View-type codes read from NewsListBean.getLayoutType(), grouped in blocks: 0 to 4 default,
     * 20s news list, 30s video list, 40s collection, 50s novel, 60s ads. One value selects both
     * the layout and the binder, so every code must be unique across all blocks.
     */
    public static final int TYPE_NEWS_DEFAULT_ONE_IMG = 0;
    public static final int TYPE_NEWS_DEFAULT_THREE_IMG = 1;
    public static final int TYPE_VIDEO_DEFAULT = 2;
    public static final int TYPE_NOVEL_DEFAULT = 3;
    public static final int TYPE_ORIGIN_POSITION = 4;
    /*****新闻列表*****/
    //无图
    public static final int TYPE_NEWSLIST_NO_IMG = 20;
    //一图
    public static final int TYPE_NEWSLIST_ONE_IMG = 21;
    //三图
    public static final int TYPE_NEWSLIST_THREE_IMG = 22;
    //视频
    public static final int TYPE_NEWSLIST_VIDEO = 23;
    //新闻详情中相关推荐新闻
    public static final int TYPE_NEWSDETAIL_RECO_NEWS = 26;

    /*****视频列表*****/
    public static final int TYPE_VIDEOLIST_VIDEO = 30;
    //视频详情中相关推荐视频
    public static final int TYPE_VIDEODETAIL_RECO_VIDEO = 36;

    /*****收藏列表*****/
    public static final int TYPE_COLLECTLIST_NO_IMG = 40;
    /**
     * Chosen by CollectListAdapterHelper.assignCollectLayoutTypes: one or two images, three or
     * more images, and video.
     */
    public static final int TYPE_COLLECTLIST_ONE_IMG = 41;
    public static final int TYPE_COLLECTLIST_THREE_IMG = 42;
    public static final int TYPE_COLLECTLIST_VIDEO = 43;

    /*****小说列表*****/
    public static final int TYPE_NOVELLIST_NOVEL = 50;
    //小说详情中相关推荐新闻
    public static final int TYPE_NOVELDETAIL_RECO_NEWS = 56;

    /*****广告*****/
    //占位用的
    public static final int TYPE_AD_EMPTY = 60;
    /**
     * Small banner ad in the news list, bound by AdAdapterHelper.bindNewsAd.
     */
    public static final int TYPE_AD_SMALL_BANNER = 61;
    //视频列表中的大图广告
    public static final int TYPE_AD_BIG_BANNER_VIDEOLIST = 62;
    //新闻列表中的大图广告
    public static final int TYPE_AD_BIG_BANNER_NEWSLIST = 63;

    /**
     * Passed to the news-list no-image, one-image and three-image binders. They receive whatever
     * the field holds when the row is bound, which is null if the setter has not been called yet.
     */
    private OnDeleteItemListener deleteItemListener;
    private OnLikeListener likeListener;
    /**
     * Passed to the news-list video row and the video-list row binders.
     */
    private OnShareListener shareListener;
    /**
     * Handed to every binder that loads images or reads string resources. The news-list and
     * collection no-image rows are the only bound types that do not receive it.
     */
    private Context context;

    public ListFragmentAdapter(Context context, @Nullable List<NewsListBean> data) {
        super(data);

        this.context = context;

        // The delegate maps each item to its view type. The library uses that type to pick the
        // layout to inflate, and RecyclerView reuses holders only among items of the same type.
        setMultiTypeDelegate(new MultiTypeDelegate<NewsListBean>() {
            @Override
            protected int getItemType(NewsListBean newsListBean) {
                return getLayoutType(newsListBean);
            }

            // Helper inside the anonymous delegate, not part of the adapter's API; it returns the
            // bean's stored type unchanged.
            protected int getLayoutType(NewsListBean newsListBean) {
                return newsListBean.getLayoutType();
            }
        });

        // Each value getLayoutType can return needs a registration here, or its row has no layout
        // to inflate. Types registered without a case in bindItem (the default ones, origin
        // position and empty ad) are inflated and shown exactly as their layout defines them.
        getMultiTypeDelegate()
                //默认列表
                //一图
                .registerItemType(TYPE_NEWS_DEFAULT_ONE_IMG, R.layout.adapter_default_news_one_img)
                //三图
                .registerItemType(TYPE_NEWS_DEFAULT_THREE_IMG, R.layout.adapter_default_news_three_img)
                //视频
                .registerItemType(TYPE_VIDEO_DEFAULT, R.layout.adapter_default_video)
                //小说
                .registerItemType(TYPE_NOVEL_DEFAULT, R.layout.adapter_default_novel)
                //位置不变
                .registerItemType(TYPE_ORIGIN_POSITION, R.layout.adapter_origin_position)


        //新闻列表
        //无图
        .registerItemType(TYPE_NEWSLIST_NO_IMG, R.layout.adapter_newslist_news_no_img)
        //一图
        .registerItemType(TYPE_NEWSLIST_ONE_IMG, R.layout.adapter_newslist_news_one_img)
        //三图
        .registerItemType(TYPE_NEWSLIST_THREE_IMG, R.layout.adapter_newslist_news_three_img)
        //视频
        .registerItemType(TYPE_NEWSLIST_VIDEO, R.layout.adapter_newslist_video)
        //新闻详情中相关推荐中新闻
        .registerItemType(TYPE_NEWSDETAIL_RECO_NEWS, R.layout.adapter_newsdetail_recolist_news)

            //视频列表中视频
        .registerItemType(TYPE_VIDEOLIST_VIDEO, R.layout.adpater_videolist_video)
            //视频详情中的推荐视频
        .registerItemType(TYPE_VIDEODETAIL_RECO_VIDEO, R.layout.adapter_videodetail_recolist_video)

            //收藏列表
        .registerItemType(TYPE_COLLECTLIST_NO_IMG, R.layout.adapter_collectlist_news_no_img)
        .registerItemType(TYPE_COLLECTLIST_ONE_IMG, R.layout.adapter_collectlist_news_one_img)
        .registerItemType(TYPE_COLLECTLIST_THREE_IMG, R.layout.adapter_collectlist_news_three_img)
        .registerItemType(TYPE_COLLECTLIST_VIDEO, R.layout.adapter_collectlist_video)

        //小说列表
        .registerItemType(TYPE_NOVELLIST_NOVEL, R.layout.adapter_novellist_novel)
            //小说详情页中的推荐新闻
        .registerItemType(TYPE_NOVELDETAIL_RECO_NEWS, R.layout.adapter_noveldetail_recolist_news)

            //各种广告

            //占位
        .registerItemType(TYPE_AD_EMPTY, R.layout.adapter_ad_empty)
        //新闻列表中的小banner
        .registerItemType(TYPE_AD_SMALL_BANNER, R.layout.adapter_ad_small_banner)
            //视频列表中的大图广告
        .registerItemType(TYPE_AD_BIG_BANNER_VIDEOLIST, R.layout.adapter_ad_big_banner_in_videolist)
            //新闻列表中的大图广告
        .registerItemType(TYPE_AD_BIG_BANNER_NEWSLIST, R.layout.adapter_ad_big_banner_in_newslist)
        ;
    }

    /**
     * Called by the library each time a row is bound, including when a recycled holder receives a
     * new item.
     */
    @Override
    protected void convert(BaseViewHolder helper, NewsListBean item) {
        bindItem(helper, item);
    }

    /**
     * 按布局类型绑定条目
     */
    protected void bindItem(BaseViewHolder holder, NewsListBean item) {
        // Logs on every bind, which happens for each row that scrolls into view.
        LogUtils.debug("getLayoutType=" + item.getLayoutType());
        // Switches on the same value the delegate used as view type, so the holder was inflated
        // from the layout registered for the same constant.
        switch (item.getLayoutType()) {
            //新闻列表
            case TYPE_NEWSLIST_NO_IMG:
                NewsListAdapterHelper.bindNewsItemInfo(holder, item, deleteItemListener);
                break;
            case TYPE_NEWSLIST_ONE_IMG:
                NewsListAdapterHelper.bindNewsImageItem(context, holder, item, deleteItemListener);
                break;
            case TYPE_NEWSLIST_THREE_IMG:
                NewsListAdapterHelper.bindNewsThreeImages(context, holder, item, deleteItemListener);
                break;
            case TYPE_NEWSLIST_VIDEO:
                // Video rows in the news list get the share listener instead of the delete
                // listener.
                NewsListAdapterHelper.bindNewsLikeShareItem(context, holder, item,shareListener);
                break;
            //新闻详情中的相关推荐新闻
            case TYPE_NEWSDETAIL_RECO_NEWS:
                NewsDetailRecoListAdapterHelper.bindRecoNewsItem(context, holder, item);
                break;

            //视频列表中的视频
            case TYPE_VIDEOLIST_VIDEO:
                VideoListAdapterHelper.bindVideoItem(context, holder, item, shareListener);
                break;
            //视频详情中的相关推荐
            case TYPE_VIDEODETAIL_RECO_VIDEO:
                VideoDetailRecoListAdapterHelper.bindRecoVideoItem(context, holder, item);
                break;

            //小说列表
            case TYPE_NOVELLIST_NOVEL:
                NovelListAdapterHelper.bindNovelItem(context, holder, item);
                break;
            //小说详情中的推荐新闻
            case TYPE_NOVELDETAIL_RECO_NEWS:
                NovelDetailRecoListAdapterHelper.bindRecoNovelItem(context, holder, item);
                break;

            //收藏列表
            case TYPE_COLLECTLIST_NO_IMG:
                // The no-image collection row needs only the shared checkbox, title, count and
                // date binding, hence no context.
                CollectListAdapterHelper.bindCollectCommon(holder, item);
                break;

            case TYPE_COLLECTLIST_ONE_IMG:
                CollectListAdapterHelper.bindCollectOneImage(context, holder, item);
                break;

            case TYPE_COLLECTLIST_THREE_IMG:
                CollectListAdapterHelper.bindCollectThreeImages(context, holder, item);
                break;

            case TYPE_COLLECTLIST_VIDEO:
                CollectListAdapterHelper.bindCollectVideo(context, holder, item);
                break;

            //广告
            case TYPE_AD_SMALL_BANNER:
                //处理小的banner广告
                AdAdapterHelper.bindNewsAd(context, holder, item);
                break;

            case TYPE_AD_BIG_BANNER_VIDEOLIST:
                AdAdapterHelper.bindBannerAd(context, holder, item);
                break;

            case TYPE_AD_BIG_BANNER_NEWSLIST:
                AdAdapterHelper.bindBigBannerAd(context, holder, item);
                break;
                // Types with no case, such as TYPE_AD_EMPTY, keep the content of their inflated
                // layout unchanged.
                default:
        }
    }

    /**
     * Setters only store the listener; rows already on screen receive it when they are next bound.
     */
    public void setOnDeleteItemListener(OnDeleteItemListener deleteItemListener) {
        this.deleteItemListener = deleteItemListener;
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setOnShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }
}
