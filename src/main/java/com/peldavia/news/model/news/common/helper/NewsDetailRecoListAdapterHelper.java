/*
 * Prepares and fills rows for the news items recommended on a news detail page.
 * assignRecoNewsLayoutTypes runs over the list first and gives each "news" item layout type 26.
 * bindRecoNewsItem then fills one recycled row from a bean: the title in a read or unread colour,
 * and the first image when there is one.
 */
package com.peldavia.news.model.news.common.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.ImageListBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.common.utils.ResUtils;

import java.util.List;

/**
 * 新闻详情关联的新闻列表项
 */
public class NewsDetailRecoListAdapterHelper {

    /**
     * 图文新闻
     */
    public static void assignRecoNewsLayoutTypes(List<NewsListBean> recoNewsList) {
        if (recoNewsList == null || recoNewsList.isEmpty()) {
            return;
        }

        // Items of any other open type keep whatever layout type they already carry.
        for (NewsListBean bean : recoNewsList) {
            switch (bean.getOpenType()) {
                case "news":
                    bean.setLayoutType(26);
                    break;
            }
        }
    }

    public static void bindRecoNewsItem(Context context, BaseViewHolder helper, NewsListBean bean) {
        if (context == null || helper == null || bean == null) {
            return;
        }

        TextView tv_title = helper.getView(R.id.tv_title);
        ImageView iv_one_image = helper.getView(R.id.iv_one_image);

        tv_title.setText(bean.getTitle());

        // Both branches set a colour because rows are recycled. Without the else, a row reused for
        // an unread item would keep the read colour.
        if ("Y".equals(bean.getIsLookAgain())) {
            tv_title.setTextColor(ResUtils.getColor(R.color.title_cilck));
        } else {
            tv_title.setTextColor(ResUtils.getColor(R.color.color_zebra_black));
        }
        if (bean.getImageList() != null && !bean.getImageList().isEmpty()) {
            iv_one_image.setVisibility(View.VISIBLE);
            ImageListBean imageBean = bean.getImageList().get(0);

            String url = imageBean.getPhotoUrl();
            // Only a lowercase ".gif" suffix selects the animated loader. An empty URL or one
            // ending in ".GIF" goes through loadImage.
            if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
                GlideUtils.loadGif(context, imageBean.getPhotoUrl(),
                        iv_one_image);
            } else {
                GlideUtils.loadImage(context, imageBean.getPhotoUrl(),
                        iv_one_image);
            }
        } else {
            // Hiding the view when the bean has no images stops a recycled row from showing a
            // previous item's picture.
            iv_one_image.setVisibility(View.GONE);
        }
    }

}
