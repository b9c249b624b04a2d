/*
 * Builds and fills the header at the top of the recommended-video list: title, publisher avatar
 * and date, and the like/dislike check boxes with their counts. createView inflates the layout and
 * binds the fields, so it must run before bindDetail or the setters. bindDetail writes a
 * NewsDetailBean into the views. When the user has not voted yet, it attaches listeners that post
 * "video_detail_like" or "video_detail_dislike" over EventBus for VideoDetailActivity to turn into
 * a presenter vote. setLikeCount and setDislikeCount then overwrite the counts with the
 * presenter's values.
 */
package com.peldavia.news.model.video2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrano.util.TimeUtil;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.NewsDetailBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;

import org.greenrobot.eventbus.EventBus;

public class VideoDetailListHeaderHelper {

    /**
     * Kept from createView so bindDetail can load the avatar image.
     */
    private Context context;

    private View headerView;

    @BindView(R.id.tv_video_title)
    TextView mVideoTitle;

    @BindView(R.id.rlay_publisher_info)
    View mPublisherInfo;  // 头像和新闻源信息
    @BindView(R.id.iv_publisher_avatar)
    ImageView mPublisherAvatar;
    @BindView(R.id.tv_publisher_name)
    TextView mPublisherName;
    @BindView(R.id.tv_publish_date)
    TextView mPublisherDate;  // 发布时间
    @BindView(R.id.tv_statement)
    TextView mStatement;

    // 点赞 踩
    @BindView(R.id.ckb_video_like)
    CheckBox mLike;
    @BindView(R.id.ckb_video_dislike)
    CheckBox mDislike;
    @BindView(R.id.tv_video_like_count)
    TextView mLikeCount;
    @BindView(R.id.tv_video_dislike_count)
    TextView mDislikeCount;


    public View createView(Context context) {
        this.context = context;
        // Inflating with a null root means no parent layout params are applied at this point; the
        // adapter receives the view through setHeaderView.
        headerView = LayoutInflater.from(context).inflate(
                R.layout.listheader_videodetail_desc, null);
        // Assigns all the @BindView fields from the inflated view; until this runs, those fields
        // are null.
        ButterKnife.bind(this, headerView);
        return headerView;
    }


    // 将数据绑定到控件上
    public void bindDetail(final NewsDetailBean bean) {

        // A null bean leaves the header showing whatever it held before.
        if (bean == null) {
            return;
        }

        mVideoTitle.setText(bean.getTitle());

        // The avatar is always the app's launcher icon drawn as a circle, whatever the bean
        // contains.
        GlideUtils.loadCircleResource(context, R.drawable.ic_launcher,
                mPublisherAvatar);
        // 格式化发布时间
        mPublisherDate.setText(TimeUtil.formatTime(bean.getPublishedAt(), TimeUtil.DATE_FORMAT));

        // like和dislike按键的初始化
        mLike.setChecked(TextUtils.equals("like", bean.getClickLikeOrDislike()));
        // Both check states are restored before any listener is attached below, so showing an
        // existing vote posts no event.
        mDislike.setChecked(TextUtils.equals("dislike", bean.getClickLikeOrDislike()));

        // like和dislike数量的初始化
        mLikeCount.setText(bean.getLikeNum() + "");
        mDislikeCount.setText(bean.getDislikeNum() + "");

        // Votes are one-shot: with no prior vote, the first check disables both boxes and posts an
        // event; with a prior vote, both boxes are disabled at once.
        if (!mLike.isChecked() && !mDislike.isChecked()) {
            // 监听点赞
            mLike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mLike.setEnabled(false);
                        mDislike.setEnabled(false);
                        // The count shown right away is the loaded value plus one, for example 12
                        // becomes 13; the presenter's number replaces it later through
                        // setLikeCount.
                        mLikeCount.setText((bean.getLikeNum() + 1) + "");
                        BaseEventBean<String> eventMessage = new BaseEventBean<>
                                ("video_detail_like");
                        EventBus.getDefault().post(eventMessage);
                    }
                }
            });

            // 监听踩
            mDislike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mLike.setEnabled(false);
                        mDislike.setEnabled(false);
                        // The dislike count updates the same way: 5 is shown as 6 until
                        // setDislikeCount sets the confirmed value.
                        mDislikeCount.setText((bean.getDislikeNum() + 1) + "");
                        BaseEventBean<String> eventMessage = new BaseEventBean<>(
                                "video_detail_dislike");
                        EventBus.getDefault().post(eventMessage);
                    }
                }
            });
        } else {
            mLike.setEnabled(false);
            mDislike.setEnabled(false);
        }
    }


    /**
     * Called from VideoDetailActivity.updateVoteCount; replaces the count that was shown right
     * away after a tap.
     */
    public void setLikeCount(int count) {
        mLikeCount.setText(count + "");
    }

    public void setDislikeCount(int count) {
        mDislikeCount.setText(count + "");
    }
}
