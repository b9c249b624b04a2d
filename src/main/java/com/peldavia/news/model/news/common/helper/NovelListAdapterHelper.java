/*
 * Prepares and fills the novel feed rows. assignNovelLayoutTypes gives each "novel" item layout
 * type 50 before binding. bindNovelItem then fills one recycled row with the title, author, cover,
 * description, formatted read count and publish time. Unlike the news rows, it sets no read colour
 * on the title.
 */
package com.peldavia.news.model.news.common.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velrano.util.LogUtils;
import com.velrano.util.TimeUtil;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.ImageListBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.news.NewsUtils;

import java.util.List;

/**
 * 小说列表项
 */
public class NovelListAdapterHelper {

  public static void assignNovelLayoutTypes(List<NewsListBean> data) {
    if (data == null || data.isEmpty()) {
      return;
    }

    // Beans of any other open type keep their existing layout type.
    for (NewsListBean bean : data) {
      switch (bean.getOpenType()) {
        case "novel":
          bean.setLayoutType(50);
          break;
      }
    }
  }
  /**
   * 小说列表项信息的封装
   */
  public static void bindNovelItem(Context context,BaseViewHolder helper,NewsListBean bean) {
    if (context == null || helper == null || bean == null) {
      return;
    }
    TextView tv_title = helper.getView(R.id.tv_title);
    TextView tv_author = helper.getView(R.id.tv_author);
    ImageView iv_image = helper.getView(R.id.iv_image);
    TextView tv_content=helper.getView(R.id.tv_content);
    TextView tv_read_count = helper.getView(R.id.tv_read_count);
    TextView tv_public_time=helper.getView(R.id.tv_public_time);

    tv_title.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
    //设置小说标题
    tv_title.setText(bean.getTitle());
    //设置小说作者
    if (TextUtils.isEmpty(bean.getResource())) {
        // The author line shows the resource field and is hidden when that field is null or empty.
        tv_author.setVisibility(View.GONE);
      } else {
        tv_author.setVisibility(View.VISIBLE);
        tv_author.setText(bean.getResource());
     }

    //设置小说封面
    if (bean.getImageList() != null && !bean.getImageList().isEmpty()) {
        ImageListBean imageBean = bean.getImageList().get(0);

        String url = imageBean.getPhotoUrl();
        // The animated loader is chosen only for a non-empty URL that ends exactly in ".gif".
        if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
            GlideUtils.loadGif(context, imageBean.getPhotoUrl(),
                    iv_image);
        } else {
            GlideUtils.loadImage(context, imageBean.getPhotoUrl(),
                    iv_image);
        }
        // Visibility is set in both branches, so a row recycled from a coverless novel shows its
        // image again.
        iv_image.setVisibility(View.VISIBLE);
        LogUtils.e("小说有图片："+imageBean.getPhotoUrl());
    } else {
        iv_image.setVisibility(View.GONE);
        LogUtils.e("小说无图片");
     }
    //设置小说描述
    tv_content.setText(bean.getContent());
    tv_read_count.setText(NewsUtils.formatCount(bean.getReadUserNum()));
    // The row shows the publish time, formatted with TimeUtil's publish pattern, rather than the
    // creation time that the news rows use.
    tv_public_time.setText(TimeUtil.formatTime(bean.getPublishedAt(),TimeUtil.PUBLISH_TIME_PATTERN));
  }


}
