/*
 * Binds SmallVideoListBean rows, each holding one or two NewsListBean cards, into a single row
 * layout. It also offers static helpers that set the layout type and the editing and selected
 * flags across a list of beans. Card size is computed once from the screen width. Each card is
 * registered as a child-click target and tagged with its bean, which is how the fragment's click
 * handler learns which video was tapped. The checkboxes only mirror the beans' flags and are not
 * clickable.
 */
package com.peldavia.news.model.user.collection;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.ImageListBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.SmallVideoListBean;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.ScreenUtils;
import com.peldavia.news.model.smallvideo.SmallVideoUtils;

import java.util.List;

public class CollectSVideoListFragmentAdapter extends BaseQuickAdapter<SmallVideoListBean, BaseViewHolder> {
    private Context context;
    /**
     * Half the screen width after 30dp of total spacing; cardHeight keeps a 165:220
     * width-to-height ratio.
     */
    private int cardWidth;
    private int cardHeight;
    private int cornerRadius;

    /**
     * The only view type registered with a layout; bindItem binds nothing for any other type.
     */
    public static final int LAYOUT_TYPE_VIDEO = 0;

    @Override
    protected void convert(BaseViewHolder helper, SmallVideoListBean item) {
        bindItem(helper, item);
    }

    public CollectSVideoListFragmentAdapter(Context context, @Nullable List<SmallVideoListBean> data) {
        super(data);
        this.context = context;
        // The view type comes from each row's own layout type.
        setMultiTypeDelegate(new MultiTypeDelegate<SmallVideoListBean>() {
            @Override
            protected int getItemType(SmallVideoListBean entity) {
                return getItemLayoutType(entity);
            }

            protected int getItemLayoutType(SmallVideoListBean entity) {
                return entity.getLayoutType();
            }
        });

        getMultiTypeDelegate().registerItemType(LAYOUT_TYPE_VIDEO, R.layout.adapter_collectlist_small_video);

        // Example: on a 1080px-wide screen where 30dp is 90px, the width is (1080 - 90) / 2 = 495
        // and the height is 495 / 165 * 220 = 660.
        cardWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(30)) / 2;
        cardHeight = (int) (cardWidth / 165f * 220);
        cornerRadius = ScreenUtils.dp2px(4);
    }

    protected void bindItem(BaseViewHolder helper, SmallVideoListBean item) {
        if (item.getLayoutType() == LAYOUT_TYPE_VIDEO) {
            bindVideoCards(helper, item);
        }
    }


    private void bindVideoCards(BaseViewHolder helper, SmallVideoListBean item) {
        if (helper == null || item == null) return;
        // Both cards are registered for child clicks; the second is hidden, not removed, when its
        // slot is empty.
        helper.addOnClickListener(R.id.cardview0)
                .addOnClickListener(R.id.cardview1);
        CardView cardView0 = helper.getView(R.id.cardview0);
        CheckBox ckDel0 = helper.getView(R.id.ckb_delete0);
        ImageView imageView0 = helper.getView(R.id.iv_image0);
        TextView tvPlayCount0 = helper.getView(R.id.tv_play_count0);
        // The size is set on every bind because a recycled view may come from any row.
        cardView0.getLayoutParams().width = cardWidth;
        cardView0.getLayoutParams().height = cardHeight;
        NewsListBean newsListBean0 = item.getNewsListBean0();
        if (newsListBean0.getImageList() != null && !newsListBean0.getImageList().isEmpty()) {
            // Uses the first image and adds query parameters that size it to cardWidth pixels.
            String url = ((ImageListBean) newsListBean0.getImageList().get(0)).getPhotoUrl() + "?x-oss-process=image/resize,m_mfit,w_" + cardWidth  + ",limit_0/quality,Q_90";
            GlideUtils.loadRoundImage(context, url, imageView0, cornerRadius);
        } else {
            // Clearing the image stops a recycled view from showing the previous card's picture.
            imageView0.setImageDrawable(null);
        }
        // Not clickable, so a tap reaches the card and its listener; the checked state only
        // mirrors the bean's selected flag.
        ckDel0.setClickable(false);
        ckDel0.setVisibility(newsListBean0.isEditing() ? View.VISIBLE : View.GONE);
        ckDel0.setChecked(newsListBean0.isSelected());
        tvPlayCount0.setText(String.format(ResUtils.getString(R.string.small_video_play_count), SmallVideoUtils.formatCount(newsListBean0.getReadUserNum())));
        cardView0.setTag(newsListBean0);

        CardView cardView1 = helper.getView(R.id.cardview1);
        // An empty second slot, as in a last row with one card, hides the right card.
        if (item.getNewsListBean1() == null) {
            cardView1.setVisibility(View.GONE);
        } else {
            cardView1.setVisibility(View.VISIBLE);
            CheckBox ckDel1 = helper.getView(R.id.ckb_delete1);
            ImageView imageView1 = helper.getView(R.id.iv_image1);
            TextView tvPlayCount1 = helper.getView(R.id.tv_play_count1);
            NewsListBean newsListBean1 = item.getNewsListBean1();
            cardView1.getLayoutParams().width = cardWidth;
            cardView1.getLayoutParams().height = cardHeight;
            if (newsListBean1.getImageList() != null && !newsListBean1.getImageList().isEmpty()) {
                String url = ((ImageListBean) newsListBean1.getImageList().get(0)).getPhotoUrl() + "?x-oss-process=image/resize,m_mfit,w_" + cardWidth  + ",limit_0/quality,Q_90";
                GlideUtils.loadRoundImage(context, url, imageView1, cornerRadius);
            } else {
                imageView1.setImageDrawable(null);
            }
            ckDel1.setClickable(false);
            ckDel1.setVisibility(newsListBean1.isEditing() ? View.VISIBLE : View.GONE);
            ckDel1.setChecked(newsListBean1.isSelected());
            tvPlayCount1.setText(String.format(ResUtils.getString(R.string.small_video_play_count), SmallVideoUtils.formatCount(newsListBean1.getReadUserNum())));
            cardView1.setTag(newsListBean1);
        }
    }

    /**
     * Only beans whose openType is videoshort receive LAYOUT_TYPE_VIDEO; other beans keep whatever
     * layout type they had.
     */
    public static void markVideoLayout(List<NewsListBean> items) {
        if (items != null && !items.isEmpty()) {
            for (NewsListBean item : items) {
                String openType = item.getOpenType();
                switch (openType) {
                    case "videoshort":
                        item.setLayoutType(LAYOUT_TYPE_VIDEO);
                        break;
                }
            }
        }
    }

    /**
     * Sets the flag on every bean given; a null or empty list is a no-op. setSelected below works
     * the same way.
     */
    public static void setEditing(List<NewsListBean> items, boolean isEditing) {
        if (items != null && !items.isEmpty()) {
            for (NewsListBean item : items) {
                item.setEditing(isEditing);
            }
        }
    }

    public static void setSelected(List<NewsListBean> items, boolean isSelected) {
        if (items != null && !items.isEmpty()) {
            for (NewsListBean item : items) {
                item.setSelected(isSelected);
            }
        }
    }

}
