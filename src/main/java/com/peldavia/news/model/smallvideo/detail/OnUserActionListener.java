/*
 * The callback contract through which the small-video detail view reports taps, play-state
 * changes, paging, retries and the close, like, collect and share buttons.
 */
package com.peldavia.news.model.smallvideo.detail;

public interface OnUserActionListener {

    /**
     * 单击事件
     */
    void onSingleTap();

    /**
     * 播放状态改变
     * @param playing
     */
    void onPlayingChanged(boolean playing);

    /**
     * 加载下一页数据
     */
    void onLoadMore();

    /**
     * 点击重试
     */
    void onRetry();

    /**
     * 关闭、点赞、收藏、分享
     */
    void onClose();

    void onLike();

    void onCollect(boolean isCollected);

    void onShare();
}
