/*
 * Builds the header view of the video detail list from its own layout and fills it with the title,
 * source, publish date and like/collect/share controls. The activity creates it once, inserts
 * getView into the adapter header, and pushes the loaded detail and later count or collected
 * changes through it. release must be the last call, because it unbinds the views.
 */
package com.peldavia.news.model.news.videodetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrano.util.TimeUtil;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.NewsDetailBean;
import com.peldavia.news.model.news.newsdetail.DetailLikeAndShareView;

public class VideoDetailContentView {
	@BindView(R.id.tv_video_title)
	TextView tv_video_title;
	@BindView(R.id.rlay_publisher_info)
	View rlay_publisher_info;
	@BindView(R.id.iv_publisher_avatar)
	ImageView iv_publisher_avatar;
	@BindView(R.id.tv_publisher_name)
	TextView tv_publisher_name;
	@BindView(R.id.tv_source)
	TextView tv_source;
	@BindView(R.id.tv_publish_date)
	TextView tv_publish_date;
	@BindView(R.id.tv_statement)
	TextView tv_statement;
	@BindView(R.id.llay_reco_tip)
	View llay_reco_tip;

	private Context context;
	private Unbinder unbinder;

	private View contentView;
	private DetailLikeAndShareView likeAndShareView;

	/**
	 * Inflates without a parent because the adapter attaches the view as its header.
	 * ButterKnife.bind has to run before llay_reco_tip is touched, since that field is null until
	 * then.
	 */
	public VideoDetailContentView(Context context,
                                  boolean isLlayRecoTipVisible,
                                  DetailLikeAndShareView.OnLikeAndShareListener likeAndShareListener) {
		this.context = context;
		contentView = LayoutInflater.from(context).inflate(R.layout.item_videodetail_content, null);
		unbinder = ButterKnife.bind(this, contentView);
		llay_reco_tip.setVisibility(isLlayRecoTipVisible ? View.VISIBLE : View.GONE);
		// The like/collect/share controls live inside this same inflated view and report taps
		// straight to the activity's listener.
		likeAndShareView = new DetailLikeAndShareView(contentView, likeAndShareListener, true);
	}

	public View getView() {
		return contentView;
	}

	/**
	 * A null detail leaves the header unchanged. The avatar always shows the launcher icon instead
	 * of data from the detail.
	 */
	public void bindDetail(NewsDetailBean detail) {
		if(detail == null) {
			return;
		}
		tv_video_title.setText(detail.getTitle());
		GlideUtils.loadCircleResource(context, R.drawable.ic_launcher, iv_publisher_avatar);
		tv_source.setText(detail.getResource());
		// The published time is formatted with TimeUtil's date-only format.
		tv_publish_date.setText(TimeUtil.formatTime(detail.getPublishedAt(), TimeUtil.FORMAT_DATE));
		likeAndShareView.bindDetail(detail);
	}

	public void updateLikeCount(int updateNumber) {
		likeAndShareView.setLikeCount(updateNumber);
	}
	public void updateDislikeCount(int updateNumber) {
		likeAndShareView.setDislikeCount(updateNumber);
	}

	public void setCollected(boolean collected) {
		likeAndShareView.setCollected(collected);
	}

	/**
	 * After this, the bound view fields are null, so no further bindDetail or update calls may
	 * follow.
	 */
	public void release() {
		if(unbinder != null) {
			unbinder.unbind();
		}
		contentView = null;
	}
}
