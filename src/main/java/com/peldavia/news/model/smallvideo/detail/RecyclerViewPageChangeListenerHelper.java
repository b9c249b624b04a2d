/*
 * Turns RecyclerView scroll callbacks into page-style events. Each scroll delta is forwarded
 * unchanged. When scrolling comes to rest, the item the SnapHelper snaps to is reported as the
 * selected page, once for each change of page.
 */
package com.peldavia.news.model.smallvideo.detail;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

public class RecyclerViewPageChangeListenerHelper extends RecyclerView.OnScrollListener {

    private OnPageChangeListener pageChangeListener;
    private SnapHelper snapHelper;
    /**
     * Holds the last reported page; starting at -1 means the first idle state reports position 0
     * as well.
     */
    private int lastPosition = -1;

    public RecyclerViewPageChangeListenerHelper(SnapHelper snapHelper, OnPageChangeListener pageChangeListener){
        this.snapHelper = snapHelper;
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if(pageChangeListener != null){
            pageChangeListener.onPageScrolled(recyclerView, dx, dy);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // When the SnapHelper finds no snap view, the position falls back to 0.
        View snapView = snapHelper.findSnapView(layoutManager);
        int position;
        if (snapView != null) {
            position = layoutManager.getPosition(snapView);
        } else {
            position = 0;
        }
        if(pageChangeListener != null){
            pageChangeListener.onPageScrollStateChanged(recyclerView, newState);
            // Selection fires only when scrolling has stopped on a page different from the last
            // one, so settling back onto the same page reports nothing. lastPosition is updated
            // only while a listener is set.
            if(newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition != position){
                lastPosition = position;
                pageChangeListener.onPageSelected(position);
            }
        }
    }

    public interface OnPageChangeListener {

        /**
         * 滚动事件过程中
         * @param recyclerView
         * @param dx
         * @param dy
         */
        void onPageScrolled(RecyclerView recyclerView, int dx, int dy);

        /**
         * recyclerView滚动状态改变事件
         * @param recyclerView
         * @param newState
         */
        void onPageScrollStateChanged(RecyclerView recyclerView, int newState);

        /**
         * 停止滚动后选中对应的position
         * @param position
         */
        void onPageSelected(int position);
    }
}
