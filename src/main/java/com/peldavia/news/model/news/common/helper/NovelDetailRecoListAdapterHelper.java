/*
 * Prepares and fills rows for the novels recommended on a novel detail page.
 * assignRecoNovelLayoutTypes gives each "novel" item layout type 56. bindRecoNovelItem fills a
 * recycled row with the title and its read colour, the description, and the first cover image when
 * there is one.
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
import com.peldavia.news.config.ConfigSingleton;

import java.util.List;

/**
 * 小说详情关联的小说列表项
 */
public class NovelDetailRecoListAdapterHelper {

  public static void assignRecoNovelLayoutTypes(List<NewsListBean> recoNovelList) {
    if (recoNovelList == null || recoNovelList.isEmpty()) {
      return;
    }

    // Items of other open types are left unchanged.
    for (NewsListBean bean : recoNovelList) {
      switch (bean.getOpenType()) {
        case "novel":
          bean.setLayoutType(56);
          break;
      }
    }
  }

  public static void bindRecoNovelItem(Context context, BaseViewHolder helper, NewsListBean bean) {
    if (context == null || helper == null || bean == null) {
      return;
    }
    TextView tv_title = helper.getView(R.id.tv_title);
    TextView tv_content=helper.getView(R.id.tv_content);
    ImageView iv_one_image = helper.getView(R.id.iv_one_image);

     tv_title.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
    //设置小说标题
    tv_title.setText(bean.getTitle());
     // Both branches set a colour so that a recycled row never keeps the previous item's read
     // colour.
     if ("Y".equals(bean.getIsLookAgain())) {
        tv_title.setTextColor(ResUtils.getColor(R.color.title_cilck));
    } else {
        tv_title.setTextColor(ResUtils.getColor(R.color.color_zebra_black));
    }
    //设置小说描述
    tv_content.setText(bean.getContent());
    if (bean.getImageList() != null && !bean.getImageList().isEmpty()) {
      iv_one_image.setVisibility(View.VISIBLE);
      ImageListBean imageBean = bean.getImageList().get(0);

      String url = imageBean.getPhotoUrl();
      // Only a lowercase ".gif" ending uses the animated loader. Empty URLs fall through to
      // loadImage.
      if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
          GlideUtils.loadGif(context, imageBean.getPhotoUrl(),
                  iv_one_image);
      } else {
          GlideUtils.loadImage(context, imageBean.getPhotoUrl(),
                  iv_one_image);
      }
    } else {
      // The image is hidden when there are no images, so a reused row cannot show an old cover.
      iv_one_image.setVisibility(View.GONE);
    }
  }

}
