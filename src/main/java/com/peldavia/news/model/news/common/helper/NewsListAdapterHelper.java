/*
 * Sorts news-feed items into row layouts by image count and fills those rows, including a video
 * like-and-share row. assignNewsLayoutTypes must run on the data before binding, so that each bean
 * carries the layout type that selects its row. Each news bind method first calls bindNewsItemInfo
 * for the shared title, tags, source, read count, time and delete button, then fills its own
 * images. For the single-image row, bindNewsImageItem records the image height and registers two
 * one-shot pre-draw listeners. They measure the title and the read count into one shared
 * MeasuredSize and each calls alignBottomBar, which moves the bottom bar only once all three
 * heights are known.
 */
package com.peldavia.news.model.news.common.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velrano.util.LogUtils;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.ImageListBean;
import com.peldavia.news.bean.MeasuredSize;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.ScreenUtils;
import com.peldavia.news.common.utils.Utils;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.news.NewsUtils;
import com.peldavia.news.model.news.common.listener.OnDeleteItemListener;
import com.peldavia.news.model.news.common.listener.OnShareListener;

import java.util.List;

/**
 * 新闻列表项
 */
public class NewsListAdapterHelper {

    /**
     * Maps open type and image count to a layout type. A "news" bean with no images gets 20, with
     * one or two images 21, and with three or more 22; a "video" bean gets 23. For example, a news
     * bean with 2 images becomes 21 and one with 4 becomes 22. Any other open type keeps its
     * current layout type.
     */
    public static void assignNewsLayoutTypes(List<NewsListBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }

        for (NewsListBean bean : data) {
            switch (bean.getOpenType()) {
                case "news":
                    if (bean.getImageList()== null || bean.getImageList().isEmpty()) {
                        bean.setLayoutType(20);
                    } else {
                        if (bean.getImageList().size() > 0 && bean.getImageList().size() < 3) {
                            bean.setLayoutType(21);
                        } else {
                            bean.setLayoutType(22);
                        }
                    }
                    break;
                case "video":
                    bean.setLayoutType(23);
                    break;
            }
        }
    }

    /**
     * 新闻列表项的公用部分
     */
    public static void bindNewsItemInfo(final BaseViewHolder helper, NewsListBean bean,
                                        final OnDeleteItemListener listener) {
        // Every layout that uses this must contain all seven views fetched below, because each one
        // is fetched and used without a check.
        if (helper == null || bean == null) {
            return;
        }

        TextView tv_title = helper.getView(R.id.tv_title);
        View iv_top = helper.getView(R.id.iv_top);
        View iv_read_reawrd = helper.getView(R.id.iv_read_reward);
        TextView tv_source = helper.getView(R.id.tv_source);
        TextView tv_read_count = helper.getView(R.id.tv_read_count);
        TextView tv_create_time = helper.getView(R.id.tv_create_time);
        final View iv_delete = helper.getView(R.id.iv_delete);


        tv_title.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());

        // The colour is set in both branches so that a recycled title never keeps the read colour
        // of the item it showed before.
        if ("Y".equals(bean.getIsLookAgain())) {
            tv_title.setTextColor(ResUtils.getColor(R.color.title_cilck));
        } else {
            tv_title.setTextColor(ResUtils.getColor(R.color.color_zebra_black));
        }
        tv_title.setText(bean.getTitle());
        // Visibility is set both ways for the same reason: a reused row must not keep the top or
        // reward tag of an earlier bean.
        iv_top.setVisibility(bean.isTop() ? View.VISIBLE : View.GONE);

        iv_read_reawrd.setVisibility(bean.isShowReadRewardTag() ? View.VISIBLE : View.GONE);

        // A null or empty source hides the view instead of leaving a blank label.
        if (TextUtils.isEmpty(bean.getResource())) {
            tv_source.setVisibility(View.GONE);
        } else {
            tv_source.setVisibility(View.VISIBLE);
            tv_source.setText(bean.getResource());
        }

        tv_read_count.setText(NewsUtils.formatCount(bean.getReadUserNum()));
        tv_create_time.setText(bean.getCreatedAt());

        // A new listener is set on every bind, so a recycled delete button reports the bean shown
        // now and not the one it was first bound to. With a null listener the click does nothing.
        iv_delete.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteItem(bean);
                }
            }
        });
    }

    /**
     * Fills a row with the first entry of the image list and then aligns its bottom bar against
     * that image. With no images, only the shared fields are bound and the bar's placement is left
     * as it was.
     */
    public static void bindNewsImageItem(Context context, BaseViewHolder helper, NewsListBean bean,
                                         OnDeleteItemListener lisntener) {
        if (context == null || helper == null || bean == null) {
            return;
        }

        bindNewsItemInfo(helper, bean, lisntener);

        if (bean.getImageList() != null && !bean.getImageList().isEmpty()) {
            final ImageView iv_image = helper.getView(R.id.iv_image);
            final ImageListBean imageBean = bean.getImageList().get(0);

            String url = imageBean.getPhotoUrl();
            if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
                GlideUtils.loadGif(context, imageBean.getPhotoUrl(),
                        iv_image);
            } else {
                GlideUtils.loadImage(context, imageBean.getPhotoUrl(), iv_image);
            }

            final View bottomBar = helper.getView(R.id.rlay_bottombar);
            // One MeasuredSize is shared by both listeners below. The image height comes from the
            // layout params at bind time, so a wrap_content or match_parent height (negative)
            // keeps alignBottomBar from ever acting.
            final MeasuredSize measuredSize = new MeasuredSize();
            measuredSize.setImageHeight(iv_image.getLayoutParams().height);
            final TextView tv_title = helper.getView(R.id.tv_title);
            ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    measuredSize.setTitleHeight(tv_title.getMeasuredHeight());
                    // Removing the listener inside its own callback makes it run once per bind.
                    // Returning true lets the current frame draw.
                    tv_title.getViewTreeObserver().removeOnPreDrawListener(this);

                    alignBottomBar(measuredSize, bottomBar);
                    return true;
                }
            };
            // The two listeners can fire in either order. Whichever runs second finds all three
            // heights set and performs the alignment; the first only logs the incomplete sizes.
            tv_title.getViewTreeObserver().addOnPreDrawListener(listener);

            final TextView tv_read_count = helper.getView(R.id.tv_read_count);
            ViewTreeObserver.OnPreDrawListener listener2 = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The bottom-bar height is floored at 18dp. If dp2px(18) is 54 and the view
                    // measures 40, then 54 is stored; a view measuring 60 stores 60.
                    int minHeight = ScreenUtils.dp2px(18); // 小于18dp时使用该值
                    if (tv_read_count.getMeasuredHeight() > minHeight) {
                        measuredSize.setBottomBarHeight(tv_read_count.getMeasuredHeight());
                    } else {
                        measuredSize.setBottomBarHeight(minHeight);
                    }
                    tv_read_count.getViewTreeObserver().removeOnPreDrawListener(this);

                    alignBottomBar(measuredSize, bottomBar);
                    return true;
                }
            };
            tv_read_count.getViewTreeObserver().addOnPreDrawListener(listener2);
        }
    }

    /**
     * Switches the bottom bar between two placements, chosen by MeasuredSize.isImageHigher. In one
     * it is anchored to the image's bottom edge and to its left; in the other it sits below the
     * image with a 16dp top margin. Nothing changes until the title, bottom-bar and image heights
     * are all positive.
     */
    private static void alignBottomBar(MeasuredSize measuredSize, View bottomBar) {
        if (measuredSize == null) {
            return;
        }
        if (measuredSize.getTitleHeight() > 0 &&
                measuredSize.getBottomBarHeight() > 0 &&
                measuredSize.getImageHeight() > 0) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
            if (measuredSize.isImageHigher()) {
                // getRules() holds the anchor id for each verb, or 0 when the verb is unset.
                // Comparing it skips setLayoutParams, and the layout pass that call requests, when
                // the bar is already in place.
                if (lp.getRules()[RelativeLayout.ALIGN_BOTTOM] != R.id.iv_image) {
                    lp.bottomMargin = 0;
                    lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_image);
                    // Passing 0 as the anchor clears a rule. BELOW is cleared here since a bar
                    // kept below the image could not also share its bottom edge.
                    lp.addRule(RelativeLayout.BELOW, 0);
                    lp.addRule(RelativeLayout.LEFT_OF, R.id.iv_image);
                    lp.topMargin = 0;

                    bottomBar.setLayoutParams(lp);

                    LogUtils.debug("底部栏与图片底部对齐");
                }
            } else {
                // A nonzero ALIGN_BOTTOM rule means the bar is still in the aligned placement,
                // possibly left there by the item this recycled row showed before.
                if (lp.getRules()[RelativeLayout.ALIGN_BOTTOM] != 0) {
                    lp.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                    lp.addRule(RelativeLayout.BELOW, R.id.iv_image);
                    lp.addRule(RelativeLayout.LEFT_OF, 0);
                    lp.topMargin = ScreenUtils.dp2px(16);

                    bottomBar.setLayoutParams(lp);

                    LogUtils.e("删除底部对齐");
                }
            }
        } else {
            // Reached while any height is still 0 or negative, for example on the first of the two
            // pre-draw callbacks.
            LogUtils.debug(measuredSize.toString());
        }
    }

    /**
     * Fills the three-image row. A bean with fewer than three images gets only the shared fields,
     * and images after the third are ignored.
     */
    public static void bindNewsThreeImages(Context context, BaseViewHolder helper, NewsListBean bean,
                                           OnDeleteItemListener lisntener) {
        if (context == null || helper == null || bean == null) {
            return;
        }

        bindNewsItemInfo(helper, bean, lisntener);

        if (bean.getImageList() == null || bean.getImageList().isEmpty() || bean.getImageList().size() < 3) {
            return;
        }

        // Splits the screen width, less 36dp, into three and keeps a 106:80 ratio. On a 1080 px
        // screen where dp2px(36) is 108, each image is 324 wide and about 244.5 high, which is
        // cast down to 244.
        float imageWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(36)) / 3f;
        float imageHeight = imageWidth / 106 * 80;

        LinearLayout llay_images = helper.getView(R.id.llay_images);
        // 目前只有三张图片的情况
        for (int i = 0; i < 3; i++) {
            // llay_images must hold at least three ImageView children, in display order.
            ImageView iv_image = (ImageView) llay_images.getChildAt(i);

            iv_image.getLayoutParams().width = (int) imageWidth;
            iv_image.getLayoutParams().height = (int) imageHeight;

            ImageListBean imageBean = bean.getImageList().get(i);

            String url = imageBean.getPhotoUrl();
            if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
                GlideUtils.loadGif(context, imageBean.getPhotoUrl(),
                        iv_image);
            } else {
                GlideUtils.loadImage(context, imageBean.getPhotoUrl(), iv_image);
            }
        }
    }

    /**
     * 点赞分享条目
     */
    public static void bindNewsLikeShareItem(Context context, BaseViewHolder helper,
                                                final NewsListBean bean, final OnShareListener listener) {
        if (context == null || helper == null || bean == null) {
            return;
        }
        final TextView tv_title = helper.getView(R.id.tv_title);
        final ImageView iv_cover_image = helper.getView(R.id.iv_cover_image);

        final ImageView iv_share = helper.getView(R.id.iv_share);
        CheckBox chk_like = helper.getView(R.id.chk_like);
        TextView tv_like_count = helper.getView(R.id.tv_like_count);
        TextView tv_video_resource = helper.getView(R.id.tv_video_resource);
        TextView tv_video_length = helper.getView(R.id.tv_video_length);

        tv_title.setText(bean.getTitle());
        tv_title.setTag("NotAllowedChangeColor");

        // The default drawable is set first, so a recycled row does not show a previous cover when
        // the new bean has no images.
        iv_cover_image.setImageResource(R.drawable.ic_img_default);
        if (bean.getImageList() != null && !bean.getImageList().isEmpty()) {
            // Appends query parameters that ask for the image resized to the screen width at
            // quality 90.
            String url = bean.getImageList().get(0).getPhotoUrl() + "?x-oss-process=image/resize,m_mfit,w_"
                    + ScreenUtils.getScreenWidth() + ",limit_0/quality,Q_90";
            // Integer division gives a 16:9 height. A 1080 px width yields 1080 / 16 = 67, times 9
            // = 603, not 607.5.
            iv_cover_image.getLayoutParams().height = ScreenUtils.getScreenWidth() / 16 * 9;
            GlideUtils.loadImageWithPlaceholder(context, url, iv_cover_image);
        }
        // The old listener is cleared before setChecked, so restoring a recycled box's state does
        // not fire a listener from a previous bind. The box is checked only when the bean's value
        // is exactly "like", and it stays disabled.
        chk_like.setOnCheckedChangeListener(null);
        chk_like.setChecked(TextUtils.equals("like", bean.getClickLikeOrDislike()));
        chk_like.setEnabled(false);
        // The bean is stored on the checkbox so the listener can read it back from the view.
        chk_like.setTag(bean);
        chk_like.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    buttonView.setEnabled(false);
                    NewsListBean item = (NewsListBean) buttonView.getTag();
                    if (item == null) {
                        return;
                    }
                }
            }
        });

        // Counts above 999 are capped: 1500 shows "999+", while 999 shows "999".
        if (bean.getLikeNum() > 999) {
            tv_like_count.setText("999+");
        } else {
            tv_like_count.setText(bean.getLikeNum() + "" + "");
        }

        tv_video_resource.setText(bean.getResource());
        tv_video_length.setText(Utils.formatVideoLength(bean.getVideoLength()));


        // The share listener is replaced on every bind so it reports the current bean. The bean is
        // also stored as the button's tag.
        iv_share.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null ) {
                    listener.onShare(bean);
                }
            }
        });
        iv_share.setTag(bean);
    }


}
