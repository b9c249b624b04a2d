/*
 * Binds a plain video news item into a recycled list row, with a second, simpler variant for rows
 * that can be checked. bindVideoNormal fills the title, duration label, counters and cover image.
 * It stores the item as the tag of the close, like, dislike and share views, so their click
 * handlers report whichever item the row currently shows. The callbacks passed in are only invoked
 * on click; no counts are changed here. bindVideoNormalSelectable draws the check mark from the
 * item's selected flag and clears that flag when selection is off. Both methods reset the cover to
 * a placeholder before loading the first image URL, so a reused row never keeps an old picture.
 */
package com.peldavia.news.model.news.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.ImageListBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.news.listener.OnRecyclerViewLikeOrDislikeClickListener;
import com.peldavia.news.model.news.listener.OnRecyclerViewShareClickListener;

public class VideoNormalAdapterView {
    /**
     * Used for resources, display metrics, the title's image span and image loading, so the bind
     * methods must run while it can still resolve resources.
     */
    private Context context;

    public VideoNormalAdapterView(Context context) {
        this.context = context;
    }

    /**
     * 设置最普通的视频布局
     */
    public void bindVideoNormal(BaseViewHolder helper, NewsListBean item, final OnRecyclerViewLikeOrDislikeClickListener listener, final OnRecyclerViewShareClickListener shareListener, View.OnClickListener closeListener, String isZhiDing, boolean canDelete) {
        // An isZhiDing value of "Y" hides the close button and prefixes the title with an icon.
        // Every branch below sets both states, because the holder may still carry the previous
        // item's look.
        Log.d("NewFragmentViewAdapter", "setTypeVideoNormal -> " + item.toString());
        LinearLayout delete = helper.getView(R.id.iv_close_news_news);
        delete.setTag(item);
        delete.setOnClickListener(closeListener);
        // Visibility is set in both branches, since a reused row could otherwise keep the close
        // button hidden from an earlier pinned item.
        if (TextUtils.equals("Y", isZhiDing)) {
            delete.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.VISIBLE);
        }
        // 右下角的视频时间
        String videoTime = "";
        // The length is taken as seconds and split into minutes and seconds, each padded to two
        // digits: 125 gives "02:05". 3725 gives "62:05", since hours are not split off. A length
        // of zero or less leaves the label empty.
        if (item.getVideoLength() > 0) {
            int videoLength = item.getVideoLength();
            int minute = videoLength / 60;
            int second = videoLength % 60;
            if (minute < 10) {//分钟小于10时补0
                videoTime = videoTime + "0";
            }
            videoTime = videoTime + minute + ":";//组装视频分钟
            if (second < 10) {//秒钟小于10时补0
                videoTime = videoTime + "0";
            }
            videoTime = videoTime + second;
        }
        ImageView videoImage = helper.getView(R.id.image_video);
        TextView likeNum = helper.getView(R.id.tv_like);
        TextView dislikeNum = helper.getView(R.id.tv_unlike);
        TextView shareNum = helper.getView(R.id.tv_share);
        TextView commentNum = helper.getView(R.id.tv_commit);
        // Counts above 999 are capped: 999 shows "999", and 1000 shows "999+". Comments and
        // dislikes follow the same rule.
        if (item.getLikeNum() > 999) {
            likeNum.setText("999+");
        } else {
            likeNum.setText("" + item.getLikeNum());
        }

        if (item.getDislikeNum() > 999) {
            dislikeNum.setText("999+");
        } else {
            dislikeNum.setText("" + item.getDislikeNum());
        }

        if (item.getCommentNum() > 999) {
            commentNum.setText("999+");
        } else {
            commentNum.setText("" + item.getCommentNum());
        }

        // The item is read back from the tag at click time rather than captured, so a recycled row
        // reports the item it was last bound to. A null listener makes the tap do nothing.
        likeNum.setTag(item);
        likeNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsListBean newsListBean = (NewsListBean) v.getTag();
                if (listener != null) {
                    listener.onLikeOrDislikeClick(v, newsListBean, "like");
                }
            }
        });
        dislikeNum.setTag(item);
        dislikeNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsListBean newsListBean = (NewsListBean) v.getTag();
                if (listener != null) {
                    // The action string "like" or "dislike" is the only thing that tells the two
                    // calls apart for the listener.
                    listener.onLikeOrDislikeClick(v, newsListBean, "dislike");
                }
            }
        });

        shareNum.setTag(item);
        shareNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsListBean newsListBean = (NewsListBean) v.getTag();
                if (shareListener != null) {
                    shareListener.onShareClick(v, newsListBean);
                }
            }
        });
        TextView videoTitle = helper.getView(R.id.video_title);
        videoTitle.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
        // The title gets a leading space, and an ImageSpan covers just that first character
        // ("#".length() is 1). The icon therefore replaces the space and the title text follows it
        // unchanged.
        if (TextUtils.equals(isZhiDing, "Y")) {
            SpannableString spanString = new SpannableString(" " + item.getTitle());
            ImageSpan span = new ImageSpan(context, R.drawable.icon_item_top, 0);
            spanString.setSpan(span, 0, "#".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            videoTitle.setText(spanString);
        } else {
            videoTitle.setText(item.getTitle());
        }
        // Titles whose look-again flag is "Y" get a different color. Both branches set a color, so
        // a reused row does not keep the previous item's color.
        if ("Y".equals(item.getIsLookAgain())) {
            videoTitle.setTextColor(context.getResources().getColor(R.color.title_cilck));
        } else {
            videoTitle.setTextColor(context.getResources().getColor(R.color.color_zebra_black));
        }
        // When the length was zero or less this is an empty string, which clears a duration left
        // by the previous item.
        helper.setText(R.id.video_duration_text, videoTime);//视频时间
        //设置点赞和踩的
        if (TextUtils.equals("like", item.getClickLikeOrDislike())) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_like);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeNum.setCompoundDrawables(drawable, null, null, null);
            likeNum.setTextColor(context.getResources().getColor(R.color.color_141515));
            Drawable unlikeDrawable = context.getResources().getDrawable(R.drawable.icon_unlike);
            unlikeDrawable.setBounds(0, 0, unlikeDrawable.getMinimumWidth(), unlikeDrawable.getMinimumHeight());
            dislikeNum.setCompoundDrawables(unlikeDrawable, null, null, null);
        } else if (TextUtils.equals("dislike", item.getClickLikeOrDislike())) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_unlike_press);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            dislikeNum.setCompoundDrawables(drawable, null, null, null);
            dislikeNum.setTextColor(context.getResources().getColor(R.color.color_141515));
            Drawable likeDrawable = context.getResources().getDrawable(R.drawable.icon_atlas_l);
            likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
            likeNum.setCompoundDrawables(likeDrawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_atlas_l);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeNum.setCompoundDrawables(drawable, null, null, null);
            likeNum.setTextColor(context.getResources().getColor(R.color.color_141515));

            Drawable drawable7 = context.getResources().getDrawable(R.drawable.icon_unlike);
            drawable7.setBounds(0, 0, drawable7.getMinimumWidth(), drawable7.getMinimumHeight());
            dislikeNum.setCompoundDrawables(drawable7, null, null, null);
            dislikeNum.setTextColor(context.getResources().getColor(R.color.color_141515));
        }
        // The placeholder goes in first, so a row with no images, or one still loading, does not
        // show a previous item's picture.
        videoImage.setImageResource(R.drawable.icon_placeholder_big);
        videoImage.setVisibility(View.VISIBLE);
        if (item.getImageList() != null && !item.getImageList().isEmpty()) {
            // The height is the screen width scaled to 4:3 with integer steps: a width of 1080
            // gives 1080 / 4 = 270, times 3 = 810 pixels. It is only changed when there is an
            // image to load.
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int height = screenWidth / 4 * 3;
            String url = ((ImageListBean) item.getImageList().get(0)).getPhotoUrl();
            //给原来的url加上指定宽度截图 和相应的参数加以压缩
            url = url + "?x-oss-process=image/resize,w_" + context.getResources().getDisplayMetrics().widthPixels + ",limit_0/quality,Q_90";
            videoImage.getLayoutParams().height = height;//把占位栏图片设置合适的大小

            // FIT_XY stretches the image into the fixed 4:3 box whatever the source's own aspect
            // ratio.
            videoImage.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideUtils.loadImageWithPlaceholderAlt(context, url, videoImage);
        }
    }

    /**
     * 可选择状态的最普通的视频布局
     */
    public void bindVideoNormalSelectable(BaseViewHolder helper, NewsListBean item, boolean selectable) {
        // This variant shows the comment count without the 999 cap and also shows the source. It
        // has no like, dislike, share or close handling.
        Log.d("NewFragmentViewAdapter", "setTypeVideoNormal -> " + item.toString());
        ImageView videoImage = helper.getView(R.id.image_video);
        ImageView checkImage = helper.getView(R.id.module_user_collection_item_checkImage);
        TextView commentNum = helper.getView(R.id.txt_commit);
        TextView source = helper.getView(R.id.txt_source);
        //设置评论数
        commentNum.setText("" + item.getCommentNum());
        //设置来源
        source.setText(item.getResource());

        // 设置选择状态
        if (selectable) {
            checkImage.setVisibility(View.VISIBLE);
            if (item.isSelected()) {
                checkImage.setImageResource(R.drawable.module_user_comment_item_selected);
            } else {
                checkImage.setImageResource(R.drawable.module_user_comment_item_isnotselected);
            }
        } else {
            // With selection off, the bean's selected flag is cleared, so turning selection back
            // on later shows this row unchecked. The image is reset to unchecked before being
            // hidden.
            item.setSelected(false);
            checkImage.setImageResource(R.drawable.module_user_comment_item_isnotselected);
            checkImage.setVisibility(View.GONE);
        }
        TextView videoTitle = helper.getView(R.id.video_title);
        videoTitle.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
        videoTitle.setText(item.getTitle());

        videoImage.setImageResource(R.drawable.icon_placeholder_big);
        videoImage.setVisibility(View.VISIBLE);
        if (item.getImageList() != null && !item.getImageList().isEmpty()) {
            String url = ((ImageListBean) item.getImageList().get(0)).getPhotoUrl();
            // Here the original URL is loaded without the resize query, and the image view's
            // height is left as laid out.
            GlideUtils.loadImageWithPlaceholder(context, url, videoImage);
        }
    }


}
