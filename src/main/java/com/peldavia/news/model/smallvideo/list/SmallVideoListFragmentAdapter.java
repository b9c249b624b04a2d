/*
 * Binds the rows of a two-column small-video grid: each SmallVideoListBean row has a left item and
 * an optional right item, drawn as two cards in one layout. The row's layoutType picks the item
 * view through a MultiTypeDelegate, and only TYPE_VIDEO has a layout registered. markVideoLayout
 * sets that type on items, and the fragment calls it before building rows. Card width and height
 * are computed once in the constructor from the screen width and reused on every bind, also for
 * the width of the requested image.
 */
package com.peldavia.news.model.smallvideo.list;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.SmallVideoListBean;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.ScreenUtils;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.smallvideo.SmallVideoUtils;

import java.util.List;

/**
 * 小视频列表
 */

public class SmallVideoListFragmentAdapter extends BaseQuickAdapter<SmallVideoListBean, BaseViewHolder> {
    /**
     * The only registered row type; bindItem binds no other layoutType.
     */
    public static final int TYPE_VIDEO = 0;

    private Context context;
    private int cardWidth;
    private int cardHeight;
    private int imageCornerRadius;

    public SmallVideoListFragmentAdapter(Context context, List<SmallVideoListBean> data) {
        super(data);
        this.context = context;

        setMultiTypeDelegate(new MultiTypeDelegate<SmallVideoListBean>() {
            @Override
            protected int getItemType(SmallVideoListBean videoBean) {
                return getItemLayoutType(videoBean);
            }

            protected int getItemLayoutType(SmallVideoListBean videoBean) {
                return videoBean.getLayoutType();
            }
        });
        // 绑定不同 layout 的视图
        this.getMultiTypeDelegate()
                .registerItemType(TYPE_VIDEO, R.layout.adapter_small_video_list);
        // Half of the screen width left after 30dp; on a 1080-pixel screen where 30dp is 90px this
        // gives (1080 - 90) / 2 = 495.
        float cardWidthFloat = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(15 + 15)) / 2;
        cardWidth = (int) (cardWidthFloat);
        // Keeps the cards at 165:220 width to height, so a width of 495 gives a height of 660.
        cardHeight = (int) (cardWidthFloat / 165f * 220);
        imageCornerRadius = ScreenUtils.dp2px(4);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmallVideoListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, SmallVideoListBean item) {
        // 绑定卡片数据
        if (item.getLayoutType() == TYPE_VIDEO) {
            bindVideoCard(holder, item);
        }

    }

    private void bindVideoCard(final BaseViewHolder holder, SmallVideoListBean item) {
        if (holder == null || item == null) {
            return;
        }
        // Both cards are click children, which the fragment's child-click listener receives.
        holder.addOnClickListener(R.id.cardview0)
                .addOnClickListener(R.id.cardview1);

        CardView cardview0 = holder.getView(R.id.cardview0);
        ImageView iv_image0 = holder.getView(R.id.iv_image0);
        TextView tv_title0 = holder.getView(R.id.tv_title0);
        TextView tv_play_count0 = holder.getView(R.id.tv_play_count0);
        TextView tv_like_num0 = holder.getView(R.id.tv_like_num0);
        tv_title0.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());

        // Every row is treated as having a left item; only the right slot is checked for null.
        NewsListBean newsListBean = item.getNewsListBean0();
        // Sizes are set on every bind because holders are reused.
        cardview0.getLayoutParams().width = cardWidth;
        cardview0.getLayoutParams().height = cardHeight;
        if (newsListBean.getImageList() != null && !newsListBean.getImageList().isEmpty()) {
            // Requests the first image resized to the card width at quality 90.
            String imageUrl = newsListBean.getImageList().get(0).getPhotoUrl() +
                    "?x-oss-process=image/resize,m_mfit,w_" + cardWidth + ",limit_0/quality,Q_90";
            GlideUtils.loadRoundImage(context, imageUrl, iv_image0, imageCornerRadius);
        } else {
            // Clears the image so a reused holder does not keep the previous row's picture.
            iv_image0.setImageDrawable(null);
        }
        tv_title0.setText(newsListBean.getTitle());
        tv_play_count0.setText(String.format(ResUtils.getString(R.string.small_video_play_count),
                SmallVideoUtils.formatCount(newsListBean.getReadUserNum())));
        tv_like_num0.setText(String.format(ResUtils.getString(R.string.small_video_like),
                SmallVideoUtils.formatCount(newsListBean.getLikeNum())));
        // The tag carries the bean to the fragment's click listener.
        cardview0.setTag(newsListBean);

        CardView cardview1 = holder.getView(R.id.cardview1);
        if (item.getNewsListBean1() == null) {
            // A single-item row hides the right card, so the other branch has to make it visible
            // again on a recycled holder.
            cardview1.setVisibility(View.GONE);
        } else {
            cardview1.setVisibility(View.VISIBLE);
            ImageView iv_image1 = holder.getView(R.id.iv_image1);
            TextView tv_title1 = holder.getView(R.id.tv_title1);
            TextView tv_play_count1 = holder.getView(R.id.tv_play_count1);
            TextView tv_like_num1 = holder.getView(R.id.tv_like_num1);
            tv_title1.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());

            NewsListBean newsListBean1 = item.getNewsListBean1();
            cardview1.getLayoutParams().width = cardWidth;
            cardview1.getLayoutParams().height = cardHeight;

            if (newsListBean1.getImageList() != null && !newsListBean1.getImageList().isEmpty()) {
                String imageUrl = newsListBean1.getImageList().get(0).getPhotoUrl() +
                        "?x-oss-process=image/resize,m_mfit,w_" + cardWidth + ",limit_0/quality,Q_90";
                GlideUtils.loadRoundImage(context, imageUrl, iv_image1, imageCornerRadius);
            } else {
                iv_image1.setImageDrawable(null);
            }
            tv_title1.setText(newsListBean1.getTitle());
            tv_play_count1.setText(String.format(ResUtils.getString(R.string.small_video_play_count),
                    SmallVideoUtils.formatCount(newsListBean1.getReadUserNum())));
            tv_like_num1.setText(String.format(ResUtils.getString(R.string.small_video_like),
                    SmallVideoUtils.formatCount(newsListBean1.getLikeNum())));
            cardview1.setTag(newsListBean1);
        }
    }

    /**
     * Only items whose openType is videoshort get TYPE_VIDEO; other items keep their current
     * layoutType. A null or empty list returns at once.
     */
    public static void markVideoLayout(List<NewsListBean> newsList) {
        if (newsList == null || newsList.isEmpty()) {
            return;
        }
        for (NewsListBean newsListBean : newsList) {
            String openType = newsListBean.getOpenType();
            switch (openType) {
                case "videoshort":
                    newsListBean.setLayoutType(TYPE_VIDEO);
                    break;
            }
        }
    }
}
