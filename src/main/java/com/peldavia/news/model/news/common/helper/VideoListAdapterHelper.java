/*
 * Prepares and fills the rows of the video feed. assignVideoLayoutTypes gives each "video" item
 * layout type 30 before binding. bindVideoItem then fills a recycled row with a 16:9 cover sized
 * to the screen width, the title, the like state and count, the source, the formatted length, and
 * a share button that reports the bound bean. Its binding matches the news helper's like-and-share
 * row, except that the like count is shown uncapped.
 */
package com.peldavia.news.model.news.common.helper;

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
import com.peldavia.news.common.utils.ScreenUtils;
import com.peldavia.news.common.utils.Utils;
import com.peldavia.news.model.news.common.listener.OnShareListener;

import java.util.List;

/**
 * 视频列表项
 */
public class VideoListAdapterHelper {

    public static void assignVideoLayoutTypes(List<NewsListBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }

        // Beans of other open types are left as they are.
        for (NewsListBean bean : data) {
            switch (bean.getOpenType()) {
                case "video":
                    bean.setLayoutType(30);
                    break;
            }
        }
    }

    public static void bindVideoItem(Context context, BaseViewHolder helper,
                                     final NewsListBean bean, final OnShareListener listener) {
        if (context == null || helper == null || bean == null) {
            return;
        }
        final TextView tv_title = helper.getView(R.id.tv_title);
        final ImageView iv_cover_image = helper.getView(R.id.iv_cover_image);

        final ImageView iv_share = helper.getView(R.id.iv_share);
        CheckBox chk_like = helper.getView(R.id.chk_like);
        TextView tv_like_count = helper.getView(R.id.tv_like_count);
        TextView tv_video_resource = helper.getView(R.id.tv_video_resource);
        TextView tv_video_length = helper.getView(R.id.tv_video_length);

        tv_title.setText(bean.getTitle());
        tv_title.setTag("NotAllowedChangeColor");

        // The default drawable is set before any load, so a reused row without images shows the
        // default rather than an old cover.
        iv_cover_image.setImageResource(R.drawable.ic_img_default);
        if (bean.getImageList() != null && !bean.getImageList().isEmpty()) {
            String url = bean.getImageList().get(0).getPhotoUrl() + "?x-oss-process=image/resize,m_mfit,w_"
                    + ScreenUtils.getScreenWidth() + ",limit_0/quality,Q_90";
            // The height is 16:9 with integer division. A 720 px width gives 720 / 16 = 45, times
            // 9 = 405.
            iv_cover_image.getLayoutParams().height = ScreenUtils.getScreenWidth() / 16 * 9;
            GlideUtils.loadImageWithPlaceholder(context, url, iv_cover_image);
        }
        // The listener is removed before setChecked, so restoring the state on a recycled checkbox
        // does not fire a listener from an earlier bind. The box stays disabled and is checked
        // only for the exact value "like".
        chk_like.setOnCheckedChangeListener(null);
        chk_like.setChecked(TextUtils.equals("like", bean.getClickLikeOrDislike()));
        chk_like.setEnabled(false);
        chk_like.setTag(bean);
        chk_like.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    buttonView.setEnabled(false);
                    NewsListBean item = (NewsListBean) buttonView.getTag();
                    if (item == null) {
                        return;
                    }
                }
            }
        });

        // The count is shown as is, so 1500 appears as "1500".
        tv_like_count.setText("" + bean.getLikeNum());
        tv_video_resource.setText(bean.getResource());
        tv_video_length.setText(Utils.formatVideoLength(bean.getVideoLength()));


        // A fresh listener on every bind makes the button share the current bean. A null listener
        // makes taps do nothing.
        iv_share.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null ) {
                    listener.onShare(bean);
                }
            }
        });
    }

}
