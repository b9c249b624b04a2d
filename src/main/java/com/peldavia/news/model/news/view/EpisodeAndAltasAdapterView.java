/*
 * Fills recycled list rows with data from a NewsListBean: joke items with expandable text,
 * photo-set items with a single image, an optional tap-to-play GIF or a nine-cell grid, and two
 * saved-item rows with a selection mark. Each bind method looks up views in a BaseViewHolder by
 * id, sets text, colours and visibility from the bean, then attaches click listeners. Every
 * listener reads the bean back from the clicked view's tag and passes it to a caller-supplied
 * callback, so a row always reports the item it is currently showing. One instance holds the
 * expand/collapse state for all joke rows it binds, so a single instance should serve the whole
 * list.
 */
package com.peldavia.news.model.news.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.ImageListBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.news.NewsListLogic;
import com.peldavia.news.model.news.adapter.GifImagesAdapter;
import com.peldavia.news.model.news.listener.OnRecyclerImageViewClickListener;
import com.peldavia.news.model.news.listener.OnRecyclerViewInsideRecyclerClickListener;
import com.peldavia.news.model.news.listener.OnRecyclerViewLikeOrDislikeClickListener;
import com.peldavia.news.model.news.listener.OnRecyclerViewShareClickListener;

import java.util.ArrayList;
import java.util.List;

import me.chensir.expandabletextview.ExpandableTextView;

/**
 * item的构造，主要为段子和图集（文章样式）
 */
public class EpisodeAndAltasAdapterView {


    /**
     * Source of resources, screen width, image loading and grid layout managers for every bind
     * method below.
     */
    private Context context;

    /**
     * item的折叠逻辑
     */
    private SparseBooleanArray expandStates;

    private NewsListLogic newsLogic;

    /**
     * Builds the helper for one list; the state created here is shared by every row this instance
     * later binds.
     */
    public EpisodeAndAltasAdapterView(Context mContext) {
        this.context = mContext;
        // Starts empty and is keyed by layout position in bindEpisodeItem, so a row keeps its
        // expanded or collapsed text when it is bound again.
        expandStates = new SparseBooleanArray();
        newsLogic = new NewsListLogic();
    }

    /**
     * item的构造 段子
     */
    public void bindEpisodeItem(BaseViewHolder helper, NewsListBean bean,
                                OnRecyclerViewLikeOrDislikeClickListener onclickLike,
                                OnRecyclerViewShareClickListener shareListener,
                                View.OnClickListener closeLister, String isLookAgain, boolean isPlaying) {



        // Every view below must exist in the row layout; getView returns the view for that id, and
        // a missing id would surface only when the view is first used.
        ExpandableTextView info = helper.getView(R.id.tv_title);
        TextView txt_like = helper.getView(R.id.tv_like);
        TextView txt_unlike = helper.getView(R.id.tv_unlike);
        TextView txt_share = helper.getView(R.id.tv_share);
        TextView txt_commit = helper.getView(R.id.tv_commit);

        LinearLayout btn_close_news = helper.getView(R.id.iv_close_news_news);

        // The bean is stored as the tag because closeLister is one shared listener and can only
        // learn which item was tapped from the view it receives.
        btn_close_news.setTag(bean);
        btn_close_news.setOnClickListener(closeLister);
        // A caller value of "Y" hides the close button; this branch never makes the button visible
        // again.
        if (TextUtils.equals("Y", isLookAgain)) {
            btn_close_news.setVisibility(View.GONE);
        }

        // Passing the shared state array and the layout position lets the text view restore this
        // position's expanded state instead of always starting collapsed.
        info.setText(bean.getContent(), expandStates, helper.getLayoutPosition());

        // The bean's own "Y" flag greys the text, while the caller's isLookAgain parameter above
        // only controls the close button; the two flags are separate.
        if ("Y".equals(bean.getIsLookAgain())) {
            info.setContentTextColor("#898A8A");
        } else {
            info.setContentTextColor("#FF141515");
        }




        // Counts above 999 are capped for display: 1000 shows "999+", 999 shows "999", and 0 shows
        // "0". The empty-string concatenation turns the int into text.
        if(bean.getLikeNum() > 999) {
            txt_like.setText("999+");
        } else {
            txt_like.setText(""+bean.getLikeNum());
        }

        if(bean.getDislikeNum() > 999) {
            txt_unlike.setText("999+");
        } else {
            txt_unlike.setText(""+bean.getDislikeNum());
        }

        if(bean.getCommentNum()>999){
            txt_commit.setText("999+");
        }else{
            txt_commit.setText(""+bean.getCommentNum());
        }


        // The vote state comes from the bean's clickLikeOrDislike string: "like" uses the pressed
        // like icon, "dislike" the pressed dislike icon, and any other value, including null,
        // shows both unpressed.
        if (TextUtils.equals("like", bean.getClickLikeOrDislike())) {// 喜欢
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_like);
            // setCompoundDrawables draws a drawable only within its bounds, so without setBounds
            // the icon would have zero size and not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());//此为必须写的代码
            txt_like.setCompoundDrawables( drawable, null,null,null);
            txt_like.setTextColor(context.getResources().getColor(R.color.color_141515));
            Drawable drawable1 = context.getResources().getDrawable(R.drawable.icon_unlike);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),drawable1.getMinimumHeight());
            txt_unlike.setCompoundDrawables( drawable1, null,null,null);
        } else if (TextUtils.equals("dislike", bean.getClickLikeOrDislike())) {// 不喜欢
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_unlike_press);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());//此为必须写的代码
            txt_unlike.setCompoundDrawables( drawable, null,null,null);
            txt_unlike.setTextColor(context.getResources().getColor(R.color.color_141515));
            Drawable drawable1 = context.getResources().getDrawable(R.drawable.icon_atlas_l);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),drawable1.getMinimumHeight());
            txt_like.setCompoundDrawables( drawable1, null,null,null);
        } else { // 均不喜欢
            // In the neutral state both text colours are set explicitly, so a recycled row that
            // previously showed a vote does not keep that vote's styling.
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_atlas_l);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());//此为必须写的代码
            txt_like.setCompoundDrawables( drawable, null,null,null);
            txt_like.setTextColor(context.getResources().getColor(R.color.color_141515));

            Drawable drawable1 = context.getResources().getDrawable(R.drawable.icon_unlike);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),drawable1.getMinimumHeight());//此为必须写的代码
            txt_unlike.setCompoundDrawables( drawable1, null,null,null);
            txt_unlike.setTextColor(context.getResources().getColor(R.color.color_141515));
        }

        // 喜欢
        txt_like.setTag(bean);
        // The listener receives the view and casts its tag back to NewsListBean, so the tag set
        // just above must stay a NewsListBean or the cast throws at click time.
        txt_like.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NewsListBean but = (NewsListBean) v.getTag();
                if (onclickLike != null) {
                    onclickLike.onLikeOrDislikeClick(v, but, "like");
                }
            }
        });

        // 不喜欢
        txt_unlike.setTag(bean);
        txt_unlike.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NewsListBean but = (NewsListBean) v.getTag();
                if (onclickLike != null) {
                    onclickLike.onLikeOrDislikeClick(v, but, "dislike");
                }
            }
        });
        // 分享
        txt_share.setTag(bean);
        txt_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NewsListBean but = (NewsListBean) v.getTag();
                if (null != shareListener) {
                    shareListener.onShareClick(v, but);
                }
            }
        });

        // 评论
        txt_commit.setTag(bean);
        // The comment count sends its taps to the same closeLister as the close button; that
        // listener can tell them apart only by the view it is passed.
        txt_commit.setOnClickListener(closeLister);

    }

    /**
     * item的构造 图集
     */
    public void bindAtlasItem(BaseViewHolder helper, NewsListBean bean,
                              OnRecyclerViewLikeOrDislikeClickListener onclickLike,
                              OnRecyclerViewShareClickListener shareListener,
                              final OnRecyclerViewInsideRecyclerClickListener insideListener,
                              final OnRecyclerImageViewClickListener insideRecyclerListener,
                              View.OnClickListener closeLister, String isLookAgain, boolean isPlaying) {

        // Binds a photo-set row. The image area takes one of three layouts: nothing when there are
        // no images, one large picture with an optional GIF play overlay for one or two images, or
        // a three-column grid for three or more.
        TextView info = helper.getView(R.id.tv_title);
        // The title uses the app-wide medium typeface held by ConfigSingleton.
        info.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
        ImageView mImageResourceView = helper.getView(R.id.iv_close_altas);
        ImageView smallImageView = helper.getView(R.id.iv_altas_image);
        LinearLayout gifImageView = helper.getView(R.id.iv_play_gif);
        final ProgressBar progressBar = helper.getView(R.id.iv_play_progress);
        final ImageView bigImageView = helper.getView(R.id.iv_altas_image_gonegif);
        LinearLayout bigImageWrapper = helper.getView(R.id.big_long_img);
        RecyclerView recyclerView = helper.getView(R.id.rcv_altas_image);

        TextView txt_like = helper.getView(R.id.tv_like);
        TextView txt_unlike = helper.getView(R.id.tv_unlike);
        TextView txt_share = helper.getView(R.id.tv_share);
        TextView txt_commit = helper.getView(R.id.tv_commit);

        // This row type never shows this close icon; the close action is handled by btn_close_news
        // further down.
        mImageResourceView.setVisibility(View.GONE);
        LinearLayout title_linear = helper.getView(R.id.title_linear);
        info.setText(bean.getContent());
        title_linear.setVisibility(View.GONE);
        // An empty or null content string hides the title view, so a row with no text leaves no
        // blank line.
        if (TextUtils.isEmpty(bean.getContent())) {
            info.setVisibility(View.GONE);
            title_linear.setVisibility(View.GONE);
        } else {
            info.setVisibility(View.VISIBLE);
        }

        if ("Y".equals(bean.getIsLookAgain())) {
            info.setTextColor(context.getResources().getColor(R.color.title_cilck));
        } else {
            info.setTextColor(context.getResources().getColor(R.color.color_zebra_black));
        }

        // The progress bar is hidden on every bind so a recycled row does not keep a spinner left
        // over from a GIF that was loading in its previous position.
        progressBar.setVisibility(View.GONE);


        // Same three-way vote styling as the joke row, including explicit bounds for each
        // drawable.
        if (TextUtils.equals("like", bean.getClickLikeOrDislike())) {// 喜欢
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_like);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());//此为必须写的代码
            txt_like.setCompoundDrawables( drawable, null,null,null);
            txt_like.setTextColor(context.getResources().getColor(R.color.color_141515));
            Drawable drawable1 = context.getResources().getDrawable(R.drawable.icon_unlike);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),drawable1.getMinimumHeight());
            txt_unlike.setCompoundDrawables( drawable1, null,null,null);
        } else if (TextUtils.equals("dislike", bean.getClickLikeOrDislike())) {// 不喜欢
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_unlike_press);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());//此为必须写的代码
            txt_unlike.setCompoundDrawables( drawable, null,null,null);
            txt_unlike.setTextColor(context.getResources().getColor(R.color.color_141515));
            Drawable drawable1 = context.getResources().getDrawable(R.drawable.icon_atlas_l);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),drawable1.getMinimumHeight());
            txt_like.setCompoundDrawables( drawable1, null,null,null);
        } else { // 均不喜欢
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_atlas_l);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());//此为必须写的代码
            txt_like.setCompoundDrawables( drawable, null,null,null);
            txt_like.setTextColor(context.getResources().getColor(R.color.color_141515));

            Drawable drawable1 = context.getResources().getDrawable(R.drawable.icon_unlike);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),drawable1.getMinimumHeight());//此为必须写的代码
            txt_unlike.setCompoundDrawables( drawable1, null,null,null);
            txt_unlike.setTextColor(context.getResources().getColor(R.color.color_141515));
        }

        // The long-image marker wrapper is shown only when the bean flags the photo as long with
        // "Y".
        if ("Y".equals(bean.getLongPhoto())) {
            bigImageWrapper.setVisibility(View.VISIBLE);
        } else {
            bigImageWrapper.setVisibility(View.GONE);
        }

        // Same 999+ cap as the joke row; for example, 1500 likes shows "999+".
        if(bean.getLikeNum() > 999) {
            txt_like.setText("999+");
        } else {
            txt_like.setText(""+bean.getLikeNum());
        }

        if(bean.getDislikeNum() > 999) {
            txt_unlike.setText("999+");
        } else {
            txt_unlike.setText(""+bean.getDislikeNum());
        }

        if(bean.getCommentNum()>999){
            txt_commit.setText("999+");
        }else{
            txt_commit.setText(""+bean.getCommentNum());
        }

        // 喜欢
        txt_like.setTag(bean);
        // The like and dislike listeners share one callback and differ only in the action string,
        // "like" or "dislike", that they pass.
        txt_like.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NewsListBean but = (NewsListBean) v.getTag();
                if (onclickLike != null) {
                    onclickLike.onLikeOrDislikeClick(v, but, "like");
                }
            }
        });

        // 不喜欢
        txt_unlike.setTag(bean);
        txt_unlike.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NewsListBean but = (NewsListBean) v.getTag();
                if (onclickLike != null) {
                    onclickLike.onLikeOrDislikeClick(v, but, "dislike");
                }
            }
        });

        // 分享
        txt_share.setTag(bean);
        txt_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NewsListBean but = (NewsListBean) v.getTag();
                if (null != shareListener) {
                    shareListener.onShareClick(v, but);
                }
            }
        });

        // The close button is looked up and bound after the other controls but follows the same
        // rules as in bindEpisodeItem: it is tagged with the bean and hidden when isLookAgain is
        // "Y".
        LinearLayout btn_close_news = helper.getView(R.id.iv_close_news_news);

        btn_close_news.setTag(bean);
        btn_close_news.setOnClickListener(closeLister);
        if (TextUtils.equals("Y", isLookAgain)) {
            btn_close_news.setVisibility(View.GONE);
        }


        // 设置图片
        if (bean.getImageList() != null && bean.getImageList().size() > 0) {
            // With three or more images the single-image views are hidden and a grid is used
            // instead.
            if (bean.getImageList().size() >= 3) {// 使用Recylerview展示
                smallImageView.setVisibility(View.GONE);
                gifImageView.setVisibility(View.GONE);
                bigImageView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // A fresh adapter and layout manager are created on every bind, so a recycled row
                // never keeps the grid of the item it showed before.
                GifImagesAdapter adapter = new GifImagesAdapter(null);
                adapter.setClickCallback(insideRecyclerListener, bean.getTitle(), bean.getNewsId(), bean.getDetailUrl());
                GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                List<ImageListBean> imageLists = new ArrayList<ImageListBean>();
                int total;
                // The grid holds at most nine cells: 5 images give 5 cells, 12 images give 9. The
                // copy keeps only the first total entries.
                if (bean.getImageList().size() < 9) {
                    total = bean.getImageList().size();
                } else {
                    total = 9;
                }
                for (int i = 0; i < total; i++) {
                    imageLists.add(bean.getImageList().get(i));
                }
                // The GIF list is handed over before setNewData, so it is already in place when
                // the new image data is set.
                adapter.setImageList(bean.getGifImageList());
                adapter.setNewData(imageLists);

            } else {// 使用单个imageview展示
                // The one- or two-image case: only the first image is shown, stretched to full
                // screen width.
                recyclerView.setVisibility(View.GONE);
                bigImageView.setVisibility(View.GONE);
                gifImageView.setVisibility(View.GONE);
                if (bean.getImageList().size() == 0) {// 影藏
                    smallImageView.setVisibility(View.GONE);
                } else {
                    // The placeholder is set first so the previous row's picture is not shown
                    // while the new image loads.
                    smallImageView.setImageResource(R.drawable.icon_placeholder_big);
                    smallImageView.setVisibility(View.VISIBLE);

                    int dispWidth = context.getResources().getDisplayMetrics().widthPixels;
                    // Integer division happens before multiplying, giving a 4:3 cover height. A
                    // 1080-pixel-wide screen gives 1080/4*3 = 810, and so does a 1081-pixel one.
                    int realHeight = dispWidth / 4 * 3;
                    String img = bean.getImageList().get(0).getPhotoUrl();
                    // The URL is rewritten only if it carries the thumbnail style parameter.
                    // replace swaps only the part after the "?", so the query still starts
                    // correctly, and URLs without that parameter load unchanged.
                    if (img.lastIndexOf("?x-oss-process=style/thumb.jpg") != -1) {
                        if ("Y".equals(bean.getLongPhoto())) {
                            //设置新闻的长图 当比较长的长图出现时候 取一部分作为封面图
                            img = img.replace("x-oss-process=style/thumb.jpg", "x-oss-process=image/crop,x_0,y_0,h_1000/quality,Q_50/resize,w_" + context.getResources().getDisplayMetrics().widthPixels + ",limit_0/crop,x_0,y_0,h_" + realHeight);
                            // For a long photo the request takes the top 1000 pixels, resizes them
                            // to screen width and crops them to realHeight, and the view is given
                            // the same height so the crop fills it exactly.
                            smallImageView.getLayoutParams().height = realHeight;
                        } else {
                            // For a normal photo the width is resized to the screen and the height
                            // follows the image's own aspect ratio.
                            img = img.replace("x-oss-process=style/thumb.jpg", "x-oss-process=image/crop,x_0,y_0,h_1000/quality,Q_50/resize,w_" + context.getResources().getDisplayMetrics().widthPixels + ",limit_0");
                            // The height is set only when a positive width is known, which avoids
                            // dividing by zero. For example, an 800x600 image on a 1080-pixel
                            // screen gets 1080 * 600 / 800 = 810 pixels.
                            if (bean.getImageList().get(0).getWidth() > 0) {
                                smallImageView.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().widthPixels * (float) bean.getImageList().get(0).getHeight() / bean.getImageList().get(0).getWidth());
                            }
                        }
                    }
                    // FIT_XY stretches the image to the view's computed size, which matches the
                    // aspect ratio worked out above.
                    smallImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    GlideUtils.loadImageWithPlaceholderAlt(context, img, smallImageView);
                    // The bean is stored under a keyed tag rather than the plain tag; the click
                    // listener below reads it back with the same key.
                    smallImageView.setTag(R.id.imageloader_uri, bean);

                    // A tap on the single image always reports index 0, since only the first image
                    // is shown.
                    smallImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NewsListBean newsListBean = (NewsListBean) v.getTag(R.id.imageloader_uri);
                            if (insideListener != null) {
                                insideListener.onInsideRecyclerClick(v, newsListBean, 0);
                            }
                        }
                    });

                    //gif图片需要点击播放 图集的内容为gif才需要这样
                    if (bean.getGifImageList() != null && bean.getGifImageList().size() > 0) {
                        // The play overlay appears only when the first GIF URL ends in ".gif";
                        // otherwise it stays hidden, as it was set hidden earlier in this branch.
                        if (bean.getGifImageList().get(0).getPhotoUrl().endsWith(".gif")) {
                            gifImageView.setVisibility(View.VISIBLE);
                            gifImageView.setTag(bean);
                            gifImageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NewsListBean gifImage = (NewsListBean) v.getTag();
                                    // Tapping play shows the progress bar, starts loading the GIF
                                    // into the image views and hides the overlay so it cannot be
                                    // tapped again in this bind.
                                    progressBar.setVisibility(View.VISIBLE);
                                    GlideUtils.loadGifWithProgressAndHeight(context, gifImage.getGifImageList().get(0).getPhotoUrl(),smallImageView,progressBar,bigImageView);
                                    gifImageView.setVisibility(View.GONE);
                                    // The larger image view gets its tag and click handler only
                                    // after play is tapped, and reports index 0 like the still
                                    // image.
                                    bigImageView.setTag(gifImage);
                                    bigImageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            NewsListBean newsListBean = (NewsListBean) v.getTag();
                                            if (insideListener != null) {
                                                insideListener.onInsideRecyclerClick(v, newsListBean, 0);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    } else {
                        // With no GIF list the overlay is hidden explicitly.
                        gifImageView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // With a null or empty image list all four image views are hidden, leaving only text
            // and controls.
            recyclerView.setVisibility(View.GONE);
            smallImageView.setVisibility(View.GONE);
            gifImageView.setVisibility(View.GONE);
            bigImageView.setVisibility(View.GONE);
        }
    }

    /**
     * item的构造 段子，图集,评论 收藏信息
     */
    public void bindCollectionItem(BaseViewHolder helper, NewsListBean bean, boolean edtiStatus) {
        // Saved-item row showing content, comment count and source. It has no vote or share
        // controls and no count cap: 1500 comments shows "1500".
        TextView info = helper.getView(R.id.tv_title);
        ImageView del = helper.getView(R.id.module_user_collection_item_checkImage);
        info.setText(bean.getContent());
        TextView txt_commit = helper.getView(R.id.txt_commit);
        txt_commit.setText(""+bean.getCommentNum());
        TextView txt_source = helper.getView(R.id.txt_source);
        txt_source.setText(bean.getResource());
        // In edit mode the check mark shows the bean's current selection.
        if (edtiStatus) {
            del.setVisibility(View.VISIBLE);
            if (bean.isSelected()) {
                del.setImageResource(R.drawable.module_user_comment_item_selected);
            } else {
                del.setImageResource(R.drawable.module_user_comment_item_isnotselected);
            }
        } else {
            // Leaving edit mode clears the selection on the bean itself, not just in the view, so
            // items start unselected the next time edit mode is entered.
            bean.setSelected(false);
            del.setImageResource(R.drawable.module_user_comment_item_isnotselected);
            del.setVisibility(View.GONE);
        }
    }

    /**
     * item的构造 段子，图集,评论 收藏信息
     */
    public void bindCollectionImageItem(BaseViewHolder helper, NewsListBean bean, boolean edtiStatus) {
        // Saved-item row with a picture. It shows the bean's title rather than its content and
        // uses the same edit-mode selection rules as bindCollectionItem.
        TextView info = helper.getView(R.id.tv_title);
        info.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
        ImageView imgae = helper.getView(R.id.iv_altas_image);

        ImageView del = helper.getView(R.id.module_user_collection_item_checkImage);

        TextView txt_commit = helper.getView(R.id.txt_commit);
        txt_commit.setText(""+bean.getCommentNum());
        TextView txt_source = helper.getView(R.id.txt_source);
        txt_source.setText(bean.getResource());

        if (edtiStatus) {
            del.setVisibility(View.VISIBLE);
            if (bean.isSelected()) {
                del.setImageResource(R.drawable.module_user_comment_item_selected);
            } else {
                del.setImageResource(R.drawable.module_user_comment_item_isnotselected);
            }
        } else {
            bean.setSelected(false);
            del.setImageResource(R.drawable.module_user_comment_item_isnotselected);
            del.setVisibility(View.GONE);
        }

        // The title is set after the selection mark, from getTitle rather than getContent.
        info.setText(bean.getTitle());

        // 设置图片
        if (bean.getImageList() != null && bean.getImageList().size() > 0) {
            if (bean.getImageList().size() == 0) {// 影藏
                imgae.setVisibility(View.GONE);
            } else {
                // Only the first image is loaded, at its URL as given, with no URL rewriting or
                // height adjustment.
                imgae.setImageResource(R.drawable.icon_placeholder_big);
                imgae.setVisibility(View.VISIBLE);
                String img = bean.getImageList().get(0).getPhotoUrl();
                imgae.setScaleType(ImageView.ScaleType.FIT_XY);
                GlideUtils.loadImageWithPlaceholderAlt(context, img, imgae);
            }
        } else {
            // A null or empty image list hides the picture.
            imgae.setVisibility(View.GONE);
        }
    }

}
