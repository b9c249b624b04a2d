/*
 * Binds one NewsListBean into a recycled BaseViewHolder row for several news row layouts, with one
 * method per layout. Each method looks up views by id and sets the title typeface and text. Most
 * methods also colour the title by read state and decide which image views and close or dislike
 * buttons show, based on the size of the item's image list and its top flag. Close and dislike
 * views carry the item as their tag, so the caller's single OnClickListener can tell which news
 * was hit. The only state kept between calls is the Context, used for resources, grid layouts and
 * image loading.
 */
package com.peldavia.news.model.news.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.ImageListBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.news.adapter.ImagesNewsAdapter;
import com.peldavia.news.model.news.listener.OnRecyclerImageViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapterView {
    /**
     * Used for colour lookups, the GridLayoutManager, the ImageSpan and every GlideUtils load, so
     * it must outlive the rows it binds.
     */
    private Context context;

    public NewsAdapterView(Context context) {
        this.context = context;
    }

    /**
     * 新闻item显示
     */
    public void convertNewsItem(final BaseViewHolder helper,
                                final NewsListBean item,
                                final OnRecyclerImageViewClickListener onRecyclerImageViewClickListener,
                                final View.OnClickListener onClickListener,
                                String mNewsCategory,
                                boolean isAllowLoadMore) {

        // Standard news row: the image count picks between a three-image grid, one image, or text
        // only, and each layout puts the close button in a different view. A top flag overrides
        // all of these at the end.
        final TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());

        // "Y" marks an item the user has already opened; the constant goes first, so a null flag
        // falls to the unread colour instead of throwing.
        if ("Y".equals(item.getIsLookAgain())) {             //点击过的标题换色
            tvTitle.setTextColor(
                    context.getResources().getColor(R.color.title_cilck));
        } else {
            tvTitle.setTextColor(context.getResources()
                    .getColor(R.color.color_zebra_black));

        }

        final TextView txtSource = helper.getView(R.id.txt_source);
        final TextView txtCommit = helper.getView(R.id.txt_commit);
        final TextView txtTime = helper.getView(R.id.txt_time);
        final LinearLayout ivCloseNews = helper.getView(R.id.iv_close_news);
        final ImageView iconNewsReplyImg = helper.getView(R.id.icon_news_reply_img);
        final LinearLayout ivCloseNews02 = helper.getView(R.id.iv_close_news_news);
        final ImageView ivOneImage = helper.getView(R.id.iv_one_image);
        final RecyclerView rcvNewsImage = helper.getView(R.id.rcv_news_image);

        txtSource.setText(item.getResource());

        // Counts above 999 are capped in text, e.g. 1200 gives "999+" and 42 gives "42"; this row
        // hides txtCommit just below, so the text only matters if that visibility changes.
        if (item.getCommentNum() > 999) {
            txtCommit.setText("999+");
        } else {
            txtCommit.setText(item.getCommentNum() + "");
        }
        // Rows are reused, so every visibility is reset to a default on each bind before the image
        // branches override the ones that differ.
        txtTime.setVisibility(View.GONE);
        txtTime.setText(item.getCreatedAt());
        txtSource.setVisibility(View.VISIBLE);
        txtCommit.setVisibility(View.GONE);
        iconNewsReplyImg.setVisibility(View.GONE);
        ivCloseNews.setVisibility(View.VISIBLE);
        ivCloseNews02.setVisibility(View.GONE);

        // Both close views get the same tag and listener; only one is made visible, and the
        // listener reads the item back with getTag().
        ivCloseNews.setTag(item);
        ivCloseNews02.setTag(item);
        ivCloseNews.setOnClickListener(onClickListener);
        ivCloseNews02.setOnClickListener(onClickListener);

        // Null and empty lists both take the text-only branch at the end. Three or more images use
        // the grid, and one or two show only the first image.
        if (item.getImageList() != null && !item.getImageList().isEmpty()) {       //大于3或等于3张图  列表显示
            if (item.getImageList().size() >= 3) {
                rcvNewsImage.setVisibility(View.VISIBLE);
                ivOneImage.setVisibility(View.GONE);
                ivCloseNews.setVisibility(View.GONE);
                ivCloseNews02.setVisibility(View.VISIBLE);
                // A new adapter is made on each bind. Its callback gets the parent's title, id and
                // detail URL, so tapping any thumbnail opens the whole news item.
                ImagesNewsAdapter mImagesNewsAdapter = new ImagesNewsAdapter(null);
                mImagesNewsAdapter.setClickCallback(onRecyclerImageViewClickListener, item.getTitle(), item.getNewsId(), item.getDetailUrl());
                rcvNewsImage.setLayoutManager(new GridLayoutManager(context, 3));
                rcvNewsImage.setAdapter(mImagesNewsAdapter);
                List<ImageListBean> data = new ArrayList<>();
                // This branch already requires at least three images, so imageNum ends as 3 and
                // only the first three are shown, e.g. with five images indices 0, 1 and 2 are
                // copied.
                int imageNum = 3;
                if (item.getImageList().size() < 3) {
                    imageNum = item.getImageList().size();
                } else {
                    imageNum = 3;
                }
                for (int i = 0; i < imageNum; i++) {
                    data.add(item.getImageList().get(i));
                }
                mImagesNewsAdapter.setNewData(data);
            } else {                                               //小于3显示一张图片
                rcvNewsImage.setVisibility(View.GONE);
                if (item.getImageList().size() == 0) {
                    ivOneImage.setVisibility(View.GONE);
                } else {
                    ivOneImage.setVisibility(View.VISIBLE);
                    // Only the first image is used. A URL ending in ".gif" goes to the GIF loader,
                    // and any other URL, empty or null included, goes to the plain loader.
                    ImageListBean imageListBean = item.getImageList().get(0);
                    if (!TextUtils.isEmpty(imageListBean.getPhotoUrl())
                            && imageListBean.getPhotoUrl().endsWith(".gif")) {
                        //GIF图片单独加载
                        GlideUtils.loadGif(
                                context, imageListBean.getPhotoUrl(),
                                ivOneImage);
                    } else {
                        GlideUtils.loadImage(
                                context, imageListBean.getPhotoUrl(),
                                ivOneImage);
                    }
                }
            }
        } else {
            // A text-only row moves the close button to the alternate view, the same as the grid
            // layout.
            rcvNewsImage.setVisibility(View.GONE);
            ivOneImage.setVisibility(View.GONE);
            ivCloseNews.setVisibility(View.GONE);
            ivCloseNews02.setVisibility(View.VISIBLE);
        }
        // This runs after the image branches, so top items lose both close buttons whatever their
        // layout.
        if (item.isTop()) {
            ivCloseNews.setVisibility(View.GONE);
            ivCloseNews02.setVisibility(View.GONE);
            // A leading space is added so the ImageSpan can replace that one character (span 0 to
            // 1) with the top icon, e.g. "Abc" becomes " Abc" with the icon drawn over index 0.
            SpannableString spStr = new SpannableString(" " + item.getTitle());
            ImageSpan span = new ImageSpan(context, R.drawable.icon_item_top, ImageSpan.ALIGN_BASELINE);
            spStr.setSpan(span, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spStr);
        } else {
            tvTitle.setText(item.getTitle());
        }
    }

    /**
     * 带不感兴趣按钮的新闻item显示
     */
    public void convertDislikeItem(final BaseViewHolder helper,
                                   final NewsListBean item,
                                   OnRecyclerImageViewClickListener onRecyclerImageViewClickListener,
                                   final View.OnClickListener onClickListener,
                                   String mNewsCategory,
                                   boolean isAllowLoadMore) {

        // Row with a dislike button. Its split by image count matches convertNewsItem, but the
        // dislike and top icons sit in one of two positions: "1" for the single-image layout and
        // "0_3" for the grid and text-only layouts.
        final TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());

        if ("Y".equals(item.getIsLookAgain())) {             //点击过的标题换色
            tvTitle.setTextColor(
                    context.getResources().getColor(R.color.title_cilck));
        } else {
            tvTitle.setTextColor(context.getResources()
                    .getColor(R.color.color_zebra_black));

        }

        final RecyclerView rcvNewsImage = helper.getView(R.id.rcv_news_image);
        final ImageView ivOneImage = helper.getView(R.id.iv_one_image);
        final TextView txtSource = helper.getView(R.id.txt_source);
        final ImageView ivDislikeNews1 = helper.getView(R.id.iv_dislike_news_1);
        final ImageView ivDislikeNews03 = helper.getView(R.id.iv_dislike_news_0_3);
        final ImageView ivTop1 = helper.getView(R.id.iv_top_1);
        final ImageView ivTop03 = helper.getView(R.id.iv_top_0_3);

        // Both top icons start hidden, and each branch below shows at most the one that fits its
        // layout.
        ivTop1.setVisibility(View.GONE);
        ivTop03.setVisibility(View.GONE);

        tvTitle.setText(item.getTitle());
        txtSource.setText(item.getResource());

        // Both dislike views are tagged with the item, so the shared click listener can read it
        // back whichever view is visible.
        ivDislikeNews1.setTag(item);
        ivDislikeNews1.setOnClickListener(onClickListener);

        ivDislikeNews03.setTag(item);
        ivDislikeNews03.setOnClickListener(onClickListener);

        List<ImageListBean> imageList = item.getImageList();
        // The null check is on the local copy, but the calls after it read getImageList() again,
        // so they rely on it returning the same list.
        if (imageList != null && !item.getImageList().isEmpty()) {       //大于3或等于3张图  列表显示
            if (item.getImageList().size() >= 3) {
                rcvNewsImage.setVisibility(View.VISIBLE);
                ivOneImage.setVisibility(View.GONE);
                ivDislikeNews1.setVisibility(View.GONE);
                ivDislikeNews03.setVisibility(View.VISIBLE);
                ivTop03.setVisibility(item.isTop() ? View.VISIBLE : View.GONE);
                ImagesNewsAdapter mImagesNewsAdapter = new ImagesNewsAdapter(null);
                mImagesNewsAdapter.setClickCallback(onRecyclerImageViewClickListener, item.getTitle(), item.getNewsId(), item.getDetailUrl());
                rcvNewsImage.setLayoutManager(new GridLayoutManager(context, 3));
                rcvNewsImage.setAdapter(mImagesNewsAdapter);
                List<ImageListBean> data = new ArrayList<>();
                // The fixed bound of 3 is only safe because this branch needs size() >= 3.
                for (int i = 0; i < 3; i++) {
                    data.add(item.getImageList().get(i));
                }
                mImagesNewsAdapter.setNewData(data);
            } else {                                               //小于3显示一张图片
                rcvNewsImage.setVisibility(View.GONE);
                ivOneImage.setVisibility(View.VISIBLE);
                ivDislikeNews1.setVisibility(View.VISIBLE);
                ivDislikeNews03.setVisibility(View.GONE);
                ivTop1.setVisibility(item.isTop() ? View.VISIBLE : View.GONE);
                // One or two images: only index 0 is shown, with the same GIF check as the other
                // rows.
                ImageListBean imageListBean = item.getImageList().get(0);
                if (!TextUtils.isEmpty(imageListBean.getPhotoUrl())
                        && imageListBean.getPhotoUrl().endsWith(".gif")) {
                    //GIF图片单独加载
                    GlideUtils.loadGif(
                            context, imageListBean.getPhotoUrl(),
                            ivOneImage);
                } else {

                    GlideUtils.loadImage(
                            context, imageListBean.getPhotoUrl(),
                            ivOneImage);
                }
            }
        } else {
            // Text-only rows use the "0_3" dislike and top positions, like the grid.
            rcvNewsImage.setVisibility(View.GONE);
            ivOneImage.setVisibility(View.GONE);
            ivDislikeNews1.setVisibility(View.GONE);
            ivDislikeNews03.setVisibility(View.VISIBLE);
            ivTop03.setVisibility(item.isTop() ? View.VISIBLE : View.GONE);
        }

        // Applied last so it wins over the branch choices: top items never show a dislike button,
        // but they keep the top icon the branch set.
        if (item.isTop()) {
            ivDislikeNews1.setVisibility(View.GONE);
            ivDislikeNews03.setVisibility(View.GONE);
        }
    }

    /**
     * 单图显示
     */
    public void convertSingleImageItem(final BaseViewHolder helper, final NewsListBean item) {
        // Minimal row: only the title and the first image are bound, and no read colour is applied
        // here. A null or empty list hides the image view.
        final TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());

        final ImageView ivOneImage = helper.getView(R.id.iv_one_image);
        tvTitle.setText(item.getTitle());
        if (item.getImageList() != null && !item.getImageList().isEmpty()) {
            ivOneImage.setVisibility(View.VISIBLE);

            ImageListBean imageListBean = item.getImageList().get(0);
            if (!TextUtils.isEmpty(imageListBean.getPhotoUrl())
                    && imageListBean.getPhotoUrl().endsWith(".gif")) {
                //GIF图片单独加载
                GlideUtils.loadGif(
                        context, imageListBean.getPhotoUrl(),
                        ivOneImage);
            } else {

                GlideUtils.loadImage(
                        context, imageListBean.getPhotoUrl(),
                        ivOneImage);
            }
        } else {
            ivOneImage.setVisibility(View.GONE);
        }
    }

    /**
     * 文字+图片item显示
     */
    public void convertTextImageItem(final BaseViewHolder helper,
                                     final NewsListBean item) {
        // Text with an optional right-hand image. The close button is always hidden, and the
        // comment count and time are set but hidden.
        final TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());

        if ("Y".equals(item.getIsLookAgain())) {             //点击过的标题换色
            tvTitle.setTextColor(
                    context.getResources().getColor(R.color.title_cilck));
        } else {
            tvTitle.setTextColor(context.getResources()
                    .getColor(R.color.color_zebra_black));

        }

        final TextView txtSource = helper.getView(R.id.txt_source);
        final TextView txtCommit = helper.getView(R.id.txt_commit);
        final TextView txtTime = helper.getView(R.id.txt_time);
        final LinearLayout ivCloseNews = helper.getView(R.id.iv_close_news);

        ivCloseNews.setVisibility(View.GONE);
        tvTitle.setText(item.getTitle());
        final ImageView ivOneImage = helper.getView(R.id.iv_one_image);
        // Both image branches below raise this to 3, so the title keeps three lines of height
        // whether or not an image shows.
        tvTitle.setMinLines(1);

        txtSource.setText(item.getResource());
        if (item.getCommentNum() > 999) {
            // Unlike the other rows, this capped text has a trailing space.
            txtCommit.setText("999+ ");
        } else {
            txtCommit.setText(item.getCommentNum() + "");
        }
        txtCommit.setVisibility(View.GONE);
        txtTime.setVisibility(View.GONE);
        txtTime.setText(item.getCreatedAt());
        txtSource.setVisibility(View.VISIBLE);

        if (item.getImageList() != null && !item.getImageList().isEmpty()) {
            tvTitle.setMinLines(3);
            if (item.getImageList().size() == 0) {
                ivOneImage.setVisibility(View.GONE);
            } else {
                ivOneImage.setVisibility(View.VISIBLE);
                // Always uses the plain loader, so a GIF URL is not sent to loadGif here.
                GlideUtils.loadImage(
                        context, item.getImageList().get(0).getPhotoUrl(),
                        ivOneImage);
            }
        } else {
            tvTitle.setMinLines(3);
            ivOneImage.setVisibility(View.GONE);
        }
    }

    /**
     * 单图新闻显示
     */
    public void convertImageOnlyItem(final BaseViewHolder helper, final NewsListBean item) {
        // Picture-led row: the dislike buttons, top icons, bottom bar and grid are all hidden,
        // leaving the title, source and first image.
        final TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());

        if ("Y".equals(item.getIsLookAgain())) {             //点击过的标题换色
            tvTitle.setTextColor(
                    context.getResources().getColor(R.color.title_cilck));
        } else {
            tvTitle.setTextColor(context.getResources()
                    .getColor(R.color.color_zebra_black));

        }

        // rcvNewsImage is only ever hidden here; the grid is never filled in this layout.
        final RecyclerView rcvNewsImage = helper.getView(R.id.rcv_news_image);
        final ImageView ivOneImage = helper.getView(R.id.iv_one_image);
        final TextView txtSource = helper.getView(R.id.txt_source);
        final ImageView ivDislikeNews1 = helper.getView(R.id.iv_dislike_news_1);
        final ImageView ivDislikeNews03 = helper.getView(R.id.iv_dislike_news_0_3);
        final View rlayBottombar = helper.getView(R.id.rlay_bottombar);
        final ImageView ivTop1 = helper.getView(R.id.iv_top_1);
        final ImageView ivTop03 = helper.getView(R.id.iv_top_0_3);

        ivTop1.setVisibility(View.GONE);

        ivTop03.setVisibility(View.GONE);
        txtSource.setText(item.getResource());
        ivDislikeNews1.setVisibility(View.GONE);
        ivDislikeNews03.setVisibility(View.GONE);
        rlayBottombar.setVisibility(View.GONE);

        tvTitle.setText(item.getTitle());

        if (item.getImageList() != null && item.getImageList().size() > 0) {
            rcvNewsImage.setVisibility(View.GONE);
            ivOneImage.setVisibility(View.VISIBLE);
            ImageListBean imageListBean = item.getImageList().get(0);
            if (!TextUtils.isEmpty(imageListBean.getPhotoUrl())
                    && imageListBean.getPhotoUrl().endsWith(".gif")) {
                //GIF图片单独加载
                GlideUtils.loadGif(
                        context, imageListBean.getPhotoUrl(),
                        ivOneImage);
            } else {

                GlideUtils.loadImage(
                        context, imageListBean.getPhotoUrl(),
                        ivOneImage);
            }

        } else {
            rcvNewsImage.setVisibility(View.GONE);
            ivOneImage.setVisibility(View.GONE);
        }
    }

    /**
     * 可选择item显示
     */
    public void convertSelectableItem(final BaseViewHolder helper, final NewsListBean item,
                                      boolean showEditModel) {

        // Like convertTextImageItem, but the comment count and reply icon are shown and an
        // optional selection mark follows the edit mode.
        final TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());

        if ("Y".equals(item.getIsLookAgain())) {             //点击过的标题换色
            tvTitle.setTextColor(
                    context.getResources().getColor(R.color.title_cilck));
        } else {
            tvTitle.setTextColor(context.getResources()
                    .getColor(R.color.color_zebra_black));

        }

        final TextView txtSource = helper.getView(R.id.txt_source);
        final TextView txtCommit = helper.getView(R.id.txt_commit);
        final TextView txtTime = helper.getView(R.id.txt_time);
        final ImageView iconNewsReplyImg = helper.getView(R.id.icon_news_reply_img);
        final ImageView imgChoose = helper.getView(R.id.module_user_collection_item_checkImage);
        final ImageView ivOneImage = helper.getView(R.id.iv_one_image);

        tvTitle.setText(item.getTitle());
        tvTitle.setMinLines(1);

        txtSource.setText(item.getResource());
        if (item.getCommentNum() > 999) {
            txtCommit.setText("999+");
        } else {
            txtCommit.setText(item.getCommentNum() + "");
        }
        txtTime.setVisibility(View.GONE);
        txtTime.setText(item.getCreatedAt());
        txtSource.setVisibility(View.VISIBLE);
        txtCommit.setVisibility(View.VISIBLE);
        iconNewsReplyImg.setVisibility(View.VISIBLE);

        if (item.getImageList() != null && !item.getImageList().isEmpty()) {
            // Both branches set three minimum lines, replacing the 1 set above.
            tvTitle.setMinLines(3);
            if (item.getImageList().size() == 0) {
                ivOneImage.setVisibility(View.GONE);
            } else {
                ivOneImage.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(
                        context, item.getImageList().get(0).getPhotoUrl(),
                        ivOneImage);
            }
        } else {
            tvTitle.setMinLines(3);
            ivOneImage.setVisibility(View.GONE);
        }

        if (showEditModel) {
            //是否要显示选择按钮
            imgChoose.setVisibility(View.VISIBLE);
            // The mark only mirrors item.isSelected(); toggling that flag happens outside this
            // method.
            if (item.isSelected()) {
                imgChoose.setImageResource(R.drawable.module_user_comment_item_selected);
            } else {
                imgChoose.setImageResource(R.drawable.module_user_comment_item_isnotselected);
            }
        } else {
            //不显示就保持未选择状态
            item.setSelected(false);
            imgChoose.setImageResource(R.drawable.module_user_comment_item_isnotselected);
            imgChoose.setVisibility(View.GONE);
        }
    }

}
