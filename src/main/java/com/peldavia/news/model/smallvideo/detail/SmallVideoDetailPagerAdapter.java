/*
 * Binds each small-video item of a paged list to a holder with a cover image, like and collect
 * toggles, a like count, a title and an IjkVideoView, and decides which of those players plays.
 * bindVideoItem records each bound holder with its adapter position in holderPositions.
 * setCurrentPosition, the refresh methods and resumeCurrentVideo and pauseCurrentVideo walk that
 * map and act on the holder whose recorded position equals currentPosition, while releaseAllVideos
 * acts on every recorded holder. Clicks on close, like, collect, share and more go through one
 * shared listener that reads the item at currentPosition and forwards to the OnUserActionListener
 * set by the host. While inputLocked is set, tap-to-pause and resumeCurrentVideo do nothing.
 */
package com.peldavia.news.model.smallvideo.detail;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.velrano.util.LogUtils;
import com.velrano.util.tool.glide.GlideUtils;
import com.jaren.lib.view.LikeView;
import com.peldavia.news.R;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.common.utils.RepeatedClickUtils;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.ScreenUtils;
import com.peldavia.news.common.view.media.widget.IjkVideoView;
import com.peldavia.news.model.smallvideo.SmallVideoUtils;
import com.peldavia.news.model.user.UserUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 小视频的适配器
 */
public class SmallVideoDetailPagerAdapter extends BaseQuickAdapter<NewsListBean, BaseViewHolder> {


    /**
     * The only layout type registered in the constructor; convertNewsItem binds items of this type
     * and no other.
     */
    public static final int ITEM_TYPE_VIDEO = 0;
    /**
     * Position of the page treated as on screen; set by setCurrentPosition and used by the click
     * listener and the refresh, resume and pause methods to pick both the item and its holder.
     */
    private int currentPosition = 0;
    private Context context;
    private OnUserActionListener userActionListener;
    //存放videoView的holder
    private Map<BaseViewHolder, Integer> holderPositions = new HashMap<>();
    /**
     * Read once in the constructor and used as the width parameter of the cover image URL.
     */
    private int screenWidth;
    /**
     * Set through setInputLocked; while true, taps on the video area neither pause nor start
     * playback, and resumeCurrentVideo returns at once.
     */
    private boolean inputLocked = false;

    /**
     * Each item's view type is the value of its own getLayoutType(), so only items reporting 0
     * find the registered video layout.
     */
    public SmallVideoDetailPagerAdapter(Context context, @Nullable List<NewsListBean> data) {
        super(data);
        this.context = context;
        setMultiTypeDelegate(new MultiTypeDelegate<NewsListBean>() {
            @Override
            protected int getItemType(NewsListBean info) {
                return getLayoutType(info);
            }

            protected int getLayoutType(NewsListBean info) {
                return info.getLayoutType();
            }
        });
        getMultiTypeDelegate().registerItemType(ITEM_TYPE_VIDEO, R.layout.adapter_small_video_detail);
        screenWidth = ScreenUtils.getScreenWidth();
    }



    @Override
    protected void convert(BaseViewHolder helper, NewsListBean item) {
        convertNewsItem(helper, item);
    }


    /**
     * Dispatches on the item's layout type; any type other than ITEM_TYPE_VIDEO falls through the
     * switch and the holder is left unbound.
     */
    protected void convertNewsItem(BaseViewHolder holder, NewsListBean item) {
        switch (item.getLayoutType()) {
            case ITEM_TYPE_VIDEO:
                bindVideoItem(holder, item);
                break;
        }
    }

    /**
     * 绑定小视频条目
     */
    private void bindVideoItem(final BaseViewHolder holder, NewsListBean item) {
        // Binding prepares the player and cover but does not start playback; playback starts only
        // through setCurrentPosition.
        if (holder == null || item == null) {
            return;
        }

        final ImageView ivCover = holder.getView(R.id.iv_cover);
        final LikeView likeView = holder.getView(R.id.lv_like);
        final LikeView collectView = holder.getView(R.id.lv_collect);
        final View viewLikeClick = holder.getView(R.id.view_like);
        final View viewCollectClick = holder.getView(R.id.view_collect);
        final TextView tvLikeNum = holder.getView(R.id.tv_like_num);
        final TextView tvContent = holder.getView(R.id.tv_content);
        final IjkVideoView videoPlayer =  holder.getView(R.id.video_player);
        final ImageView ivPayOn = holder.getView(R.id.iv_payon);
        final ProgressBar probar =  holder.getView(R.id.probar);

        // Holders are reused, so the pause icon and spinner left by a previous item are reset
        // here.
        ivPayOn.setVisibility(View.GONE);
        probar.setVisibility(View.GONE);

        holder.getView(R.id.iv_close).setOnClickListener(onActionClickListener);
        holder.getView(R.id.iv_more).setOnClickListener(onActionClickListener);
        holder.getView(R.id.iv_share).setOnClickListener(onActionClickListener);

        viewLikeClick.setOnClickListener(onActionClickListener);
        // The LikeView is stored as the click target's tag so the shared listener can toggle the
        // right view without knowing the holder.
        viewLikeClick.setTag(likeView);
        viewCollectClick.setOnClickListener(onActionClickListener);
        viewCollectClick.setTag(collectView);
        holder.getView(R.id.rlay_payon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputLocked) {
                    return;
                }

                // Tapping toggles playback; the pause icon's visibility also marks a user pause,
                // which resumeCurrentVideo checks before restarting.
                if (videoPlayer.isPlaying()) {
                    ivPayOn.setVisibility(View.VISIBLE);
                    videoPlayer.pause();
                } else {
                    ivPayOn.setVisibility(View.GONE);
                    videoPlayer.start();
                }
            }
        });

        LogUtils.debug(item.getTitle() + " = " + item.getClickLikeOrDislike());

        // Checked only when the value equals "like"; null or any other value shows unchecked, and
        // no animation plays on rebind.
        likeView.setCheckedWithoutAnimator(TextUtils.equals("like", item.getClickLikeOrDislike()));
        // The raw like count is shortened by SmallVideoUtils.formatCount and inserted into the
        // small_video_like format string.
        tvLikeNum.setText(String.format(ResUtils.getString(R.string.small_video_like), SmallVideoUtils.formatCount(item.getLikeNum())));
        // Collected only when the store state is exactly "Y".
        collectView.setCheckedWithoutAnimator(TextUtils.equals("Y", item.getStoreStateStr()));
        tvContent.setText(item.getTitle());

        // Releases whatever the reused player held from its previous item before giving it this
        // item's direct URL.
        videoPlayer.release(false);
        videoPlayer.setVideoPath(item.getVideoUrl());
        // Restarts the same player on completion, so each video loops.
        videoPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                mp.start();
            }
        });
        // The cover and spinner are hidden once the first frame renders or buffering ends, and the
        // spinner returns when buffering starts.
        videoPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        ivCover.setVisibility(View.GONE);
                        probar.setVisibility(View.GONE);
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        probar.setVisibility(View.VISIBLE);
                        break;
                }

                return false;
            }
        });
        // Keyed by holder, so rebinding a reused holder replaces its recorded position instead of
        // adding an entry.
        holderPositions.put(holder, holder.getAdapterPosition());
        // With no images the cover is cleared and binding stops here, leaving the cover's
        // visibility as it was.
        if (item.getImageList() == null || item.getImageList().isEmpty()) {
            ivCover.setImageDrawable(null);
            return;
        }

        ivCover.setVisibility(View.VISIBLE);
        // For a screen width of 1080 this appends
        // "?x-oss-process=image/resize,w_1080,limit_0/quality,Q_90" to the first photo URL.
        String videoCoverUrl = item.getImageList().get(0).getPhotoUrl() + "?x-oss-process=image/resize,w_" + screenWidth + ",limit_0/quality,Q_90";
        GlideUtils.loadImage(context, videoCoverUrl, ivCover);
    }

    /**
     * The holder recorded at the new position shows its cover and spinner, hides the pause icon,
     * loads its item's URL and starts; every other recorded holder shows its cover and releases
     * its player. The cover stays until the info listener sees rendering start.
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
        for (Map.Entry<BaseViewHolder, Integer> entry : holderPositions.entrySet()) {
            IjkVideoView videoPlayer =  entry.getKey().getView(R.id.video_player);

            if (entry.getValue() == position) {
                entry.getKey().getView(R.id.iv_cover).setVisibility(View.VISIBLE);
                entry.getKey().getView(R.id.probar).setVisibility(View.VISIBLE);
                entry.getKey().getView(R.id.iv_payon).setVisibility(View.GONE);

                String url = getItem(position).getVideoUrl();
                // When the cache manager has a proxy server, the player gets the proxy URL for the
                // video instead of the direct one.
                if (SmallVideoCacheManger.getInstance().getProxyServer() != null) {
                    url = SmallVideoCacheManger.getInstance().getProxyServer().getProxyUrl(url);
                }
                videoPlayer.setVideoPath(url);
                videoPlayer.start();
            } else {
                entry.getKey().getView(R.id.iv_cover).setVisibility(View.VISIBLE);
                videoPlayer.release(false);
            }
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }


    /**
     * Rewrites only the count text of the current holder from the item's getLikeNum, so the item
     * must hold the new count before this is called.
     */
    public void refreshLikeCount() {
        if (holderPositions == null || holderPositions.isEmpty()) {
            return;
        }

        for (Map.Entry<BaseViewHolder, Integer> entry : holderPositions.entrySet()) {
            if (entry.getValue() == currentPosition) {
                NewsListBean video = getItem(currentPosition);
                TextView tvLikeNum = entry.getKey().getView(R.id.tv_like_num);
                tvLikeNum.setText(String.format(ResUtils.getString(R.string.small_video_like), SmallVideoUtils.formatCount(video.getLikeNum())));

                break;
            }
        }
    }

    /**
     * Sets the current holder's collect view from the item's store state without animation, so the
     * item must be updated before the call.
     */
    public void refreshCollectState() {
        if (holderPositions == null || holderPositions.isEmpty()) {
            return;
        }

        for (Map.Entry<BaseViewHolder, Integer> entry : holderPositions.entrySet()) {
            if (entry.getValue() != currentPosition) {
                continue;
            }

            LikeView likeView = entry.getKey().getView(R.id.lv_collect);
            String collectState = getItem(currentPosition).getStoreStateStr();
            if (TextUtils.equals("Y", collectState)) {
                likeView.setCheckedWithoutAnimator(true);
            } else {
                likeView.setCheckedWithoutAnimator(false);
            }

            break;
        }
    }

    /**
     * Shared by all holders; nothing happens until a listener is set, and every branch acts on the
     * item at currentPosition rather than on the holder that was clicked.
     */
    View.OnClickListener onActionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (userActionListener == null) {
                return;
            }

            switch (view.getId()) {
                case R.id.iv_close:
                    userActionListener.onClose();
                    break;
                case R.id.view_like:
                    // An item already liked ignores further taps, so this path never un-likes.
                    if (TextUtils.equals("like", getItem(currentPosition).getClickLikeOrDislike())) {
                        return;
                    }

                    // When requireLogin returns false, the view is not toggled and no callback is
                    // made.
                    if (!UserUtils.requireLogin(context)) {
                        return;
                    }

                    LikeView likeView = (LikeView) view.getTag();
                    likeView.toggle();
                    userActionListener.onLike();
                    break;
                case R.id.view_collect:
                    // The state is read before the login check; not collected toggles the view on,
                    // collected forces it off, and the listener receives the new state, so "Y"
                    // gives setChecked(false) and onCollect(false).
                    boolean isCollected = TextUtils.equals("Y", getItem(currentPosition).getStoreStateStr());
                    if (!UserUtils.requireLogin(context)) {
                        return;
                    }

                    LikeView collectView = (LikeView) view.getTag();
                    if (!isCollected) {
                        collectView.toggle();
                    } else {
                        collectView.setChecked(false);
                    }
                    userActionListener.onCollect(!isCollected);
                    break;
                case R.id.iv_share:
                    // Taps that isFastDoubleClick reports as too close together are dropped.
                    if(RepeatedClickUtils.isFastDoubleClick()){
                        return;
                    }
                    userActionListener.onShare();
                    break;
                case R.id.iv_more:
                    if(RepeatedClickUtils.isFastDoubleClick()){
                        return;
                    }
                    // The more button, like share, forwards to onShare.
                    userActionListener.onShare();
                    break;
            }
        }
    };

    public void setInputLocked(boolean locked) {
        inputLocked = locked;
    }

    /**
     * Restarts the current video only when its pause icon is gone, so a video the user paused by
     * tapping stays paused.
     */
    public void resumeCurrentVideo() {
        if (holderPositions == null || holderPositions.isEmpty() || inputLocked) {
            return;
        }

        for (Map.Entry<BaseViewHolder, Integer> entry : holderPositions.entrySet()) {
            if (entry.getValue() != currentPosition) {
                continue;
            }

            IjkVideoView videoPlayer = entry.getKey().getView(R.id.video_player);
            ImageView ivPayOn = entry.getKey().getView(R.id.iv_payon);
            if (ivPayOn.getVisibility() ==  View.GONE) {
                videoPlayer.start();
            }
        }
    }

    /**
     * Pauses the current holder's player without showing the pause icon, so a later
     * resumeCurrentVideo starts it again.
     */
    public void pauseCurrentVideo() {
        if (holderPositions == null || holderPositions.isEmpty()) {
            return;
        }

        for (Map.Entry<BaseViewHolder, Integer> entry : holderPositions.entrySet()) {
            if (entry.getValue() != currentPosition) {
                continue;
            }

            IjkVideoView videoPlayer =  entry.getKey().getView(R.id.video_player);
            videoPlayer.pause();
        }
    }

    /**
     * Stops and fully releases every recorded player; the map itself is not cleared, so the
     * holders stay recorded.
     */
    public void releaseAllVideos() {
        if (holderPositions == null || holderPositions.isEmpty()) {
            return;
        }

        for (BaseViewHolder holder : holderPositions.keySet()) {
            IjkVideoView videoPlayer =  holder.getView(R.id.video_player);
            videoPlayer.stopPlayback();
            videoPlayer.release(true);
        }
    }

    public void setOnUserActionListener(OnUserActionListener listner) {
        userActionListener = listner;
    }
}
