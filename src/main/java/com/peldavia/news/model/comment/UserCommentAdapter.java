/*
 * Binds a user's own comments into list rows, each showing the commenter, the comment text, the
 * like state and a card for the commented item that opens the matching detail screen when tapped.
 * The row layout is chosen from each bean's layout type, and only type 0 is registered and filled.
 * A select mode, switched from outside, shows a check image on each row. setAllSelected and
 * toggleSelect change the selected flags kept on the beans themselves and ask for a redraw, and
 * fillItem reads those flags back each time a row is bound, so the selection outlives view
 * recycling.
 */
package com.peldavia.news.model.comment;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.velrano.util.LogUtils;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.DetailCommentBean;
import com.peldavia.news.model.episode.AltasActivity;
import com.peldavia.news.model.episode.EpisodeActivity;
import com.peldavia.news.model.newsdetail.NewsDetailActivity;
import com.peldavia.news.model.video2.VideoDetailActivity;

import java.util.List;

public class UserCommentAdapter extends BaseQuickAdapter<DetailCommentBean, BaseViewHolder> {
    /**
     * Flipped only by toggleSelectMode. The card's click listener reads it when the tap happens,
     * so a row bound earlier still follows the current mode.
     */
    private boolean selectMode = false;
    /**
     * Set by setAllSelected and cleared by toggleSelect. While it is true and select mode is on,
     * fillItem marks every bean it binds as selected.
     */
    private boolean allSelected = false;
    /**
     * Overwritten by each fillItem call, so it holds whichever row was bound last, not the row the
     * user tapped.
     */
    DetailCommentBean currentBean = new DetailCommentBean();
    private Context context;
    /**
     * Layout type value mapped to item_user_comment. Beans reporting any other type are skipped by
     * bindComment.
     */
    private static final int ITEM_TYPE_USER_COMMENT = 0;
    /**
     * Every row goes through bindComment, which fills it according to its layout type.
     */
    @Override
    protected void convert(BaseViewHolder helper, DetailCommentBean item) {
        bindComment(helper,item);
    }

    public UserCommentAdapter(@Nullable List<DetailCommentBean> data, Context context) {
        super(data);
        this.context = context;
        // The bean reports its own layout type, so the data decides which registered layout is
        // inflated.
        setMultiTypeDelegate(new MultiTypeDelegate<DetailCommentBean>() {
            @Override
            protected int getItemType(DetailCommentBean bean) {
                return itemType(bean);
            }

            protected int itemType(DetailCommentBean bean) {
                return bean.getLayoutType();
            }
        });



        // Registration goes through the delegate installed just above, so it must come after
        // setMultiTypeDelegate.
        getMultiTypeDelegate().
                registerItemType(ITEM_TYPE_USER_COMMENT,R.layout.item_user_comment);
    }
    protected void bindComment(final BaseViewHolder helper,final DetailCommentBean bean){
        switch (bean.getLayoutType()){
            case ITEM_TYPE_USER_COMMENT:
                fillItem(helper,bean);
                break;
            default:break;
        }
    }
    /**
     * Views are looked up again and their listeners replaced on every bind because holders are
     * recycled. The listeners capture this call's bean, so a tap acts on the row's current item.
     */
    private void fillItem(final BaseViewHolder helper, final DetailCommentBean bean) {
        currentBean = bean;
        LogUtils.e("UserCommentAdapter -> " + bean.toString());
        ImageView iv_avatar = helper.getView(R.id.module_user_comment_item_avatar);
        TextView tv_name = helper.getView(R.id.module_user_comment_item_name);
        TextView tv_like_time = helper.getView(R.id.module_user_comment_item_time);
        TextView tv_likeNum = helper.getView(R.id.module_user_comment_item_likeNum);
        TextView tv_content = helper.getView(R.id.module_user_comment_item_content);
        ImageView iv_like = helper.getView(R.id.module_user_comment_item_like);
        final ImageView iv_select = helper.getView(R.id.module_user_comment_item_checkImage);
        ImageView iv_newsImage = helper.getView(R.id.module_user_comment_item_news_image);
        TextView tv_newsTitle = helper.getView(R.id.module_user_comment_item_news_text);
        LinearLayout ll_newsLayout = helper.getView(R.id.module_user_comment_news_layout);
        ll_newsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("newsLayout onClick");
                // The open type string selects the target screen. Values other than news, video,
                // episode and atlas do nothing.
                switch(bean.getOpenType()){
                    case "news":
                    {
                        // Every branch checks select mode, so no row opens while selecting.
                        if(!selectMode) {
                            NewsDetailActivity.startWithTrace(context, bean.getNewsId() , "", ""
                                    , false);
                        }
                        LogUtils.e("newsLayout onClick news"); }break;
                    case "video": {
                        LogUtils.e("newsLayout onClick video");
                        if(!selectMode) {
                            VideoDetailActivity.start(context,bean.getNewsId()
                                    ,bean.getVideoUrl(),bean.getVideoRule(),null,"","",false);
                        }
                    }break;
                    case "episode": {
                        LogUtils.e("newsLayout onClick episode");
                        if(!selectMode) {
                            EpisodeActivity.start(context,bean.getNewsId(),"","",false);
                        }}break;
                    case "atlas": {
                        LogUtils.e("newsLayout onClick atlas");
                        if(!selectMode) {
                            AltasActivity.start(context,bean.getNewsId(),"","",false);
                        }
                    }break;
                    default:break;
                }
            }
        });
        // Only the exact string "Y" shows the liked icon. Any other value shows the other icon.
        if(bean.getClickLike().equals("Y")){
            iv_like.setImageResource(R.drawable.icon_like);
        }else{
            iv_like.setImageResource(R.drawable.icon_atlas_l);
        }

        tv_name.setText(bean.getNickname());
        tv_like_time.setText(bean.getCreatedAtStr());
        tv_likeNum.setText(String.valueOf(bean.getLikeNum()));
        tv_content.setText(bean.getContent());
        GlideUtils.loadCircleImage(context,bean.getAvator(),iv_avatar);
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("UserCommentAdapter->convert");
            }

        });

        // Rows bound after a select-all are forced to selected here, so rows scrolled into view
        // also show as checked. The flag is never cleared here; that is left to
        // setAllSelected(false).
        if(selectMode){
            if(allSelected){
                bean.setSelected(allSelected);
            }
            iv_select.setVisibility(View.VISIBLE);
        }else{
            iv_select.setVisibility(View.GONE);
        }

        // The check image is set from the flag even when it is hidden, so it is already correct
        // once select mode shows it.
        if(bean.isSelected()){
            iv_select.setImageResource(R.drawable.module_user_comment_item_selected);
        }else{
            iv_select.setImageResource(R.drawable.module_user_comment_item_isnotselected);
        }

        // A null photo hides the image. Any non-null value shows it and loads it with a
        // placeholder.
        if (bean.getPhoto() == null) {
            iv_newsImage.setVisibility(View.GONE);
        } else {
            iv_newsImage.setVisibility(View.VISIBLE);
            GlideUtils.loadImageWithPlaceholder(context,bean.getPhoto(),iv_newsImage);
        }

        tv_newsTitle.setText(bean.getTitle());

    }

    /**
     * This only flips the flag and does not redraw. The caller must notify the list for the check
     * images to appear or disappear.
     */
    public void toggleSelectMode(){
        selectMode = !selectMode;
    }

    /**
     * Writes the flag onto every loaded bean, then redraws the whole list.
     */
    public void setAllSelected(boolean all){
        allSelected = all;
        for(DetailCommentBean bean: mData){
            bean.setSelected(all);
        }
        notifyDataSetChanged();
    }

    /**
     * Matches rows by id, flips each match and redraws only that position. For example, with ids
     * [5,7,9] and a selectedBean with id 7, position 1 is flipped and notifyItemChanged(1) is
     * called. allSelected is cleared first so that later binds do not force the row back to
     * selected.
     */
    public void toggleSelect(DetailCommentBean selectedBean){
        allSelected = false;
        int i =0;
        for(DetailCommentBean bean : mData){
            if(bean.getId() == selectedBean.getId()){
                bean.setSelected(!bean.isSelected());
                notifyItemChanged(i);
            }
            i++;
        }

    }

}
