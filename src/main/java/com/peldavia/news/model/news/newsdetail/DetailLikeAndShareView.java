/*
 * Drives the like, dislike, collect and share controls of a detail page. The constructor finds the
 * child views and wires one click listener to them. bindDetail sets the starting checked states,
 * counts and collect icon from a NewsDetailBean. Like and dislike update the screen at once and
 * report through OnLikeAndShareListener. Like and dislike exclude each other and work once only:
 * when either is checked, both toggles return early. A collect tap only asks the listener for the
 * opposite state, and setCollected is what changes the field and the icon.
 */
package com.peldavia.news.model.news.newsdetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaren.lib.view.LikeView;
import com.peldavia.news.R;
import com.peldavia.news.bean.NewsDetailBean;

public class DetailLikeAndShareView {

    /**
     * When this is false, the collect area gets no click listener, its icon and text are cleared,
     * and bindDetail leaves the collect icon and field alone.
     */
    protected boolean showCollection;
    protected boolean collected;
    /**
     * Base counts taken from bindDetail. A like tap shows the base plus one; for example, a
     * likeNum of 12 shows 13 after the tap.
     */
    protected int likeCount;
    protected int dislikeCount;
    protected ImageView collectIcon;
    protected LikeView dislikeView;
    protected LikeView likeView;
    protected View likeLayout;
    protected TextView likeCountText;
    protected TextView dislikeCountText;

    public interface OnLikeAndShareListener {

        /**
         * Called with true after a like tap and false after a dislike tap.
         */
        void onLikeChanged(boolean like);

        void onCollectChanged(boolean collected);

        void onShareClick();
    }

    protected OnLikeAndShareListener listener;

    public DetailLikeAndShareView(View view, OnLikeAndShareListener l, boolean showCollection) {
        if (view == null) {
            return;
        }

        this.listener = l;
        this.showCollection = showCollection;

        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.view_like:
                        toggleLike();
                        break;
                    case R.id.view_dislike:
                        toggleDislike();
                        break;
                    case R.id.view_collection:
                        if (listener != null) {
                            // Passes the state the user wants; collected itself changes only when
                            // setCollected is called back.
                            listener.onCollectChanged(!collected);
                        }
                        break;
                    case R.id.rlay_share:
                        if (listener != null) {
                            listener.onShareClick();
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        likeView = ((LikeView) view.findViewById(R.id.lv_like));
        dislikeView = ((LikeView) view.findViewById(R.id.lv_dislike));
        collectIcon = ((ImageView) view.findViewById(R.id.iv_collect));
        View viewCollection = view.findViewById(R.id.view_collection);
        TextView tvCollect = (TextView) view.findViewById(R.id.tv_collect);
        likeLayout = view.findViewById(R.id.llay_view);
        likeCountText = ((TextView) view.findViewById(R.id.tv_like_count));
        dislikeCountText = ((TextView) view.findViewById(R.id.tv_dislike_count));

        view.findViewById(R.id.view_like).setOnClickListener(onClickListener);
        view.findViewById(R.id.view_dislike).setOnClickListener(onClickListener);
        view.findViewById(R.id.rlay_share).setOnClickListener(onClickListener);

        if (showCollection) {
            viewCollection.setOnClickListener(onClickListener);
        } else {
            collectIcon.setImageDrawable(null);
            tvCollect.setText("");
        }
    }

    private void toggleLike() {
        // Once either view is checked, whether by bindDetail or an earlier tap, later taps on both
        // are ignored, so a vote cannot be undone here.
        if (likeView.isChecked() || dislikeView.isChecked()) {
            return;
        }
        // likeView is raised before its toggle runs, and likeLayout is raised again afterwards, in
        // the same order as in toggleDislike.
        likeView.bringToFront();
        likeView.toggle();
        likeCountText.setText("" + (likeCount + 1));
        if (listener != null) {
            listener.onLikeChanged(true);
        }
        likeLayout.bringToFront();
    }

    private void toggleDislike() {
        if (likeView.isChecked() || dislikeView.isChecked()) {
            return;
        }
        dislikeView.bringToFront();
        dislikeView.toggle();
        dislikeCountText.setText("" + (dislikeCount + 1));
        if (listener != null) {
            listener.onLikeChanged(false);
        }
        likeLayout.bringToFront();
    }

    public void bindDetail(NewsDetailBean bean) {
        if (bean == null) {
            return;
        }
        // 初始化点赞按钮的状态
        likeView.setCheckedWithoutAnimator(TextUtils.equals("like", bean.getClickLikeOrDislike()));
        dislikeView.setCheckedWithoutAnimator(TextUtils.equals("dislike", bean.getClickLikeOrDislike()));
        likeCountText.setText("" + bean.getLikeNum());
        dislikeCountText.setText("" + bean.getDislikeNum());
        // 这里显示收藏图标
        if (showCollection) {
            // Only the exact value "Y" counts as collected; any other value shows the uncollected
            // icon.
            if (bean.getStoreStateStr().equals("Y")) {
                // 已收藏
                collectIcon.setImageResource(R.drawable.icon_detail_collect_press);
                collected = true;
            } else {
                // 未收藏
                collectIcon.setImageResource(R.drawable.icon_detail_collect_nor);
                collected = false;
            }
        }

        // The counts are kept so later toggles can show the value plus one.
        likeCount = bean.getLikeNum();
        dislikeCount = bean.getDislikeNum();
    }

    /**
     * Only the text changes; likeCount stays at the value from bindDetail.
     */
    public void setLikeCount(int count) {
        likeCountText.setText("" + count);
    }

    public void setDislikeCount(int count) {
        dislikeCountText.setText("" + count);
    }

    public void setCollected(boolean collect) {
        collected = collect;
        collectIcon.setImageResource(collect ? R.drawable.icon_detail_collect_press : R.drawable.icon_detail_collect_nor);
    }
}
