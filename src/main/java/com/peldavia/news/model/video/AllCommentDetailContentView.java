/*
 * Builds and fills the header shown above the reply list. createView inflates the header layout,
 * binds its six views and attaches the stored click listener to the like icon. bindComment copies
 * one comment's avatar, name, time, like count, text and like state into those views, and
 * updateLikeCount switches the header to the liked state after a like succeeds.
 */
package com.peldavia.news.model.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrano.util.TimeUtil;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.DetailCommentBean;
import com.peldavia.news.model.comment.CommentPresent;

public class AllCommentDetailContentView {

    private Context context;
    private View rootView;
    private CommentPresent presenter;
    /*头像*/
    @BindView(R.id.module_video_detail_comment_item_avatar)
    ImageView iv_avatar;
    /*用户名*/
    @BindView(R.id.module_video_detail_comment_item_name)
    TextView tv_name;
    /*时间*/
    @BindView(R.id.module_video_detail_comment_item_time)
    TextView tv_time;
    /*点赞图片*/
    @BindView(R.id.module_video_detail_comment_item_like)
    ImageView iv_like;
    /*点赞数量*/
    @BindView(R.id.module_video_detail_comment_item_likeNum)
    TextView tv_likeNum;
    /*评论内容*/
    @BindView(R.id.module_video_detail_comment_item_content)
    TextView tv_content;

    /*
    * 拿到 图片点击事件
    * */
    private View.OnClickListener clickListener;
    /**
     * Must be called before createView, because the listener is attached only when the view is
     * inflated; setting it later leaves the like icon without that listener.
     */
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public View createView(Context context) {
        this.context = context;
        // Inflated with no parent, so the layout is built on its own and handed to the adapter as
        // a header.
        rootView = LayoutInflater.from(context).inflate(R.layout.allcomment_headview, null);
        ButterKnife.bind(this, rootView);
        iv_like.setOnClickListener(clickListener);

        return rootView;
    }

    /**
     * 绑定评论数据
     * */
    public void bindComment(DetailCommentBean bean) {
        // Relies on createView having run first, since it needs the saved context and the bound
        // views.
        GlideUtils.loadCircleImage(context, bean.getAvator(), iv_avatar);
        tv_name.setText(bean.getNickname());
        tv_time.setText(TimeUtil.formatTime(Long.valueOf(bean.getCreatedAt())));
        tv_likeNum.setText(String.valueOf(bean.getLikeNum()));
        tv_content.setText(bean.getContent());
        if (TextUtils.equals(bean.getClickLike(), "N"))
            iv_like.setImageResource(R.drawable.module_comment_unlike_icon);
        else
            iv_like.setImageResource(R.drawable.module_comment_like_icon);
    }

    /**
     * Shows the given count plus one, so callers pass the count from before the like: 12 is shown
     * as 13.
     */
    public void updateLikeCount(int likeNum) {
        iv_like.setImageResource(R.drawable.module_comment_like_icon);
        tv_likeNum.setText(String.valueOf(likeNum + 1));
    }

}
