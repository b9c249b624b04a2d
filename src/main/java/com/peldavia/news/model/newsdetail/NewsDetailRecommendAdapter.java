/*
 * Binds news list items to RecyclerView rows, picking a row layout from each item's own layout
 * type and then filling that row's views. The constructor registers a map from type to layout with
 * the quick-adapter library. On every bind, convert hands the holder to a switch that either fills
 * the row here (jokes, image grids, galleries, ad rows, video rows) or passes it to the
 * NewsAdapterView and CustomerAdAdapterView helpers. Click handlers read the item back from the
 * tapped view's tag and forward it to listeners the host sets through the setter methods. Expand
 * state for joke text lives in one position-keyed array shared by all binds.
 */
package com.peldavia.news.model.newsdetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.velrano.util.LogUtils;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.ImageListBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.common.utils.Utils;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.news.NewsListLogic;
import com.peldavia.news.model.news.adapter.GifImagesAdapter;
import com.peldavia.news.model.news.adapter.ImagesAdapter;
import com.peldavia.news.model.news.listener.OnRecyclerImageViewClickListener;
import com.peldavia.news.model.news.listener.OnRecyclerViewButtonClickListener;
import com.peldavia.news.model.news.listener.OnRecyclerViewInsideRecyclerClickListener;
import com.peldavia.news.model.news.listener.OnRecyclerViewLikeOrDislikeClickListener;
import com.peldavia.news.model.news.listener.OnRecyclerViewShareClickListener;
import com.peldavia.news.model.news.view.CustomerAdAdapterView;
import com.peldavia.news.model.news.view.NewsAdapterView;

import java.util.ArrayList;
import java.util.List;

import me.chensir.expandabletextview.ExpandableTextView;

/**
 * 新闻列表item Adapter
 */
public class NewsDetailRecommendAdapter extends BaseQuickAdapter<NewsListBean, BaseViewHolder> {
    /**
     * Values compared against NewsListBean.getLayoutType(); a row only gets a layout when its
     * value is one of these and is registered in the constructor. The numbers jump from 16 to 21.
     */
    public static final int TYPE_NEWS_INFO = 0;//新闻普通布局
    public static final int TYPE_AD_SMALL = 1;//广告小图布局
    public static final int TYPE_AD_BIG = 2;//广告大图布局
    public static final int TYPE_BAIDU_AD = 3;//百度广告
    public static final int TYPE_FB_NATIVE_AD = 4;//FB广告
    public static final int TYPE_FB_NATIVE_AD_BIG = 5;//FB广告
    public static final int TYPE_HUMOR_EPISODE = 6;//搞笑段子
    public static final int TYPE_HUMOR_BEAUTIFUL = 7;//搞笑图片
    public static final int TYPE_HUMOR_ATLAS = 8; //搞笑图集
    public static final int TYPE_ORIGIN_POSITION = 9;
    public static final int TYPE_VIDEO_RECOMMEND = 10; //推荐列表视频
    public static final int TYPE_DEFAULT_LIST = 11; //默认列表
    public static final int TYPE_IMAGE_LIST = 12; //列表有图片栏目
    public static final int TYPE_ADMOB = 13; //admob
    public static final int TYPE_AD_CONTENT = 14; //内容广告
    public static final int TYPE_ADMOB_NATIVE = 15; //AdMob native
    public static final int TYPE_VIDEO_DEFAULT = 16; //视频默认
    public static final int TYPE_RECOMMEND_LIST = 21; //推荐列表
    /**
     * Context given by the host, used for resources, typefaces and image loading and passed to
     * both helper views.
     */
    private Context mHostContext;
    private NewsListLogic mNewsListLogic;
    /**
     * Helper that fills the ordinary and recommend-list news rows; built once here and reused for
     * every bind of those types.
     */
    private NewsAdapterView mNewsAdapterView;
    /**
     * Helper that fills the small-image and banner ad rows, also built once and shared.
     */
    private CustomerAdAdapterView mCustomerAdAdapterView;
    private int mSelectedIndex = 0;
    /**
     * One array for the whole adapter, keyed by row position and handed to each joke row's
     * expandable text.
     */
    private SparseBooleanArray mExpandedStates;

    public NewsDetailRecommendAdapter(Context context, @Nullable List<NewsListBean> data) {
        super(data);
        mHostContext = context;
        mNewsListLogic = new NewsListLogic();
        mNewsAdapterView = new NewsAdapterView(mHostContext);
        mCustomerAdAdapterView = new CustomerAdAdapterView(mHostContext);

        setMultiTypeDelegate(new MultiTypeDelegate<NewsListBean>() {
            @Override
            protected int getItemType(NewsListBean newsListBean) {
                // The view type is read straight from the bean, so an item whose layout type is 6
                // is given item_humor_episode by the registration below.
                return newsListBean.getLayoutType();
            }
        });

        // Every TYPE_ constant declared above has exactly one layout here. Each call maps a single
        // key, so the order of the calls does not matter.
        getMultiTypeDelegate()
                .registerItemType(TYPE_NEWS_INFO, R.layout.item_news_info2)// 普通
                .registerItemType(TYPE_RECOMMEND_LIST, R.layout.item_news_in_recommend_list)// 推荐列表
                .registerItemType(TYPE_AD_SMALL, R.layout.item_news_ad_small2)// 广告小图
                .registerItemType(TYPE_AD_BIG, R.layout.item_news_ad_big2)// 广告大图
                .registerItemType(TYPE_BAIDU_AD, R.layout.item_news_baidu_ad_small)// 百度广告
                .registerItemType(TYPE_HUMOR_EPISODE, R.layout.item_humor_episode)//搞笑段子
                .registerItemType(TYPE_HUMOR_BEAUTIFUL, R.layout.item_humor_beautiful)//搞笑美图
                .registerItemType(TYPE_HUMOR_ATLAS, R.layout.item_humor_altas)//搞笑图集
                .registerItemType(TYPE_FB_NATIVE_AD, R.layout.item_news_fbnativead)//FB广告
                .registerItemType(TYPE_FB_NATIVE_AD_BIG, R.layout.item_news_fbnativead_big)//FB广告大图
                .registerItemType(TYPE_ORIGIN_POSITION, R.layout.item_origin_position)//起源
                .registerItemType(TYPE_VIDEO_RECOMMEND, R.layout.item_video_in_recommend_list)
                .registerItemType(TYPE_IMAGE_LIST, R.layout.adapter_newlist_imgs)
                .registerItemType(TYPE_DEFAULT_LIST, R.layout.adapter_newlist_default)
                .registerItemType(TYPE_ADMOB, R.layout.item_new_admod)// admob item
                .registerItemType(TYPE_AD_CONTENT, R.layout.item_news_ad_content)// Adcontent, 内容广告
                .registerItemType(TYPE_ADMOB_NATIVE, R.layout.item_new_admob_native)// Admob native
                .registerItemType(TYPE_VIDEO_DEFAULT, R.layout.adapter_video_default);// 视频默认
        // Created after the delegate setup, but before any bind can run, since binds only start
        // once the adapter is attached to a list.
        mExpandedStates = new SparseBooleanArray();
    }


    @Override
    protected void convert(BaseViewHolder helper, NewsListBean item) {
        // Called by the base adapter for each row it binds; all per-type work goes through the
        // dispatch below.
        bindByLayoutType(helper, item);
    }


    protected void bindByLayoutType(BaseViewHolder holder, NewsListBean item) {
        // Logs the layout type on every bind, including binds that reuse a recycled holder.
        LogUtils.log("convert " + item.getLayoutType());
        // Dispatches on the same layout type that chose the layout, so each binder finds the view
        // ids of its own layout.
        switch (item.getLayoutType()) {
            case TYPE_HUMOR_EPISODE://段子
                bindEpisode(holder, item);
                break;
            case TYPE_HUMOR_BEAUTIFUL://美图
                bindBeautifulImages(holder, item);
                break;
            case TYPE_HUMOR_ATLAS://图集
                bindAltas(holder, item);
                break;
            case TYPE_FB_NATIVE_AD://Facebook广告
                bindFbNativeAd(holder, item);
                break;
            case TYPE_FB_NATIVE_AD_BIG://Facebook广告
                bindFbNativeAdBig(holder, item);
                break;
            case TYPE_BAIDU_AD://百度广告
                bindBaiduAd(holder, item);
                break;
            case TYPE_NEWS_INFO://普通类型
                // Ordinary news rows and recommend-list rows are filled by the shared
                // NewsAdapterView, not in this class.
                mNewsAdapterView.convertImageOnlyItem(holder, item);
                break;
            case TYPE_RECOMMEND_LIST: //推荐列表
                mNewsAdapterView.convertSingleImageItem(holder, item);
                break;
            case TYPE_AD_SMALL://广告小图
                // Both in-house ad layouts are filled by the shared CustomerAdAdapterView.
                mCustomerAdAdapterView.bindSmallImageAd(holder, item);
                break;
            case TYPE_AD_BIG://广告大图
                mCustomerAdAdapterView.bindBannerAd(holder, item);
                break;
            case TYPE_ORIGIN_POSITION:
                bindOriginPosition(holder, item);
                break;
            case TYPE_VIDEO_RECOMMEND:
                bindVideoInRecommend(holder, item);
                break;
            case TYPE_ADMOB:
                bindAdMob(holder, item);
                break;
            case TYPE_AD_CONTENT:
                bindAdContent(holder, item);
                break;
            case TYPE_ADMOB_NATIVE:
                bindAdPlaceholder(holder, item);
                break;
            // TYPE_DEFAULT_LIST, TYPE_IMAGE_LIST and TYPE_VIDEO_DEFAULT have layouts but no case,
            // so those rows are inflated and left without item data, as is any other value.
            default:
                break;
        }
    }

    /**
     * Leaves the origin-position row as its layout inflated it; no field of the item is read.
     */
    private void bindOriginPosition(BaseViewHolder holder, NewsListBean newsListBean) {

    }

    /**
     * Public so callers can invoke it directly; it writes nothing to the content-ad row.
     */
    public void bindAdContent(BaseViewHolder holder, NewsListBean newsListBean) {

    }

    /**
     * Writes nothing to the admob row; the row shows only what its layout defines.
     */
    public void bindAdMob(BaseViewHolder holder, NewsListBean newsListBean) {
    }

    public void bindAdPlaceholder(BaseViewHolder holder, NewsListBean newsListBean) {
        // Emptying the frame on each bind removes ad views that a recycled holder may still carry
        // from an earlier item.
        FrameLayout mLlAdplaceholder = holder.getView(R.id.fl_adplaceholder);
        mLlAdplaceholder.removeAllViews();
    }

    /**
     * 清理Frame广告
     */
    private void clearFrameAdChildren(FrameLayout mLlAdplaceholder, NewsListBean newsListBean) {
        // Removes every child view of the frame, the same step bindAdPlaceholder performs.
        mLlAdplaceholder.removeAllViews();
    }

    /**
     * 清理Frame
     */
    private void clearFrameChildren(FrameLayout mLlAdplaceholder, NewsListBean newsListBean) {
        // Removes every child view of the given frame.
        mLlAdplaceholder.removeAllViews();
    }

    public void bindBeautifulImages(BaseViewHolder holder, NewsListBean item) {
        ImageView ivVip = (ImageView) holder.getView(R.id.iv_vip);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        // The medium typeface comes from the app-wide config singleton, so all title views share
        // one instance.
        tvTitle.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
        RecyclerView rcvBeautiful = (RecyclerView) holder.getView(R.id.rcv_beautiful_image);
        TextView tvLike = (TextView) holder.getView(R.id.tv_like);
        TextView tvUnLike = (TextView) holder.getView(R.id.tv_unlike);
        TextView tvShare = (TextView) holder.getView(R.id.tv_share);
        TextView tvComment = (TextView) holder.getView(R.id.tv_commit);
        // Only the exact string "Y" shows the VIP badge; null or any other value hides it. Both
        // branches set visibility, so a recycled row cannot keep the previous item's badge.
        if ("Y".equals(item.getNeedPay())) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }
        tvTitle.setText(item.getTitle());
        // A "Y" read-again flag gives the title the clicked color; anything else gives the normal
        // dark color.
        if ("Y".equals(item.getIsLookAgain())) {
            tvTitle.setTextColor(mHostContext.getResources().getColor(R.color.title_cilck));
        } else {
            tvTitle.setTextColor(mHostContext.getResources().getColor(R.color.color_zebra_black));
        }
        // The counts are turned into text by concatenating with an empty string, so a count of 0
        // shows "0".
        tvLike.setText("" + item.getLikeNum());
        tvUnLike.setText("" + item.getDislikeNum());
        tvShare.setText("" + item.getShareNum());
        tvComment.setText("" + item.getCommentNum());
        // Like, dislike and share are filled and then hidden; the comment count keeps the
        // visibility its layout gives it.
        tvLike.setVisibility(View.GONE);
        tvUnLike.setVisibility(View.GONE);
        tvShare.setVisibility(View.GONE);
        rcvBeautiful.setVisibility(View.VISIBLE);
        // A null list hides the grid, while an empty list keeps it visible with no cells.
        if (item.getImageList() != null) {
            // A new adapter and a new three-column layout manager are made on every bind. The
            // click callback is given the title, id and detail URL so a tapped image can be
            // reported with its item.
            ImagesAdapter mAdapter = new ImagesAdapter(null);
            mAdapter.setClickCallback(mImageClickListener, item.getTitle(), item.getNewsId(), item.getDetailUrl());
            rcvBeautiful.setLayoutManager(new GridLayoutManager(mHostContext, 3));
            rcvBeautiful.setAdapter(mAdapter);
            List<ImageListBean> newData = new ArrayList<>();
            // At most nine images are shown, three per row. For example, 12 images give size 9
            // (three full rows) and 4 images give size 4 (one row of three and one of one).
            int size = 9;
            if (item.getImageList().size() < 9) {
                size = item.getImageList().size();
            }
            for (int i = 0; i < size; i++) {
                newData.add(item.getImageList().get(i));
            }
            // Only the copied sublist is passed, so the grid adapter never sees images past the
            // ninth.
            mAdapter.setNewData(newData);
        } else {
            rcvBeautiful.setVisibility(View.GONE);
        }
    }

    /**
     * 图集绑定
     */
    private void bindAltas(BaseViewHolder holder, NewsListBean item) {
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        tvTitle.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
        ImageView imgClose = (ImageView) holder.getView(R.id.iv_close_altas);
        final ImageView altasImage = (ImageView) holder.getView(R.id.iv_altas_image);
        final LinearLayout playLayout = (LinearLayout) holder.getView(R.id.iv_play_gif);
        final ProgressBar playProgress = (ProgressBar) holder.getView(R.id.iv_play_progress);
        final ImageView altasImageGonegif = (ImageView) holder.getView(R.id.iv_altas_image_gonegif);
        LinearLayout bigImage = (LinearLayout) holder.getView(R.id.big_long_img);
        RecyclerView rcvAltas = (RecyclerView) holder.getView(R.id.rcv_altas_image);
        TextView tvLike = (TextView) holder.getView(R.id.tv_like);
        TextView tvUnLike = (TextView) holder.getView(R.id.tv_unlike);
        TextView tvShare = (TextView) holder.getView(R.id.tv_share);
        TextView tvComment = (TextView) holder.getView(R.id.tv_commit);
        // The close button is hidden on every bind.
        imgClose.setVisibility(View.GONE);
        LinearLayout altas_title = (LinearLayout) holder.getView(R.id.title_linear);
        // The caption comes from the item's content, not its title. Empty or null content hides
        // the whole title row.
        tvTitle.setText(item.getContent());
        if (TextUtils.isEmpty(item.getContent())) {
            altas_title.setVisibility(View.GONE);
        } else
            altas_title.setVisibility(View.VISIBLE);
        if ("Y".equals(item.getIsLookAgain())) {
            tvTitle.setTextColor(mHostContext.getResources().getColor(R.color.title_cilck));
        } else {
            tvTitle.setTextColor(mHostContext.getResources().getColor(R.color.color_zebra_black));
        }
        // Resets the progress bar, which an earlier GIF play on this recycled row may have made
        // visible.
        playProgress.setVisibility(View.GONE);

        // The "like" and "dislike" states each mark their own button and reset the other. Any
        // other value resets both buttons to their default icons.
        if (TextUtils.equals("like", item.getClickLikeOrDislike())) {
            Drawable drawable = mHostContext.getResources().getDrawable(R.drawable.icon_like);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLike.setCompoundDrawables(drawable, null, null, null);
            tvLike.setTextColor(mHostContext.getResources().getColor(R.color.color_141515));
            Drawable unlikeDrawable = mHostContext.getResources().getDrawable(R.drawable.icon_unlike);
            unlikeDrawable.setBounds(0, 0, unlikeDrawable.getMinimumWidth(), unlikeDrawable.getMinimumHeight());
            tvUnLike.setCompoundDrawables(unlikeDrawable, null, null, null);

        } else if (TextUtils.equals("dislike", item.getClickLikeOrDislike())) {
            Drawable drawable1 = mHostContext.getResources().getDrawable(R.drawable.icon_unlike_press);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tvUnLike.setCompoundDrawables(drawable1, null, null, null);
            tvUnLike.setTextColor(mHostContext.getResources().getColor(R.color.color_141515));
            Drawable likeDrawable = mHostContext.getResources().getDrawable(R.drawable.icon_atlas_l);
            likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
            tvLike.setCompoundDrawables(likeDrawable, null, null, null);

        } else {
            Drawable drawable = mHostContext.getResources().getDrawable(R.drawable.icon_atlas_l);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLike.setCompoundDrawables(drawable, null, null, null);
            tvLike.setTextColor(mHostContext.getResources().getColor(R.color.color_141515));
            Drawable drawable2 = mHostContext.getResources().getDrawable(R.drawable.icon_unlike);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            tvUnLike.setCompoundDrawables(drawable2, null, null, null);
            tvUnLike.setTextColor(mHostContext.getResources().getColor(R.color.color_141515));
        }


        // The long-photo badge shows only for "Y". The same flag chooses between the two URL
        // rewrites further down.
        if ("Y".equals(item.getLongPhoto())) {
            bigImage.setVisibility(View.VISIBLE);
        } else {
            bigImage.setVisibility(View.GONE);
        }
        tvLike.setText("" + item.getLikeNum());
        tvUnLike.setText("" + item.getDislikeNum());
        tvShare.setText("" + item.getShareNum());
        tvComment.setText("" + item.getCommentNum());
        // Each button carries the item as its tag and its handler reads it back, so the listener
        // receives whatever item the row was last bound to. A null listener makes the tap do
        // nothing.
        tvLike.setTag(item);
        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsListBean data = (NewsListBean) view.getTag();
                if (mLikeOrDislikeListener != null) {
                    mLikeOrDislikeListener.onLikeOrDislikeClick(view, data, "like");
                }
            }
        });
        tvUnLike.setTag(item);
        tvUnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsListBean data = (NewsListBean) view.getTag();
                if (mLikeOrDislikeListener != null) {
                    mLikeOrDislikeListener.onLikeOrDislikeClick(view, data, "dislike");
                }
            }
        });
        tvShare.setTag(item);
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsListBean data = (NewsListBean) view.getTag();
                if (mShareClickListener != null) {
                    mShareClickListener.onShareClick(view, data);
                }
            }
        });
        // With a null list no image view changes visibility. Three or more images use the grid;
        // one or two show only the first image large; zero hides it.
        if (item.getImageList() != null) {
            if (item.getImageList().size() >= 3) {
                altasImage.setVisibility(View.GONE);
                playLayout.setVisibility(View.GONE);
                altasImageGonegif.setVisibility(View.GONE);
                rcvAltas.setVisibility(View.VISIBLE);
                // The grid gets up to nine stills plus the item's full GIF list, and uses the same
                // three-column layout as bindBeautifulImages.
                GifImagesAdapter mAdapter = new GifImagesAdapter(null);
                mAdapter.setClickCallback(mImageClickListener, item.getTitle(), item.getNewsId(), item.getDetailUrl());
                rcvAltas.setLayoutManager(new GridLayoutManager(mHostContext, 3));
                rcvAltas.setAdapter(mAdapter);
                List<ImageListBean> newData = new ArrayList<>();
                int size = 9;
                if (item.getImageList().size() < 9) {
                    size = item.getImageList().size();
                }
                for (int i = 0; i < size; i++) {
                    newData.add(item.getImageList().get(i));
                }
                mAdapter.setImageList(item.getGifImageList());
                mAdapter.setNewData(newData);
            } else {
                // Grid, play button and GIF view are hidden before the single-image path, which
                // may show the play button again.
                rcvAltas.setVisibility(View.GONE);
                altasImageGonegif.setVisibility(View.GONE);
                playLayout.setVisibility(View.GONE);
                if (item.getImageList().size() == 0) {
                    altasImage.setVisibility(View.GONE);
                } else {
                    // The placeholder goes in before the load, so the row does not show a recycled
                    // image while the new one arrives.
                    altasImage.setImageResource(R.drawable.icon_placeholder_big);
                    altasImage.setVisibility(View.VISIBLE);
                    // Three quarters of the screen width, with the division done first. On a 1080
                    // px screen this is 1080 / 4 = 270, times 3 = 810; a 1082 px screen also gives
                    // 810.
                    int le = mContext.getResources().getDisplayMetrics().widthPixels / 4 * 3;
                    String url = item.getImageList().get(0).getPhotoUrl();
                    // Only URLs carrying the thumbnail style are rewritten. Other URLs load
                    // unchanged, and the view's height is left as it already was. The replacement
                    // leaves the leading "?" in place.
                    if (url.lastIndexOf("?x-oss-process=style/thumb.jpg") != -1) {
                        if ("Y".equals(item.getLongPhoto())) {
                            // Long photos are cropped to the top 1000 px, resized to screen width,
                            // then cropped again to height le, and the view height is set to le.
                            // On a 1080 px screen the query ends with
                            // w_1080,limit_0/crop,x_0,y_0,h_810.
                            url = url.replace("x-oss-process=style/thumb.jpg", "x-oss-process=image/crop,x_0,y_0,h_" + 1000 + "/resize,w_" + mContext.getResources().getDisplayMetrics().widthPixels + ",limit_0/crop,x_0,y_0,h_" + le);
                            altasImage.getLayoutParams().height = le;
                        } else {
                            // Other photos get the same first crop and resize but no second crop,
                            // so their view height follows the photo's own aspect ratio.
                            url = url.replace("x-oss-process=style/thumb.jpg", "x-oss-process=image/crop,x_0,y_0,h_" + 1000 + "/resize,w_" + mContext.getResources().getDisplayMetrics().widthPixels + ",limit_0");
                            // The height is the image height scaled to the screen width. For
                            // example, a 720x480 image on a 1080 px screen gives 1080 * 480 / 720
                            // = 720 px.
                            int imgWidth = item.getImageList().get(0).getWidth();
                            // A width of zero or less skips the height change, which avoids
                            // dividing by zero.
                            if (imgWidth > 0) {
                                altasImage.getLayoutParams().height = mContext.getResources().getDisplayMetrics().widthPixels *
                                        item.getImageList().get(0).getHeight() / imgWidth;
                            }
                        }
                    }
                    // FIT_XY stretches the loaded bitmap to the height chosen above.
                    altasImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    GlideUtils.loadImageWithPlaceholderAlt(mHostContext, url, altasImage);
                    // The keyed tag keeps the unmodified photo URL, while the plain tag set next
                    // holds the item. Keyed and plain tags are stored separately, so neither
                    // overwrites the other.
                    altasImage.setTag(R.id.imageloader_uri, item.getImageList().get(0).getPhotoUrl());
                    altasImage.setTag(item);
                    // A tap on the single image reports index 0 to the inside-recycler listener,
                    // if one is set.
                    altasImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NewsListBean data = (NewsListBean) view.getTag();
                            if (mInsideRecyclerClickListener != null) {
                                mInsideRecyclerClickListener.onInsideRecyclerClick(view, data, 0);
                            }
                        }
                    });
                    // The play button appears only when the first GIF URL ends in ".gif". A
                    // non-empty list whose first URL does not end in ".gif" leaves the button
                    // hidden by the reset above.
                    if (item.getGifImageList() != null && item.getGifImageList().size() > 0) {
                        if (item.getGifImageList().get(0).getPhotoUrl().endsWith(".gif")) {
                            playLayout.setVisibility(View.VISIBLE);
                            playLayout.setTag(item);
                            // Tapping play shows the progress bar and hands the first GIF URL, the
                            // still image view, the progress bar and the GIF view to the loader.
                            // It then hides the play button and makes a tap on the GIF view report
                            // index 0, like the still image.
                            playLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    NewsListBean data = (NewsListBean) view.getTag();
                                    playProgress.setVisibility(View.VISIBLE);
                                    GlideUtils.loadGifWithProgressAndHeight(mHostContext, data.getGifImageList().get(0).getPhotoUrl(), altasImage, playProgress, altasImageGonegif);
                                    playLayout.setVisibility(View.GONE);
                                    altasImageGonegif.setTag(data);
                                    altasImageGonegif.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            NewsListBean data = (NewsListBean) view.getTag();
                                            if (mInsideRecyclerClickListener != null) {
                                                mInsideRecyclerClickListener.onInsideRecyclerClick(view, data, 0);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    } else {
                        playLayout.setVisibility(View.GONE);
                    }
                }

            }
        }
        // These three stay hidden on every gallery row. Their text and handlers are set, but a
        // view that is gone cannot be tapped.
        tvLike.setVisibility(View.GONE);
        tvUnLike.setVisibility(View.GONE);
        tvShare.setVisibility(View.GONE);
    }

    /**
     * 搞笑绑定
     */
    private void bindEpisode(BaseViewHolder holder, NewsListBean item) {
        // The text view gets the shared expand-state array and this row's layout position, so
        // expanded or collapsed state is looked up per position on each rebind.
        ExpandableTextView expandableTextView = (ExpandableTextView) holder.getView(R.id.tv_title);
        TextView tvLike = (TextView) holder.getView(R.id.tv_like);
        TextView tvUnLike = (TextView) holder.getView(R.id.tv_unlike);
        TextView tvShare = (TextView) holder.getView(R.id.tv_share);
        TextView tvComment = (TextView) holder.getView(R.id.tv_commit);
        expandableTextView.setText(item.getContent(), mExpandedStates, holder.getLayoutPosition());
        // Read-again items use a grey content color and others a near-black one, given as color
        // strings rather than resources.
        if ("Y".equals(item.getIsLookAgain())) {
            expandableTextView.setContentTextColor("#898A8A");
        } else {
            expandableTextView.setContentTextColor("#FF141515");
        }

        tvLike.setText("" + item.getLikeNum());
        tvUnLike.setText("" + item.getDislikeNum());
        tvShare.setText("" + item.getShareNum());
        // Counts above 999 are capped in the label: 1000 shows "999+", and 999 shows "999".
        if (item.getCommentNum() > 999) {
            tvComment.setText("999+");
        } else {
            tvComment.setText("" + item.getCommentNum());
        }

        // Same three-way icon rule as the gallery row: "like" and "dislike" each mark their own
        // button and reset the other, and any other value resets both.
        if (TextUtils.equals("like", item.getClickLikeOrDislike())) {
            Drawable drawable = mHostContext.getResources().getDrawable(R.drawable.icon_like);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLike.setCompoundDrawables(drawable, null, null, null);
            tvLike.setTextColor(mHostContext.getResources().getColor(R.color.color_141515));
            Drawable unlikeDrawable = mHostContext.getResources().getDrawable(R.drawable.icon_unlike);
            unlikeDrawable.setBounds(0, 0, unlikeDrawable.getMinimumWidth(), unlikeDrawable.getMinimumHeight());
            tvUnLike.setCompoundDrawables(unlikeDrawable, null, null, null);

        } else if (TextUtils.equals("dislike", item.getClickLikeOrDislike())) {
            Drawable drawable = mHostContext.getResources().getDrawable(R.drawable.icon_unlike_press);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUnLike.setCompoundDrawables(drawable, null, null, null);
            tvUnLike.setTextColor(mHostContext.getResources().getColor(R.color.color_141515));
            Drawable likeDrawable = mHostContext.getResources().getDrawable(R.drawable.icon_atlas_l);
            likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
            tvLike.setCompoundDrawables(likeDrawable, null, null, null);

        } else {
            Drawable drawable = mHostContext.getResources().getDrawable(R.drawable.icon_atlas_l);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLike.setCompoundDrawables(drawable, null, null, null);
            tvLike.setTextColor(mHostContext.getResources().getColor(R.color.color_141515));
            Drawable drawable1 = mHostContext.getResources().getDrawable(R.drawable.icon_unlike);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tvUnLike.setCompoundDrawables(drawable1, null, null, null);
            tvUnLike.setTextColor(mHostContext.getResources().getColor(R.color.color_141515));
        }

        // Each handler reads the item from its tag at tap time and forwards it only when its
        // listener is non-null.
        tvLike.setTag(item);
        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsListBean data = (NewsListBean) view.getTag();
                if (mLikeOrDislikeListener != null) {
                    mLikeOrDislikeListener.onLikeOrDislikeClick(view, data, "like");
                }
            }
        });
        tvUnLike.setTag(item);
        tvUnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsListBean data = (NewsListBean) view.getTag();
                if (mLikeOrDislikeListener != null) {
                    mLikeOrDislikeListener.onLikeOrDislikeClick(view, data, "dislike");
                }
            }
        });
        tvShare.setTag(item);
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsListBean data = (NewsListBean) view.getTag();
                if (mShareClickListener != null) {
                    mShareClickListener.onShareClick(view, data);
                }
            }
        });
        // A comment tap goes straight to NewsListLogic with the adapter's context and the source
        // "episode"; no host listener is consulted.
        tvComment.setTag(item);
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsListBean data = (NewsListBean) view.getTag();
                mNewsListLogic.handleContentClick(mContext, data, "episode");
            }
        });


        // Like, dislike and share are hidden after setup, so on joke rows only the comment label
        // can be tapped.
        tvLike.setVisibility(View.GONE);
        tvUnLike.setVisibility(View.GONE);
        tvShare.setVisibility(View.GONE);

    }


    /**
     * Looks up the ad row's views and applies the medium typeface to the title; no item field is
     * written to the row.
     */
    private void bindFbNativeAd(BaseViewHolder holder, NewsListBean item) {
        LinearLayout line = (LinearLayout) holder.getView(R.id.content_line);
        ImageView icon = (ImageView) holder.getView(R.id.native_ad_icon);
        TextView title = (TextView) holder.getView(R.id.native_ad_title);
        title.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
        TextView mCallToAction = (TextView) holder.getView(R.id.native_ad_call_to_action);
        RelativeLayout newsView = (RelativeLayout) holder.getView(R.id.news_fbnative_ad);
        LinearLayout mAdChoicesContainer = (LinearLayout) holder.getView(R.id.ad_choices_container);
    }

    /**
     * Same as bindFbNativeAd for the large layout: the title gets the medium typeface and nothing
     * else is filled.
     */
    private void bindFbNativeAdBig(BaseViewHolder holder, NewsListBean item) {
        ImageView icon = (ImageView) holder.getView(R.id.native_ad_icon);
        TextView title = (TextView) holder.getView(R.id.native_ad_title);
        title.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
        TextView mCallToAction = (TextView) holder.getView(R.id.native_ad_call_to_action);
        TextView mSocialContext = (TextView) holder.getView(R.id.native_ad_social_context);
        LinearLayout newsView = (LinearLayout) holder.getView(R.id.news_fbnative_ad);
        LinearLayout mFbBgLine = (LinearLayout) holder.getView(R.id.fb_bg_line);
        LinearLayout mAdChoicesContainer = (LinearLayout) holder.getView(R.id.ad_choices_container);

    }


    /**
     * 百度广告
     */
    private void bindBaiduAd(BaseViewHolder holder, NewsListBean item) {
        ImageView ivAdImage = (ImageView) holder.getView(R.id.iv_news_ad_image);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        tvTitle.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
        TextView tvDesc = (TextView) holder.getView(R.id.txt_news_ad_desc);
        TextView tvPiont = (TextView) holder.getView(R.id.txt_news_ad_point);
        RatingBar ratBar = (RatingBar) holder.getView(R.id.rb_news_ad);
        TextView tvRating = (TextView) holder.getView(R.id.txt_news_ad_rating);
        TextView tvInstall = (TextView) holder.getView(R.id.txt_news_ad_install);
        LinearLayout baidu_onclik = (LinearLayout) holder.getView(R.id.baidu_onclik);


        // The small image URL is loaded with a fade-in through the shared Glide helper.
        GlideUtils.loadImageWithFadeMipmap(mHostContext, item.getSmallImgUrl(), ivAdImage);
        tvTitle.setText(item.getTitle());
        tvDesc.setVisibility(View.VISIBLE);
        tvDesc.setText(item.getTaskDesc());
        // A "Y" reward flag shows the price and hides the click area. Any other value does the
        // reverse, so exactly one of the two is visible.
        if ("Y".equals(item.getReward())) {
            tvPiont.setVisibility(View.VISIBLE);
            tvPiont.setText(item.getPrice());
            baidu_onclik.setVisibility(View.GONE);
        } else {
            tvPiont.setVisibility(View.GONE);
            baidu_onclik.setVisibility(View.VISIBLE);
        }

        // A null or empty rating hides both bar and label. Otherwise the same string drives both;
        // for example "4.5" sets the bar to 4.5 and the label to "4.5".
        if (!TextUtils.isEmpty(item.getStarRating())) {
            float star = Float.parseFloat(item.getStarRating());
            ratBar.setRating(star);
            ratBar.setVisibility(View.VISIBLE);
            tvRating.setVisibility(View.VISIBLE);
            tvRating.setText(item.getStarRating());
        } else {
            ratBar.setVisibility(View.GONE);
            tvRating.setVisibility(View.GONE);
        }

        // The install tag shows only for "Y".
        if ("Y".equals(item.getShowInstallTag())) {
            tvInstall.setVisibility(View.VISIBLE);
        } else {
            tvInstall.setVisibility(View.GONE);
        }
    }


    private void bindVideoNormal(BaseViewHolder holder, NewsListBean item) {
        // Logs the whole item on each call, under a fixed tag.
        Log.d("NewFragmentViewAdapter", "setTypeVideoNormal -> " + item.toString());
        String duration = "";
        // A length of zero or less leaves the duration blank. Otherwise the seconds are split and
        // zero-padded: 125 gives m = 2, s = 5, so "02:05". Minutes are not capped, so 6000 gives
        // "100:00".
        if (item.getVideoLength() > 0) {
            int m = item.getVideoLength() / 60;
            int s = item.getVideoLength() % 60;
            // mm:ss，不足两位补0
            duration = (m < 10 ? duration + "0" : duration) + m + ":";
            duration = (s < 10 ? duration + "0" : duration) + s;
        }

        ImageView videoImage = (ImageView) holder.getView(R.id.image_video);
        TextView txtSource = (TextView) holder.getView(R.id.txt_source_new);
        TextView txtCommit = (TextView) holder.getView(R.id.txt_commit);
        TextView txtTime = (TextView) holder.getView(R.id.txt_time);
        // The comment count uses the same "999+" cap as joke rows.
        if (item.getCommentNum() > 999) {
            txtCommit.setText("999+");
        } else {
            txtCommit.setText("" + item.getCommentNum());
        }
        // The time text is set but the view is then hidden.
        txtTime.setText(item.getCreatedAt());
        txtTime.setVisibility(View.GONE);
        txtSource.setText(item.getResource());

        TextView mTitle = (TextView) holder.getView(R.id.video_title);
        mTitle.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
        mTitle.setText(item.getTitle());
        if ("Y".equals(item.getIsLookAgain())) {
            mTitle.setTextColor(mHostContext.getResources().getColor(R.color.title_cilck));
        } else {
            mTitle.setTextColor(mHostContext.getResources().getColor(R.color.color_zebra_black));
        }
        holder.setText(R.id.video_duration_text, duration);
        // The placeholder is reset before any load, so an item with no images shows it and not a
        // recycled cover.
        videoImage.setImageResource(R.drawable.icon_placeholder_big);
        videoImage.setVisibility(View.VISIBLE);

        // Only the first image of the list is loaded as the cover.
        if (item.getImageList() != null && !item.getImageList().isEmpty()) {
            GlideUtils.loadImageWithPlaceholder(mHostContext, item.getImageList().get(0).getPhotoUrl(), videoImage);
        }

    }

    private void bindVideoInRecommend(BaseViewHolder holder, NewsListBean item) {
        TextView mTitle = (TextView) holder.getView(R.id.tv_title);
        mTitle.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
        ImageView image = (ImageView) holder.getView(R.id.iv_cover_image);
        TextView source = (TextView) holder.getView(R.id.tv_resource);
        TextView length = (TextView) holder.getView(R.id.tv_length);
        // The placeholder covers rows whose list is null or empty and stays visible while the real
        // cover loads.
        image.setImageResource(R.drawable.icon_placeholder_big);
        if (item.getImageList() != null && !item.getImageList().isEmpty()) {
            // A resize query is appended to the first photo URL. On a 1080 px screen the URL ends
            // with "?x-oss-process=image/resize,w_1080,limit_0/quality,Q_90".
            String url = item.getImageList().get(0).getPhotoUrl() + "?x-oss-process=image/resize,w_" + mContext.getResources().getDisplayMetrics().widthPixels + ",limit_0" + "/quality,Q_90";
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideUtils.loadImageWithPlaceholderAlt(mContext, url, image);
        }
        mTitle.setText(item.getTitle());
        source.setText(item.getResource());
        // The duration text comes from the shared Utils formatter, not from the mm:ss code in
        // bindVideoNormal.
        length.setText(Utils.formatDuration(item.getVideoLength()));
    }

    /**
     * All listeners start null until the host calls the matching setter. The like, share and
     * image-tap handlers above check for null before calling.
     */
    private OnRecyclerViewLikeOrDislikeClickListener mLikeOrDislikeListener = null;
    private OnRecyclerViewInsideRecyclerClickListener mInsideRecyclerClickListener = null;
    private OnRecyclerViewShareClickListener mShareClickListener = null;
    private OnRecyclerImageViewClickListener mImageClickListener = null;
    private OnRecyclerViewButtonClickListener mButtonClickListener = null;

    /**
     * This listener is handed to the grid adapters when a row binds, so rows bound before this
     * call keep the old value until they are bound again.
     */
    public void setImageClickListener(OnRecyclerImageViewClickListener clickListener) {
        mImageClickListener = clickListener;
    }

    public void setButtonClickListener(OnRecyclerViewButtonClickListener clickListener) {
        mButtonClickListener = clickListener;
    }

    /**
     * Read when a like or dislike is tapped, not when the row is bound, so setting it also affects
     * rows already on screen.
     */
    public void setLikeOrDislikeListener(OnRecyclerViewLikeOrDislikeClickListener clickListener) {
        mLikeOrDislikeListener = clickListener;
    }

    /**
     * Also read at tap time, by the single-image and GIF handlers of gallery rows.
     */
    public void setInsideRecyclerClickListener(OnRecyclerViewInsideRecyclerClickListener clickListener) {
        mInsideRecyclerClickListener = clickListener;
    }

    /**
     * Read at tap time by the share handlers of gallery and joke rows; those share buttons are
     * hidden, so it fires only if they are shown again.
     */
    public void setShareClickListener(OnRecyclerViewShareClickListener clickListener) {
        mShareClickListener = clickListener;
    }

}
