/*
 * Renders one comment's nested replies as single text lines, where each bean is either a reply or
 * the trailing layout-type-5 entry for opening all replies. A reply becomes one SpannableString
 * with the author's nickname colored, plus the addressed user's nickname when it answers someone.
 * The expand entry shows the total count given at construction.
 */
package com.peldavia.news.model.video;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavia.news.R;
import com.peldavia.news.bean.DetailCommentBean;

import java.util.List;

/**
 * 子回复的重复主体代码
 */
public class ReplyCommentAdapter extends BaseQuickAdapter<DetailCommentBean, BaseViewHolder> {


    /**
     * Only the two-argument constructor sets this; the other constructors leave it 0, which the
     * expand entry would then show.
     */
    private int totalCount;

    @Override
    protected void convert(BaseViewHolder helper, DetailCommentBean bean) {
        bindReply(helper,bean);
    }

    /**
     * Uses the detail row layout; CommentAdapter builds its reply lists this way, passing the
     * parent's sub-comment count.
     */
    public ReplyCommentAdapter(@Nullable List<DetailCommentBean> data, int totalCount) {
        super(R.layout.item_comment_recyclerview_detail, data);
        this.totalCount = totalCount;
    }

    /**
     * Uses the plain item layout and leaves totalCount at 0, as does the no-argument constructor
     * below.
     */
    public ReplyCommentAdapter(@Nullable List data) {
        super(R.layout.item_comment_recyclerview_item, data);
    }

    public ReplyCommentAdapter() {
        super(R.layout.item_comment_recyclerview_item);
    }

    // layout type 5 is the trailing "show all" entry
    protected void bindReply(BaseViewHolder helper, DetailCommentBean bean) {
        if(bean.getLayoutType() != 5){
            bindReplyText(helper, bean);
        } else {
            bindExpandButton(helper, bean);
        }
    }

    // Reply text with highlighted nicknames
    private void bindReplyText(BaseViewHolder helper, DetailCommentBean bean) {
        TextView item = helper.getView(R.id.module_video_detail_comment_item_recyclerview_item);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String s;
        SpannableString ss;
        // Exactly "Y" selects the plain "nickname:content" form; any other value, including null,
        // selects the reply-to form.
        if (TextUtils.equals(bean.getHasLevelOneReply(), "Y")) {     //一级评论
            s = bean.getNickname() + ":" + bean.getContent();
            ss = new SpannableString(s);
            // Example: nickname "Ani" and content "ok" give "Ani:ok", with span 0..3 coloring
            // "Ani".
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_2F9CF8)), 0, bean.getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {                                                    //回复某人
            s = bean.getNickname() + " Menjawab " + bean.getReplyUserNickName() + " " + bean.getContent();
            ss = new SpannableString(s);
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_2F9CF8)), 0, bean.getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The start is one before the second nickname, so the space in front of it is colored
            // too. Example: "Ani" replying to "Budi" gives span 12..17, covering " Budi" in "Ani
            // Menjawab Budi ...".
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_2F9CF8)),(bean.getNickname() + " Menjawab ").length() - 1, (bean.getNickname() + " Menjawab " + bean.getReplyUserNickName()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        item.setText(ss);
    }

    // "Show all" entry at the end of the reply list
    private void bindExpandButton(BaseViewHolder helper, DetailCommentBean bean) {
        TextView item = helper.getView(R.id.module_video_detail_comment_item_recyclerview_item);
        helper.getView(R.id.view_line).setVisibility(View.VISIBLE);        //灰色line
        // Example: a totalCount of 12 puts 12 into this label.
        item.setText("Buka seleruh " + totalCount + " komentar");
        item.setTextColor(mContext.getResources().getColor(R.color.color_2F9CF8));
        item.setGravity(Gravity.CENTER_HORIZONTAL);
    }
}
