/*
 * Binds each image item into item_images. A URL ending in ".gif" shows a static crop first, and
 * tapping the play button reloads it. Every image forwards its 1-based position and the values
 * stored by setClickCallback to the listener. An item whose position is a multiple of three gets
 * no right padding.
 */
package com.peldavia.news.model.news.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrano.util.NetWorkUtils;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.ImageListBean;
import com.peldavia.news.model.news.listener.OnRecyclerImageViewClickListener;

import java.util.List;

public class ImagesAdapter extends BaseQuickAdapter<ImageListBean, BaseViewHolder> {

    private OnRecyclerImageViewClickListener clickListener = null;
    private String categoryName;
    private int categoryId;
    private String sourceName;
    /**
     * Set on each convert call from the holder's position (1-based, headers excluded), so tags and
     * padding follow adapter position, not bind order.
     */
    private int currentIndex = 1;

    public ImagesAdapter(@Nullable List<ImageListBean> data) {
        super(R.layout.item_images, data);
    }

    public void setClickCallback(OnRecyclerImageViewClickListener listener, String sourceName, int categoryId, String categoryName) {
        this.clickListener = listener;
        this.sourceName = sourceName;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }


    @Override
    protected void convert(BaseViewHolder helper, ImageListBean item) {
        convertImageItem(helper, item);
    }

    protected void convertImageItem(BaseViewHolder baseViewHolder, final ImageListBean imageBean) {
        final ImageView imageView = baseViewHolder.getView(R.id.share_image_iv);
        final ImageView playGifView = baseViewHolder.getView(R.id.iv_play_gif);
        final ProgressBar progressBar = baseViewHolder.getView(R.id.iv_play_progress);
        // Requires a non-null photo URL. The test is case-sensitive, so ".GIF" takes the
        // plain-image path.
        if (imageBean.getPhotoUrl().endsWith(".gif")) {
            //填充正常图
            GlideUtils.loadImageWithFadeCrop(mContext, imageBean.getPhotoUrl(), imageView);
            //wifi连接，预加载gif到缓存
            if (NetWorkUtils.isWifiActive(mContext)) {
                // Preloads only on Wi-Fi, at bind time, before any tap.
                GlideUtils.preloadGif(mContext, imageBean.getPhotoUrl());
            }
            //播放图标可见，并设置点击事件
            playGifView.setVisibility(View.VISIBLE);
            playGifView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //progressBar可见
                    progressBar.setVisibility(View.VISIBLE);
                    // Reloads the same URL into the same view through a different loader than the
                    // static crop above, and passes the progress bar just made visible.
                    GlideUtils.loadImageHideProgress(mContext, imageBean.getPhotoUrl(), imageView, progressBar);
                    //消失播放图标
                    playGifView.setVisibility(View.GONE);
                }
            });
        } else {
            // Non-GIF URLs use the fade mipmap loader. The play button is hidden because the
            // holder may have shown it for a GIF earlier.
            GlideUtils.loadImageWithFadeMipmap(mContext, imageBean.getPhotoUrl(), imageView);
            //隐藏播放按钮
            playGifView.setVisibility(View.GONE);
        }

        //给每张图片设置位置
        currentIndex = baseViewHolder.getLayoutPosition() - getHeaderLayoutCount() + 1;
        // For example, the first data item after one header has layout position 1, giving 1 - 1 +
        // 1 = 1.
        imageView.setTag(currentIndex);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
                if (clickListener != null) {
                    // The strings are forwarded in setClickCallback's order: source name, id, then
                    // category name.
                    clickListener.onImageClick(index, sourceName, categoryId, categoryName);
                }
            }
        });

        // Positions 1 and 2 get 3 px of right padding, position 3 gets none, and so on. Both
        // branches set the padding because holders are reused.
        if ((currentIndex % 3) != 0) {
            imageView.setPadding(0, 0, 3, 0);
        } else {
            imageView.setPadding(0, 0, 0, 0);
        }
        currentIndex++;
    }
}
