/*
 * Binds image items into item_images and always loads the bound item's own photo into the main
 * view. The play button and the URL a play tap loads come from the list given to setImageList,
 * read at the holder's position minus the header count. That list must therefore line up with the
 * adapter data. A tap on a non-GIF image reports its 0-based position and the three values stored
 * by setClickCallback.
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

/**
 * Binds the images of one group. The imageList entry at the bound item's position decides whether
 * a play button shows.
 */
public class GifImagesAdapter extends BaseQuickAdapter<ImageListBean, BaseViewHolder> {

    private OnRecyclerImageViewClickListener clickListener = null;
    /**
     * Indexed by adapter data position, not by its own order. If it is null or empty, every item
     * hides its play button.
     */
    private List<ImageListBean> imageList;
    private String categoryName;
    private int categoryId;
    private String sourceName;

    public GifImagesAdapter(@Nullable List<ImageListBean> data) {
        super(R.layout.item_images, data);
    }

    public void setClickCallback(OnRecyclerImageViewClickListener listener, String categoryName, int categoryId, String sourceName) {
        this.clickListener = listener;
        this.categoryName = categoryName;
        this.categoryId = categoryId;
        this.sourceName = sourceName;
    }

    public void setImageList(List<ImageListBean> imageList) {
        this.imageList = imageList;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageListBean item) {
        convertGifImage(helper, item);
    }

    protected void convertGifImage(BaseViewHolder baseViewHolder, final ImageListBean imageBean) {
        final ImageView imageView = baseViewHolder.getView(R.id.share_image_iv);
        final ImageView playGifView = baseViewHolder.getView(R.id.iv_play_gif);
        final ProgressBar progressBar = baseViewHolder.getView(R.id.iv_play_progress);
        final ImageView gifImageView = baseViewHolder.getView(R.id.share_image_iv_gif);
        GlideUtils.loadImageWithFadeMipmap(mContext, imageBean.getPhotoUrl(), imageView);
        if (imageList != null && imageList.size() > 0) {
            // Hidden on every bind, so a recycled holder does not keep showing a GIF view from an
            // earlier item.
            gifImageView.setVisibility(View.GONE);
            //wifi连接时，预加载第一张gif图到缓存
            if (NetWorkUtils.isWifiActive(mContext)) {
                // Runs on every bind and always targets the first entry, not the bound one.
                GlideUtils.preloadGif(mContext, imageList.get(0).getPhotoUrl());
            }
            // A case-sensitive suffix test on imageList at the bound item's position.
            final int position = baseViewHolder.getLayoutPosition() - getHeaderLayoutCount();
            // The list must have at least position + 1 entries, or get throws.
            if (imageList.get(position).getPhotoUrl().endsWith(".gif")) {
                //播放图标可见，并设置点击事件
                playGifView.setVisibility(View.VISIBLE);
                playGifView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //progressBar可见
                        progressBar.setVisibility(View.VISIBLE);
                        // Reads imageList when tapped, so it uses whatever list is set at that
                        // moment, at the position captured during binding.
                        GlideUtils.loadGifWithProgress(mContext, imageList.get(position).getPhotoUrl(), imageView, progressBar, gifImageView);
                        //消失播放图标
                        playGifView.setVisibility(View.GONE);
                    }
                });
            } else {
                //隐藏播放按钮，显示图片
                playGifView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                // The click handler reads the position back from this tag rather than from the
                // captured variable.
                imageView.setTag(position);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = (Integer) v.getTag();
                        if (clickListener != null) {
                            // The strings go out in the order setClickCallback received them:
                            // category name, id, then source name.
                            clickListener.onImageClick(index, categoryName, categoryId, sourceName);
                        }
                    }
                });
            }
        } else {
            //隐藏播放按钮..
            playGifView.setVisibility(View.GONE);
        }
    }
}
