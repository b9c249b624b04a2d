/*
 * Prepares and fills rows for the videos recommended on a video detail page.
 * assignRecoVideoLayoutTypes gives each "video" item layout type 36. bindRecoVideoItem fills a
 * recycled row with a cover resized to the screen width, the title in a read or unread colour, the
 * source and the formatted length.
 */
package com.peldavia.news.model.news.common.helper;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.ImageListBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.ScreenUtils;
import com.peldavia.news.common.utils.Utils;

import java.util.List;

/**
 * 视频详情页关联的视频列表项
 */
public class VideoDetailRecoListAdapterHelper {

    public static void assignRecoVideoLayoutTypes(List<NewsListBean> recoVideoList) {
        if (recoVideoList == null || recoVideoList.isEmpty()) {
            return;
        }

        // Items of other open types keep their layout type.
        for (NewsListBean bean : recoVideoList) {
            switch (bean.getOpenType()) {
                case "video":
                    bean.setLayoutType(36);
                    break;
            }
        }
    }

    public static void bindRecoVideoItem(Context context, BaseViewHolder helper,
                                         NewsListBean bean) {
        if (context == null || helper == null || bean == null) {
            return;
        }

        TextView tv_title = helper.getView(R.id.tv_title);
        ImageView iv_cover_image = helper.getView(R.id.iv_cover_image);
        TextView tv_resource = helper.getView(R.id.tv_resource);
        TextView tv_length = helper.getView(R.id.tv_length);

        if (bean.getImageList() != null && !bean.getImageList().isEmpty()) {
            // The URL asks for the first image resized to the screen width, for example w_1080, at
            // quality 90. Unlike the feed rows, no 16:9 height is set on the view here.
            String url = bean.getImageList().get(0).getPhotoUrl() +
                    "?x-oss-process=image/resize,w_"
                    + ScreenUtils.getScreenWidth()
                    + ",limit_0/quality,Q_90";
            GlideUtils.loadImageWithPlaceholder(context, url, iv_cover_image);
        } else {
            // Clearing the drawable stops a recycled row from keeping the cover of the video it
            // showed before.
            iv_cover_image.setImageDrawable(null);
        }

        tv_title.setText(bean.getTitle());
        // Both colours are set explicitly because the row may be reused from an item with the
        // other read state.
        if ("Y".equals(bean.getIsLookAgain())) {
           tv_title.setTextColor(ResUtils.getColor(R.color.title_cilck));
        } else {
           tv_title.setTextColor(ResUtils.getColor(R.color.color_zebra_black));
        }
        tv_resource.setText(bean.getResource());
        tv_length.setText(Utils.formatVideoLength(bean.getVideoLength()));
    }

}
