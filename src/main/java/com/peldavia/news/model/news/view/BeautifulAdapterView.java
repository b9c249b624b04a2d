/*
 * Binds a picture-gallery feed row: a VIP badge from the pay flag, the title coloured by the
 * look-again flag, capped counters, and a nested three-column grid of at most nine images. The
 * nested grid gets a fresh ImagesAdapter on every bind. That adapter carries the item's title, id
 * and detail URL, so an image click reports them through the given
 * OnRecyclerImageViewClickListener.
 */
package com.peldavia.news.model.news.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavia.news.R;
import com.peldavia.news.bean.ImageListBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.news.adapter.ImagesAdapter;
import com.peldavia.news.model.news.listener.OnRecyclerImageViewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 美图适配器的view
 */
public class BeautifulAdapterView {
  private Context context;

  public BeautifulAdapterView(Context context) {
    this.context = context;
  }

  /**
   * 绑定美图，最多显示9张图片
   */
  public void bindBeautifulAd(BaseViewHolder holder, NewsListBean item, OnRecyclerImageViewClickListener onRecyclerViewItemClickListener) {
    ImageView imageViewVip = holder.getView(R.id.iv_vip);
    TextView txtTitle = holder.getView(R.id.tv_title);  //标题
    txtTitle.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
    RecyclerView rvBeautifulImage = holder.getView(R.id.rcv_beautiful_image);  //图集

    TextView txtLike = holder.getView(R.id.tv_like);  //赞数
    TextView txtUnlike = holder.getView(R.id.tv_unlike);  //踩数
    TextView txtShare = holder.getView(R.id.tv_share);  //分享
    TextView txtComment = holder.getView(R.id.tv_commit);  //评论数


    if ("Y".equals(item.getNeedPay())) {
      imageViewVip.setVisibility(View.VISIBLE);
    } else {
      imageViewVip.setVisibility(View.GONE);
    }
    txtTitle.setText(item.getTitle());
    if ("Y".equals(item.getIsLookAgain())) {
      txtTitle.setTextColor(context.getResources().getColor(R.color.title_cilck));
    } else {
      txtTitle.setTextColor(context.getResources().getColor(R.color.color_zebra_black));
    }
    // Counts above 999 are capped as text: 1000 shows "999+", while 999 shows "999".
    if (item.getLikeNum() > 999) {
      txtLike.setText("999+");
    } else {
      txtLike.setText(item.getLikeNum() + "");
    }
    if (item.getDislikeNum() > 999) {
      txtUnlike.setText("999+");
    } else {
      txtUnlike.setText(item.getDislikeNum() + "");
    }
    if (item.getCommentNum() > 999) {
      txtComment.setText("999+");
    } else {
      txtComment.setText(item.getCommentNum() + "");
    }
    // For this row type the like, dislike and share views are hidden after their text is set; the
    // comment count's visibility is not changed here.
    txtLike.setVisibility(View.GONE);
    txtUnlike.setVisibility(View.GONE);
    txtShare.setVisibility(View.GONE);
    rvBeautifulImage.setVisibility(View.VISIBLE);
    if (item.getImageList() != null) {
      ImagesAdapter imagesAdapter = new ImagesAdapter(null);
      imagesAdapter.setClickCallback(onRecyclerViewItemClickListener, item.getTitle(), item.getNewsId(), item.getDetailUrl());
      rvBeautifulImage.setLayoutManager(new GridLayoutManager(context, 3));
      rvBeautifulImage.setAdapter(imagesAdapter);
      List<ImageListBean> images = new ArrayList<>();
      // Copies min(size, 9) images so the 3-column grid is at most 3x3: a list of 12 yields 9, a
      // list of 4 yields 4, and an empty list yields an empty grid.
      int imageCount = 9;
      if (item.getImageList().size() < 9) {
        imageCount = item.getImageList().size();
      }
      for (int i = 0; i < imageCount; i++) {
        images.add(item.getImageList().get(i));
      }
      imagesAdapter.setNewData(images);
    } else {
      // Clearing the adapter keeps a reused holder from still showing the previous item's images
      // when this item has no list.
      rvBeautifulImage.setAdapter(null);
    }

  }
}
