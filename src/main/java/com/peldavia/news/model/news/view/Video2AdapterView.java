/*
 * Binds one NewsListBean as a video row. The cover is sized to a 16:9 box across the screen width
 * and loaded with a resize query. The like box is one-way: once checked it disables itself and
 * reports "like" through the listener. The row also shows a capped like count, the source and a
 * formatted duration. Share clicks go to the caller's OnClickListener, with the item as the view
 * tag.
 */
package com.peldavia.news.model.news.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.ImageListBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.common.utils.Utils;
import com.peldavia.news.model.news.listener.OnRecyclerViewLikeOrDislikeClickListener;
import com.peldavia.news.model.news.listener.OnRecyclerViewShareClickListener;

public class Video2AdapterView {

    private Context context;

    public Video2AdapterView(Context context) {
        this.context = context;
    }

    /**
     * 视频item显示
     */
    public void bindVideoItem(BaseViewHolder helper,
                              NewsListBean item, final OnRecyclerViewLikeOrDislikeClickListener likeOrDislikeClickListener,
                              final OnRecyclerViewShareClickListener shareClickListener,
                              View.OnClickListener onClickListener,
                              String mNewsCategory,
                              boolean isAllowLoadMore) {
        // With any of these null, the method returns before touching a view, so the row keeps
        // whatever it showed last.
        if (context == null || helper == null || item == null) {
            return;
        }

        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivCoverImage = helper.getView(R.id.iv_cover_image);

        ImageView ivShare = helper.getView(R.id.iv_share);
        CheckBox ChkLike = helper.getView(R.id.chk_like);
        TextView tvLikeCount = helper.getView(R.id.tv_like_count);
        TextView tvVideoResource = helper.getView(R.id.tv_video_resource);
        TextView tvVideoLength = helper.getView(R.id.tv_video_length);

        tvTitle.setText(item.getTitle());               //标题
        tvTitle.setTag("NotAllowedChangeColor");
        // The default cover is set first, so a recycled row with no images does not keep the
        // previous item's cover.
        ivCoverImage.setImageResource(R.drawable.ic_img_default);        //封面默认图

        if (item.getImageList() != null && !item.getImageList().isEmpty()) {
            int width = context.getResources().getDisplayMetrics().widthPixels;
            // The integer division happens before the multiply, e.g. a width of 1080 gives 1080 /
            // 16 = 67, then 67 * 9 = 603.
            int height = width / 16 * 9;
            // The query asks the image host for a copy resized to the screen width with quality
            // 90, e.g. "...?x-oss-process=image/resize,w_1080,limit_0/quality,Q_90".
            String path = item.getImageList().get(0).getPhotoUrl()
                    + "?x-oss-process=image/resize,w_"
                    + context.getResources().getDisplayMetrics().widthPixels
                    + ",limit_0/quality,Q_90";
            ivCoverImage.getLayoutParams().height = height;
            ivCoverImage.setScaleType(ImageView.ScaleType.FIT_XY);


            GlideUtils.loadImageWithPlaceholder(context, path, ivCoverImage);
        }
        //设置喜欢按钮的初始状态
        ChkLike.setOnCheckedChangeListener(null);
        ChkLike.setChecked(TextUtils.equals("like", item.getClickLikeOrDislike()));
        // An item already liked is shown checked and disabled, so it cannot be unliked from this
        // row.
        ChkLike.setEnabled(!ChkLike.isChecked());
        // The callback reads the bean from the tag, not from this call, so it always gets the item
        // bound most recently.
        ChkLike.setTag(item);
        ChkLike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the change to checked is reported; unchecking never reaches the listener,
                // and the box is disabled at once so the like is sent a single time.
                if (isChecked) {
                    //设置为不可重复点击
                    buttonView.setEnabled(false);
                    NewsListBean bean = (NewsListBean) buttonView.getTag();
                    if (bean == null) {
                        return;
                    }
                    if (likeOrDislikeClickListener != null) {
                        //外部调用响应点击事件
                        likeOrDislikeClickListener.onLikeOrDislikeClick(buttonView, bean, "like");
                    }
                }
            }
        });


        // Like counts above 999 show as "999+", e.g. 1500 gives "999+" and 7 gives "7".
        if (item.getLikeNum() > 999) {
            tvLikeCount.setText("999+");
        } else {
            tvLikeCount.setText(item.getLikeNum() + "");
        }


        tvVideoResource.setText(item.getResource());         //来源
        tvVideoLength.setText(Utils.formatDuration(item.getVideoLength()));  //时长

        // The share button goes through the generic OnClickListener, which reads the item back
        // from the tag.
        ivShare.setOnClickListener(onClickListener);
        ivShare.setTag(item);

    }
}
