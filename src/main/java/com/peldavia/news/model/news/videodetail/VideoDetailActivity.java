/*
 * Shows one news video: it plays the video at the top and lists the article text,
 * like/collect/share controls and, optionally, recommended videos below it. initData reads the
 * launch extras, builds the player and the list, then asks the VideoDetailPresenter for the detail
 * and the reward time. Presenter results come back through the VideoDetailContract.View callbacks.
 * showDetail then chains either to loading the recommendation list, whose arrival reveals the
 * content, or straight to showContent. Like, collect and share taps from the header go out through
 * likeAndShareListener to the presenter, and the results return through onLikeResult and
 * onCollectResult.
 */
package com.peldavia.news.model.news.videodetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrano.util.LogUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.NewsDetailBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.OpenMsgBean;
import com.peldavia.news.bean.VideoRewardBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.bean.eventbus.LikeEventBean;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.cache.UserCache;
import com.peldavia.news.common.dialog.ShareDialogTwo;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.ToastReward;
import com.peldavia.news.common.utils.ToastUtils;
import com.velrano.util.tool.ToastUtil;
import com.peldavia.news.common.utils.track.TrackUtils;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.news.NewsUtils;
import com.peldavia.news.model.news.common.ListFragmentAdapter;
import com.peldavia.news.model.news.common.helper.VideoDetailRecoListAdapterHelper;
import com.peldavia.news.model.news.dialog.RewardFirstTipDialog;
import com.peldavia.news.model.news.dialog.RewardTipDialog;
import com.peldavia.news.model.news.dialog.RewardVerifyDialog;
import com.peldavia.news.model.news.newsdetail.DetailLikeAndShareView;
import com.peldavia.news.model.web.WebActivity;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoDetailActivity extends CommonActivity implements
	BaseQuickAdapter.OnItemClickListener, VideoDetailContract.View {

	@BindView(R.id.layout_temp)
	TempLayout mTempLayout;
	@BindView(R.id.detail_player)
	ZebraVideo mVideoPlayer;
	@BindView(R.id.recyclerview_video_detail)
	RecyclerView mRecyclerView;

	@BindView(R.id.iv_close)
	View iv_close;

	/**
	 * Defaults to 0 when the launch intent carries no "news_id" extra.
	 */
	private int newsId;
	private String videoUrl;
	private String videoRule;
	private String msgId;
	private String traceType;
	private String traceId;
	private boolean isTop;//是否置顶
	/**
	 * Collected state as it was when the detail first arrived; onDestroy compares it with the
	 * detail's current state.
	 */
	private String storeStateStr;//详情中获取的是否收藏的状态


	private VideoHelper videoHelper;
	private VideoDetailContentView contentView;
	private ListFragmentAdapter listAdapter;
	/**
	 * When false, the close button is hidden, the recommendation tip is hidden and the
	 * recommendation list is never requested.
	 */
	private boolean recoListVisible = true;//是否显示推荐视频列表


	/**
	 * Short form that always shows the recommendation list.
	 */
	public static void start(Context context, int newsId, String videoUrl, String videoRule,
							 String msgId, String traceType, String traceId, boolean isTop) {
		start(context, newsId, videoUrl, videoRule, msgId, traceType, traceId, isTop, true);
	}

	public static void start(Context context, int newsId, String videoUrl, String videoRule,
							 String msgId, String traceType, String traceId,
							 boolean isTop, boolean recoListVisible) {
		// A null context makes the call return silently without starting anything.
		if(context == null) return;

		Intent intent = new Intent(context, VideoDetailActivity.class);
		intent.putExtra("news_id", newsId);
		intent.putExtra("video_url", videoUrl);
		intent.putExtra("video_rule", videoRule);
		intent.putExtra("msgId", msgId);
		intent.putExtra("traceType", traceType);
		intent.putExtra("traceId", traceId);
		intent.putExtra("is_top", isTop);
		intent.putExtra("recoListVisible", recoListVisible);
		context.startActivity(intent);
	}

	public BasePresenter initPresenter() {
		return createPresenter();
	}

	/**
	 * Returns the concrete type that every cast of presenter in this class expects.
	 */
	public VideoDetailPresenter createPresenter() {
		return new VideoDetailPresenter(this, this);
	}

	@Override
	public Object getContentLayout() {
		return R.layout.activity_video_detail;
	}

	/**
	 * readIntentExtras must run first because the player needs videoUrl and the list setup needs
	 * recoListVisible. Loading starts last because showDetail writes into videoHelper and
	 * contentView.
	 */
	@Override
	public void initData() {
		BaseApplication.getInstance().addActivity(this);
		readIntentExtras();
		setupVideoPlayer();
		setupRecyclerView();
		((VideoDetailPresenter) presenter).loadVideoDetail(newsId, traceType, traceId);
		((VideoDetailPresenter) presenter).loadVideoRewardTime();
	}

	/**
	 * Missing extras fall back to 0, null, false for is_top and true for recoListVisible.
	 */
	private void readIntentExtras() {
		newsId = getIntent().getIntExtra("news_id", 0);
		videoUrl = getIntent().getStringExtra("video_url");
		videoRule = getIntent().getStringExtra("video_rule");
		msgId = getIntent().getStringExtra("msgId");
		traceType = getIntent().getStringExtra("traceType");
		traceId = getIntent().getStringExtra("traceId");
		isTop = getIntent().getBooleanExtra("is_top", false);
		recoListVisible = getIntent().getBooleanExtra("recoListVisible", true);
		iv_close.setVisibility(recoListVisible ? View.VISIBLE : View.GONE);
		LogUtils.debug("NewID=" + newsId + " TraceTypeValue="
			+ traceType + " TraceIdValue=" + traceId
			+ " VideoUrl=" + videoUrl);
	}

	private void setupVideoPlayer() {
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		// Gives the player a 16:9 height from the screen width using integer division, so 1080 px
		// wide gives 1080/16 = 67, then 67*9 = 603 px rather than 607.
		mVideoPlayer.getLayoutParams().height = screenWidth / 16 * 9;

		this.videoHelper = new VideoHelper(this, mVideoPlayer);
		videoHelper.startVideo(videoUrl, null);
	}

	private void setupRecyclerView() {
		// likeAndShareListener is an instance field initialised at construction, so it is already
		// non-null here.
		contentView = new VideoDetailContentView(this,
			recoListVisible, this.likeAndShareListener);
		listAdapter = new ListFragmentAdapter(this, null);
		// The article content sits in the adapter's header, so the recommended videos scroll
		// beneath it in one list.
		listAdapter.setHeaderView(contentView.getView());
		listAdapter.setOnItemClickListener(this);

		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setAdapter(listAdapter);
	}

	public int getNewsId() {
		return newsId;
	}

	/**
	 * 页面点击事件
	 */
	@OnClick({R.id.iv_share, R.id.iv_close, R.id.iv_back})
	public void doOnClick(View view) {
		switch(view.getId()) {
			case R.id.iv_share:
				showShareDialog();
				TrackUtils.trackShareSource("\u89c6\u9891\u8be6\u60c5\u53f3\u4e0a\u89d2");
				break;
			// Unlike iv_back, this case delegates to NewsUtils.finishAllExceptMain instead of
			// finishing only this screen.
			case R.id.iv_close:
				NewsUtils.finishAllExceptMain();

				break;
			case R.id.iv_back:
				finish();
				break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.videoHelper.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.videoHelper.onResume();
	}

	@Override
	protected void onDestroy() {
		// Posts the refresh only if a detail was loaded and its collected state differs from the
		// snapshot. For example, "N" at load that becomes "Y" after collecting triggers the post.
		// Collecting and then uncollecting back to "N" does not.
		if(((VideoDetailPresenter) presenter).getNewsDetail() != null
			&& !TextUtils.equals(storeStateStr, ((VideoDetailPresenter) presenter).getNewsDetail().getStoreStateStr())) {
			//状态改变就发收藏列表刷新通知
			EventBus.getDefault().post("refresh_collectlist_video");
		}
		super.onDestroy();
		this.videoHelper.onDestroy();
		BaseApplication.getInstance().removeActivity(this);
		if(contentView != null) {
			contentView.release();
		}
	}

	@Override
	public void onBackPressed() {
		// The activity only closes when the helper returns true; a false result leaves the screen
		// open.
		if(this.videoHelper.onBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result is also handed to the UMShareAPI share SDK so that it can finish its share
		// flow.
		super.onActivityResult(requestCode, resultCode, data);
		// 分享回调
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		this.videoHelper.onConfigurationChanged(newConfig);
	}

	private void showShareDialog() {
		LogUtils.debug("\u5206\u4eab\u3001\u4e3e\u62a5");
		// Sharing needs the detail's link and title, so taps before the detail loads do nothing.
		if (((VideoDetailPresenter) presenter).getNewsDetail() == null) {
			return;
		}
		ShareDialogTwo.showShareDialog(this,
			((VideoDetailPresenter) presenter).getNewsDetail().getShareLink(),
			((VideoDetailPresenter) presenter).getNewsDetail().getTitle(),
			null, isTop, new ShareDialogTwo.OnShareBtnClickListener() {
				@Override
				public void onShareBtnSelected(ShareDialogTwo.ShareBtn shareBtn) {
					// Only the report button is handled here; the other share targets need no
					// callback.
					if(shareBtn == ShareDialogTwo.ShareBtn.BUTTON_REPORT) {
						//举报
						((VideoDetailPresenter) presenter).reportNews(newsId);
					}
				}
			});
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		NewsListBean data = (NewsListBean)adapter.getItem(position);
		// Sets the item's look-again flag to "Y" and redraws the list so the item shows as viewed.
		// Opening the item pushes a new instance of this screen with a null msgId, so no open
		// message is loaded there.
		data.setIsLookAgain("Y");//刷新列表（为了标记）
		listAdapter.notifyDataSetChanged();
		start(this, data.getNewsId(), data.getVideoUrl(), data.getVideoRule(),
			null, data.getTraceType(), data.getTraceId(), data.isTop());
	}

	@Override
	public void showLoading() {
		mTempLayout.showLoading();
	}

	@Override
	public void showContent() {
		mTempLayout.showContent();
	}

	@Override
	public void showError() {
		mTempLayout.showError();
	}

	@Override
	public void setRewardTime(int seconds) {
		videoHelper.setRewardTime(seconds);
	}

	@Override
	public void showReward(VideoRewardBean reward) {
		if(reward == null) {
			return;
		}

		// A null or non-numeric read reward throws here and the reward is dropped silently; zero
		// or negative rewards are dropped below.
		int readReward;
		try {
			readReward = Integer.parseInt(reward.getReadReward());
		}catch(Exception e) {
			e.printStackTrace();
			return;
		}

		if(readReward <= 0) {
			return;
		}

		String unit = reward.getUnit();
		String rewardCount = reward.getRewardCount();
		String totalCount = reward.getTotalCount();

		// The first reward gets a dialog, and any later reward gets a toast with the unit and
		// counts.
		if(UserCache.isFirstReward(true)) {
			RewardFirstTipDialog.showRewardFirstTip(getSupportFragmentManager(), readReward);
		}else {
			ToastReward.showReadReward(this, unit, readReward, false, rewardCount, totalCount, "video");
		}
	}

	@Override
	public void showRewardVerify(int verificationCode) {
		// The code the user confirms is sent back to the presenter together with newsId.
		RewardVerifyDialog.showRewardVerify(getSupportFragmentManager(), verificationCode, new RewardVerifyDialog.OnUserActionListener() {
			@Override
			public void onVerified(int verificationCode) {
				((VideoDetailPresenter) presenter).verifyReward(newsId, verificationCode);
			}
		});
	}

	@Override
	public void showRewardTip(int reward) {
		RewardTipDialog.showRewardTip(getSupportFragmentManager(), reward);
	}

	@Override
	public void showDetail(NewsDetailBean detail) {
		if(detail == null) return;
		// This snapshot is taken once per detail load, and onCollectResult later changes only the
		// detail's own copy.
		storeStateStr = detail.getStoreStateStr();
		videoHelper.setVideoDuration(detail.getVideoLength());
		videoHelper.setTitle(detail.getTitle());
		contentView.bindDetail(detail);

		// With recommendations on, showContent waits for showRecoList; without them, the content
		// is revealed immediately.
		if(this.recoListVisible) {
			((VideoDetailPresenter) presenter).loadRecoList(newsId); // 然后加载推荐列表
		}else {
			showContent();
		}

		// An open message is requested only when the screen was launched with a non-empty msgId.
		if(!TextUtils.isEmpty(msgId)) {
			((VideoDetailPresenter) presenter).loadOpenMsg(msgId);
		}
	}


	@Override
	public void showRecoList(List<NewsListBean> list) {
		// A null list returns before showContent, so the loading state stays on screen.
		if(list == null) {
			return;
		}
		VideoDetailRecoListAdapterHelper.assignRecoVideoLayoutTypes(list);
		listAdapter.setNewData(list);
		showContent();
	}

	@Override
	public void showOpenMsg(OpenMsgBean msg) {
		if(msg == null) return;
		if(TextUtils.isEmpty(msg.getRewardInfo())) return;
		ToastReward.showRewardInfo(this, msg.getRewardInfo());
	}

	@Override
	public void onLikeResult(String action, int updateNumber) {
		// Any action other than "like" is treated as a dislike count update.
		boolean like = TextUtils.equals("like", action);
		if(like) {
			contentView.updateLikeCount(updateNumber);
		} else {
			contentView.updateDislikeCount(updateNumber);
		}

		//发通知
		LikeEventBean eventBean = new LikeEventBean(newsId, like, updateNumber);
		// Broadcasts the new count so that other screens showing this news item can update it.
		EventBus.getDefault().post(new BaseEventBean<LikeEventBean>(eventBean));
	}

	@Override
	public void openWebDetail() {
		// For newsId 42 the URL is NEWS_WEB_DETAIL followed by "?newsId=42".
		WebActivity.startWebActivity(this, IHttpUrl.NEWS_WEB_DETAIL + "?newsId=" + newsId);
	}

	/**
	 * Writes "Y" or "N" into the loaded detail so onDestroy can see the change against
	 * storeStateStr.
	 */
	@Override
	public void onCollectResult(boolean result) {
		//result 为true 收藏成功
		((VideoDetailPresenter) presenter).getNewsDetail().setStoreStateStr(result ? "Y" : "N");
		contentView.setCollected(result);
		if(result) {
			ToastUtil.showShortResId(this, R.string.detail_collect_success);
		}else {
			ToastUtil.showShortResId(this, R.string.detail_collect_cancel);
		}
	}

	@Override
	public void showToast(String str) {
		// Empty or null messages produce no toast.
		if(TextUtils.isEmpty(str)) {
			return;
		}
		ToastUtils.show(str);
	}


	/**
	 * Header callbacks send newsId with each like, dislike or collect request to the presenter,
	 * and each tap is also tracked with its own source label.
	 */
	DetailLikeAndShareView.OnLikeAndShareListener likeAndShareListener = new DetailLikeAndShareView.OnLikeAndShareListener() {
		@Override
		public void onLikeChanged(boolean like) {
			if(like) {
				((VideoDetailPresenter) presenter).likeNews(newsId, "like");
				TrackUtils.trackEventWithParam("like_event", "click_source", "\u89c6\u9891\u8be6\u60c5\u70b9\u8d5e");
			}else {
				((VideoDetailPresenter) presenter).likeNews(newsId, "dislike");
				TrackUtils.trackEventWithParam("like_event", "click_source", "\u89c6\u9891\u8be6\u60c5\u70b9\u8e29");
			}
		}

		@Override
		public void onCollectChanged(boolean result) {
			((VideoDetailPresenter) presenter).collectNews(newsId, result);
			if(result) {
				TrackUtils.trackEventWithParam("collect_event", "click_source", "\u89c6\u9891\u8be6\u60c5\u6536\u85cf");
			} else {
				TrackUtils.trackEventWithParam("collect_event", "click_source", "\u89c6\u9891\u8be6\u60c5\u53d6\u6d88\u6536\u85cf");
			}
		}
		@Override
		public void onShareClick() {
			showShareDialog();
			TrackUtils.trackShareSource("\u89c6\u9891\u8be6\u60c5");
		}
	};
}
