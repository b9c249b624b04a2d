/*
 * Binds a mixed list of comment-section rows: each DetailCommentBean's layout type picks one of
 * four registered layouts, and convert sends the bean to the matching bind step. Comment rows
 * build a nested reply list with ReplyCommentAdapter. When a comment has more replies than are
 * shown, a layout-type-5 entry is appended to that list, and this adapter is registered to receive
 * its clicks. A reply click runs only after ConfigSingleton's login check passes. The expand entry
 * then opens AllCommentActivity, while any other reply is posted to EventBus. Recommendation rows
 * are drawn by one NewsRecommendView that all such rows share.
 */
package com.peldavia.news.model.video;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.velrano.util.LogUtils;
import com.velrano.util.TimeUtil;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.DetailCommentBean;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.newsdetail.NewsRecommendView;
import com.werb.pickphotoview.adapter.SpaceItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentAdapter extends BaseQuickAdapter<DetailCommentBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Public, unlike the other type codes, so it can be read outside this class; each code here
     * must equal a value beans return from getLayoutType.
     */
    public static final int RECOMMEND_TYPE = 2;

    private final int COMMENT_TYPE = 0;
    private final int HEADER_TYPE = 1;
    private final int EMPTY_TYPE = 3;
    private Context context;

    /**
     * Reassigned on every comment-row bind, so it only refers to the reply adapter of the most
     * recently bound row.
     */
    ReplyCommentAdapter replyAdapter;

    //recommend
    private NewsRecommendView recommendView;
    /**
     * Spacing decoration shared by every nested reply list this adapter binds.
     */
    SpaceItemDecoration itemDecoration = new SpaceItemDecoration(10, 10);


    public CommentAdapter(Context context, @Nullable List<DetailCommentBean> data) {
        super(data);
        this.context = context;
        // Created once here and reused for every recommendation row.
        recommendView = new NewsRecommendView(context);
        //layout
        setMultiTypeDelegate(new MultiTypeDelegate<DetailCommentBean>() {
            @Override
            protected int getItemType(DetailCommentBean entity) {
                return itemTypeOf(entity);
            }

            //get layout type
            protected int itemTypeOf(DetailCommentBean bean) {
                return bean.getLayoutType();
            }
        });
        //layout id
        getMultiTypeDelegate().registerItemType(COMMENT_TYPE, R.layout.item_comment)
                .registerItemType(HEADER_TYPE, R.layout.item_header)
                .registerItemType(RECOMMEND_TYPE, R.layout.newsdetail_recommend)
                .registerItemType(EMPTY_TYPE, R.layout.item_comment_empty);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailCommentBean bean) {
        bindItem(helper, bean);
    }

    /**
     * Binds an item according to its layout type.
     */
    protected void bindItem(BaseViewHolder helper, DetailCommentBean bean) {
        LogUtils.e("CommentAdapter -> convert");
        // A layout type with no case here binds nothing.
        switch (bean.getLayoutType()) {
            case COMMENT_TYPE:
                bindCommentItem(helper, bean);
                break;
            case HEADER_TYPE:
                bindHeader(helper, bean);
                break;
            case RECOMMEND_TYPE:
                recommendView.bindRecommendList(helper, bean);
                break;
            case EMPTY_TYPE:
                bindEmpty(helper, bean);
                break;
            default:
                break;
        }
    }

    private void bindCommentItem(BaseViewHolder helper, DetailCommentBean bean) {
        LogUtils.e("setTypeComment -> " + bean.toString());
        ImageView avator = helper.getView(R.id.module_video_detail_comment_item_avatar);
        TextView name = helper.getView(R.id.module_video_detail_comment_item_name);
        TextView time = helper.getView(R.id.module_video_detail_comment_item_time);
        ImageView like = helper.getView(R.id.module_video_detail_comment_item_like);
        TextView like_num = helper.getView(R.id.module_video_detail_comment_item_likeNum);
        TextView content = helper.getView(R.id.module_video_detail_comment_item_content);
        RecyclerView rv = helper.getView(R.id.module_video_detail_comment_item_replylist);
        // A new layout manager is set on every bind, including when the holder is recycled from
        // another comment.
        rv.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        // addItemDecoration appends to a list, so removing first keeps exactly one instance when a
        // recycled holder is bound again.
        rv.removeItemDecoration(itemDecoration);
        rv.addItemDecoration(itemDecoration);
        rv.setHasFixedSize(true);

        // 子回复条数
        int subCommentCount = bean.getSubCommentCount();
        LogUtils.e("setTypeComment -> " + subCommentCount);
        // Visibility follows the count reported by the bean, not the size of the sub-comment list;
        // a count of 0 or less hides the list.
        if (subCommentCount > 0) {
            rv.setVisibility(View.VISIBLE);
        } else {
            rv.setVisibility(View.GONE);
        }
        List<DetailCommentBean> subComments = bean.getSubComment();
        // layout type 5 marks the "show all replies" entry
        DetailCommentBean replyData = new DetailCommentBean();
        replyData.setLayoutType(5);
        // The entry is appended to the bean's own list, so it stays across rebinds, and the size <
        // 4 guard stops a second one being added. Example: count 7 with 3 replies gives 4 items,
        // the last being the entry; the next bind sees size 4 and adds nothing.
        if(bean.getSubCommentCount() > 3 && subComments.size() < 4){
            subComments.add(replyData);     //用添加Btn
        }
        // Passing subCommentCount lets the expand entry show the full reply count; this adapter
        // receives the nested list's taps.
        replyAdapter = new ReplyCommentAdapter(subComments, subCommentCount);
        replyAdapter.setOnItemClickListener(this);
        rv.setAdapter(replyAdapter);

        GlideUtils.loadCircleImage(mContext, bean.getAvator(), avator);

        // Taps on the like icon go to the base adapter's child-click listener and are not handled
        // in this class.
        helper.addOnClickListener(R.id.module_video_detail_comment_item_like);
        name.setText(bean.getNickname());
        time.setText(TimeUtil.formatTime(Long.valueOf(bean.getCreatedAt())));
        like_num.setText(String.valueOf(bean.getLikeNum()));
        content.setText(bean.getContent());
        // Only the exact string "N" shows the not-liked icon; any other value, including null,
        // shows the liked one.
        if (TextUtils.equals(bean.getClickLike(), "N")) {
            like.setImageResource(R.drawable.icon_atlas_l);
        } else {
            like.setImageResource(R.drawable.icon_like);
        }
    }


    private void bindHeader(BaseViewHolder helper, DetailCommentBean bean) {
        TextView title = helper.getView(R.id.module_video_detail_comment_title);
        title.setText(bean.getTitleName());
    }

    private void bindEmpty(BaseViewHolder helper, DetailCommentBean bean) {
    }

    // Click on an item of the nested reply list
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtils.e("嵌套RecycleView item 收到: 点击了第 " + position + " 一次");
        // adapter is the nested ReplyCommentAdapter, so position indexes that comment's reply
        // list.
        DetailCommentBean data = (DetailCommentBean) adapter.getData().get(position);
        ConfigSingleton.INSTANCE.setLoginTypeAltas("AtlasLogin");
        // The login type is stored before openLogin is called; nothing below runs unless openLogin
        // returns true.
        boolean bLogin = ConfigSingleton.INSTANCE.openLogin(mContext);
        if(bLogin) {
            // The expand entry is recognised by sitting at index 3 with null content, where
            // bindCommentItem appends it after three replies.
            if ((position == 3) && (data.getContent() == null)) {   //点击了展开按钮
                Intent intent = new Intent(mContext, AllCommentActivity.class);
                // The first reply in the list, not the parent comment, is passed as the extra.
                DetailCommentBean detailCommentBean = (DetailCommentBean) adapter.getData().get(0);
                intent.putExtra("detailCommentBean", detailCommentBean);
                LogUtils.e("likj -> " + detailCommentBean.toString());
                mContext.startActivity(intent);
            } else {
                // Any other reply, including one at index 3 that has content, is posted as an
                // event for a subscriber elsewhere.
                EventBus.getDefault().post(adapter.getData().get(position));    //点击弹出输入框
            }
        }
    }
}
