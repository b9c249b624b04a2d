/*
 * Wires the views of VideoDetailActivity: the constructor finds each required view by id, stores
 * it in the activity's field and attaches click listeners that forward to doOnClick. unbind
 * reverses this by clearing the activity's fields and detaching the listeners. iv_close serves as
 * both a field and a click source, whereas iv_back and iv_share only forward clicks.
 */
package com.peldavia.news.model.news.videodetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;

public class VideoDetailActivity_ViewBinding implements Unbinder {
	private VideoDetailActivity target;

	private View viewClose;
	private View viewBack;
	private View viewShare;

	/**
	 * Uses the window's decor view as the root, so every id must exist in the activity's content
	 * layout.
	 */
	@UiThread
	public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
		this.target = target;

		View view;
		target.mTempLayout = Utils.findRequiredViewAsType(source, R.id.layout_temp, "field 'mTempLayout'", TempLayout.class);
		target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'mVideoPlayer'", ZebraVideo.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_video_detail, "field 'mRecyclerView'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'doOnClick'");
		target.iv_close = view;
		viewClose = view;
		// DebouncingOnClickListener filters out repeated clicks that arrive in quick succession
		// before calling doOnClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.doOnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'doOnClick'");
		viewBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.doOnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_share, "method 'doOnClick'");
		viewShare = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.doOnClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		VideoDetailActivity target = this.target;
		// A second unbind throws, because target is set to null on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTempLayout = null;
		target.mVideoPlayer = null;
		target.mRecyclerView = null;
		target.iv_close = null;

		// Detaching the listeners stops the views from holding references back to the activity.
		viewClose.setOnClickListener(null);
		viewClose = null;
		viewBack.setOnClickListener(null);
		viewBack = null;
		viewShare.setOnClickListener(null);
		viewShare = null;
	}
}
