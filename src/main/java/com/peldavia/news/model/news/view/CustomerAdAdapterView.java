/*
 * Binds five custom ad row styles from a NewsListBean. Each method fetches its views by id from
 * the holder, applies the shared medium typeface to the title and loads one image through
 * GlideUtils with the stored context. The two small-image styles use the small image URL with a
 * fade load; the banner style and both cover styles use the banner URL with a placeholder load.
 * The "Y" flags decide what else shows: reward reveals the price, and the install tag either
 * toggles the install label or, for cover styles, switches the hint between download and see.
 */
package com.peldavia.news.model.news.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.config.ConfigSingleton;

/**
 * 自定义广告
 */
public class CustomerAdAdapterView {
  /**
   * Supplies Glide and the string resources for the cover hints.
   */
  private Context context;

  public CustomerAdAdapterView(Context context) {
    this.context = context;
  }

  /**
   * 设置小图片广告
   */
  public void bindSmallImageAd(BaseViewHolder holder, final NewsListBean item) {
    // The bound layout must contain every id looked up below; each flag branch sets both
    // visibility states because rows are recycled.
    ImageView imageViewImageAd = holder.getView(R.id.iv_news_ad_image);
    TextView txtTitle = holder.getView(R.id.tv_title);  //标题
    txtTitle.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
    TextView txtDesc = holder.getView(R.id.txt_news_ad_desc);  //描述
    TextView txtPoint = holder.getView(R.id.txt_news_ad_point);  // 积分
    TextView txtInstall = holder.getView(R.id.txt_news_ad_install); //安装标记
    GlideUtils.loadImageWithFadeMipmap(context, item.getSmallImgUrl(), imageViewImageAd);
    txtTitle.setText(item.getTitle());
    txtDesc.setVisibility(View.VISIBLE);
    txtDesc.setText(item.getTaskDesc());
    // Price text is only shown when reward is "Y"; otherwise the view is hidden and its old text
    // is left in place.
    if ("Y".equals(item.getReward())) {
      txtPoint.setVisibility(View.VISIBLE);
      txtPoint.setText(item.getPrice());
    } else {
      txtPoint.setVisibility(View.GONE);
    }
    if ("Y".equals(item.getShowInstallTag())) {
      txtInstall.setVisibility(View.VISIBLE);
    } else {
      txtInstall.setVisibility(View.GONE);
    }

  }

  /**
   * 设置小图片安装广告
   */
  public void bindSmallImageInstallAd(BaseViewHolder holder, final NewsListBean item) {
    // Leaner variant of the small-image binding: only the image, title and install label are
    // touched, and no description or price is bound here.
    ImageView imageViewImageAd = holder.getView(R.id.iv_news_ad_image);
    TextView txtTitle = holder.getView(R.id.tv_title);  //标题
    txtTitle.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
    TextView txtInstall = holder.getView(R.id.txt_news_ad_install); //安装标记
    GlideUtils.loadImageWithFadeMipmap(context, item.getSmallImgUrl(), imageViewImageAd);
    txtTitle.setText(item.getTitle());
    if ("Y".equals(item.getShowInstallTag())) {
      txtInstall.setVisibility(View.VISIBLE);
    } else {
      txtInstall.setVisibility(View.GONE);
    }

  }

  /**
   * 设置大图广告
   */
  public void bindBannerAd(BaseViewHolder holder, final NewsListBean item) {
    ImageView imageViewImageAd = holder.getView(R.id.iv_news_ad_image);
    TextView txtTitle = holder.getView(R.id.tv_title);  //标题
    txtTitle.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
    TextView txtDesc = holder.getView(R.id.txt_news_ad_desc);  //描述
    TextView txtPoint = holder.getView(R.id.txt_news_ad_point);  // 积分
    TextView txtInstall = holder.getView(R.id.txt_news_ad_install); //安装标记
    // Unlike the small-image methods, this loads the banner URL with a placeholder and sets the
    // price before the description; the order has no effect because the steps touch different
    // views.
    GlideUtils.loadImageWithPlaceholder(context, item.getBannerImgUrl(), imageViewImageAd);
    txtTitle.setText(item.getTitle());
    if ("Y".equals(item.getReward())) {
      txtPoint.setVisibility(View.VISIBLE);
      txtPoint.setText(item.getPrice());
    } else {
      txtPoint.setVisibility(View.GONE);
    }
    txtDesc.setVisibility(View.VISIBLE);
    txtDesc.setText(item.getTaskDesc());
    if ("Y".equals(item.getShowInstallTag())) {
      txtInstall.setVisibility(View.VISIBLE);
    } else {
      txtInstall.setVisibility(View.GONE);
    }

  }

  /**
   * 设置查看或下载广告使用
   */
  public void bindCoverSeeOrDownloadAd(BaseViewHolder holder, final NewsListBean item) {
    ImageView cover = holder.getView(R.id.iv_cover_image);
    TextView txtTitle = holder.getView(R.id.tv_title);  //标题
    txtTitle.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
    ImageView txtImageHint = holder.getView(R.id.iv_ad_see_or_download); //提示图标
    TextView txtHint = holder.getView(R.id.tv_ad_see_or_download); //提示文字

    GlideUtils.loadImageWithPlaceholder(context, item.getBannerImgUrl(), cover);
    txtTitle.setText(item.getTitle());
    // An install tag of "Y" shows the download icon and string; any other value, including null,
    // shows the see icon and string.
    if ("Y".equals(item.getShowInstallTag())) {
      txtImageHint.setImageResource(R.drawable.item_ad_download);
      txtHint.setText(context.getString(R.string.string_ad_download));
    } else {
      txtImageHint.setImageResource(R.drawable.item_ad_see);
      txtHint.setText(context.getString(R.string.string_ad_see));
    }
  }


  /**
   * 设置查看或下载广告使用  (灰色样式)
   */
  public void bindCoverSeeOrDownloadGrayAd(BaseViewHolder holder, final NewsListBean item) {
    ImageView cover = holder.getView(R.id.iv_cover_image);
    TextView txtTitle = holder.getView(R.id.tv_title);  //标题
    txtTitle.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
    ImageView txtImageHint = holder.getView(R.id.iv_ad_see_or_download); //提示图标
    TextView txtHint = holder.getView(R.id.tv_ad_see_or_download); //提示文字

    GlideUtils.loadImageWithPlaceholder(context, item.getBannerImgUrl(), cover);
    txtTitle.setText(item.getTitle());
    // Same choice as the non-gray cover binding; only the two drawables differ, while the hint
    // strings are shared.
    if ("Y".equals(item.getShowInstallTag())) {
      txtImageHint.setImageResource(R.drawable.icon_download_tag_gray);
      txtHint.setText(context.getString(R.string.string_ad_download));
    } else {
      txtImageHint.setImageResource(R.drawable.item_ad_see_gray);
      txtHint.setText(context.getString(R.string.string_ad_see));
    }
  }

}
