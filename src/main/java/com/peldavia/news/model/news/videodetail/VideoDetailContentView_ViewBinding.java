/*
 * Wires the header views of VideoDetailContentView by looking up each required id in the inflated
 * content view and assigning it to the matching field. unbind clears those fields once, and a
 * second call throws. No click listeners are attached here; the clicks are handled by
 * DetailLikeAndShareView.
 */
package com.peldavia.news.model.news.videodetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class VideoDetailContentView_ViewBinding implements Unbinder {
	private VideoDetailContentView target;

	/**
	 * findRequiredView fails if an id is missing from the layout, so each of these ids must exist
	 * in item_videodetail_content.
	 */
	@UiThread
	public VideoDetailContentView_ViewBinding(VideoDetailContentView target, View source) {
		this.target = target;

		target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
		target.rlay_publisher_info = Utils.findRequiredView(source, R.id.rlay_publisher_info, "field 'rlay_publisher_info'");
		target.iv_publisher_avatar = Utils.findRequiredViewAsType(source, R.id.iv_publisher_avatar, "field 'iv_publisher_avatar'", ImageView.class);
		target.tv_publisher_name = Utils.findRequiredViewAsType(source, R.id.tv_publisher_name, "field 'tv_publisher_name'", TextView.class);
		target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
		target.tv_publish_date = Utils.findRequiredViewAsType(source, R.id.tv_publish_date, "field 'tv_publish_date'", TextView.class);
		target.tv_statement = Utils.findRequiredViewAsType(source, R.id.tv_statement, "field 'tv_statement'", TextView.class);
		target.llay_reco_tip = Utils.findRequiredView(source, R.id.llay_reco_tip, "field 'llay_reco_tip'");
	}

	@Override
	@CallSuper
	public void unbind() {
		VideoDetailContentView target = this.target;
		// Nulling target first makes any later unbind call fail fast instead of clearing fields
		// twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_video_title = null;
		target.rlay_publisher_info = null;
		target.iv_publisher_avatar = null;
		target.tv_publisher_name = null;
		target.tv_source = null;
		target.tv_publish_date = null;
		target.tv_statement = null;
		target.llay_reco_tip = null;
	}
}
