/*
 * Fills one feed row for a Baidu-sourced ad from a NewsListBean: the image, the title in the
 * shared medium typeface and the task description, then three independent switches on the bean's
 * fields. A reward value of "Y" shows the price and hides the click layout, otherwise the reverse.
 * A non-empty star rating shows both the bar and its text. The install tag toggles the install
 * label.
 */
package com.peldavia.news.model.news.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.config.ConfigSingleton;

/**
 * 百度广告适配器
 */
public class AdBaiduiAdapterView {
  /**
   * Used only to give Glide a context for the image load.
   */
  private Context context;

  public AdBaiduiAdapterView(Context context) {
    this.context = context;
  }


  /**
   * 设置百度广告
   */
  public void bindBaiduAd(BaseViewHolder holder, final NewsListBean item) {
    ImageView imageViewImageAd = holder.getView(R.id.iv_news_ad_image);
    TextView txtTitle = holder.getView(R.id.tv_title);  //标题
    txtTitle.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
    TextView txtDesc = holder.getView(R.id.txt_news_ad_desc);  //描述
    TextView txtPoint = holder.getView(R.id.txt_news_ad_point);  // 积分
    RatingBar rbRating = holder.getView(R.id.rb_news_ad); //星星
    TextView txtRating = holder.getView(R.id.txt_news_ad_rating);  //分数
    TextView txtInstall = holder.getView(R.id.txt_news_ad_install); //安装标记
    LinearLayout baiduClickLayout = holder.getView(R.id.baidu_onclik);

    GlideUtils.loadImageWithFadeMipmap(context, item.getSmallImgUrl(), imageViewImageAd);
    txtTitle.setText(item.getTitle());
    txtDesc.setVisibility(View.VISIBLE);
    txtDesc.setText(item.getTaskDesc());
    // Each branch sets visibility both ways because holders are reused across rows; skipping the
    // GONE side would leave views shown from an earlier item.
    if ("Y".equals(item.getReward())) {
      txtPoint.setVisibility(View.VISIBLE);
      txtPoint.setText(item.getPrice());
      baiduClickLayout.setVisibility(View.GONE);
    } else {
      txtPoint.setVisibility(View.GONE);
      baiduClickLayout.setVisibility(View.VISIBLE);
    }
    // The rating string is parsed as a float, so "4.5" gives 4.5 stars; a non-numeric value makes
    // Float.parseFloat throw NumberFormatException.
    if (!TextUtils.isEmpty(item.getStarRating())) {
      rbRating.setRating(Float.parseFloat(item.getStarRating()));
      rbRating.setVisibility(View.VISIBLE);
      txtRating.setVisibility(View.VISIBLE);
      txtRating.setText(item.getStarRating());
    } else {
      rbRating.setVisibility(View.GONE);
      txtRating.setVisibility(View.GONE);
    }
    if ("Y".equals(item.getShowInstallTag())) {
      txtInstall.setVisibility(View.VISIBLE);
    } else {
      txtInstall.setVisibility(View.GONE);
    }

  }
}
