/*
 * Binds image items into item_images_news, with an image height computed once from the screen
 * width. It loads ".gif" URLs through the drawable loader and all others through the fade loader.
 * The first data item hides its divider line. A tap anywhere on an item forwards its 0-based
 * position and the values stored by setClickCallback to the listener.
 */
package com.peldavia.news.model.news.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrano.util.LogUtils;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.ImageListBean;
import com.peldavia.news.common.utils.ScreenUtils;
import com.peldavia.news.model.news.listener.OnRecyclerImageViewClickListener;

import java.util.List;

public class ImagesNewsAdapter extends BaseQuickAdapter<ImageListBean, BaseViewHolder> {

    private OnRecyclerImageViewClickListener clickListener = null;
    private String categoryName;
    private int categoryId;
    private String sourceName;
    /**
     * The 0-based data position of the item being bound. Only the first item hides its divider.
     */
    private int itemPosition = 0;
    /**
     * Computed when the adapter is built, using integer division at every step. If the width is
     * 1080 px and dpToPx(36) gives 108, then 972 / 3 = 324, 324 / 106 = 3, and 3 * 80 = 240. A
     * result of 0 keeps the layout's own height.
     */
    private int itemHeight = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(36)) / 3 / 106 * 80;

    public ImagesNewsAdapter(@Nullable List<ImageListBean> data) {
        super(R.layout.item_images_news, data);
    }

    public void setClickCallback(OnRecyclerImageViewClickListener listener, String sourceName, int categoryId, String categoryName) {
        this.clickListener = listener;
        this.sourceName = sourceName;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }


    @Override
    protected void convert(BaseViewHolder helper, ImageListBean item) {
        convertNewsImage(helper, item);
    }

    protected void convertNewsImage(BaseViewHolder baseViewHolder, final ImageListBean imageBean) {
        final ImageView imageView = baseViewHolder.getView(R.id.share_image_iv);
        if (itemHeight > 0) {
            imageView.getLayoutParams().height = itemHeight;
        }
        final LinearLayout clickLayout = baseViewHolder.getView(R.id.item_img_click);
        final View lineView = baseViewHolder.getView(R.id.share_image_line);
        // The empty check keeps endsWith away from a null URL. Empty or null URLs go to the fade
        // loader.
        if (!TextUtils.isEmpty(imageBean.getPhotoUrl()) && imageBean.getPhotoUrl().endsWith(".gif")) {
            GlideUtils.loadDrawableImage(mContext, imageBean.getPhotoUrl(), imageView);
            LogUtils.log("setImageToViewGif PhotoUrl=" + imageBean.getPhotoUrl());
        } else {
            LogUtils.log("setImageToViewCenterCrop PhotoUrl=" + imageBean.getPhotoUrl());
            GlideUtils.loadImageWithFadeMipmap(mContext, imageBean.getPhotoUrl(), imageView);
        }

        // The header count is subtracted so the first data item gets 0 even below a header.
        itemPosition = baseViewHolder.getLayoutPosition() - getHeaderLayoutCount();
        if (itemPosition == 0) {
            lineView.setVisibility(View.GONE);
        } else {
            // Set in both branches because recycled holders keep their previous visibility.
            lineView.setVisibility(View.VISIBLE);
        }
        //给每张图片设置位置
        clickLayout.setTag(itemPosition);
        // The whole item_img_click layout is the touch target, and its tag carries the position
        // read in onClick.
        clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
                if (clickListener != null) {
                    clickListener.onImageClick(index, sourceName, categoryId, categoryName);
                }
            }
        });

        itemPosition++;
    }
}
