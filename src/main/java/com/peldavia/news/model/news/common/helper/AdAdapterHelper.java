/*
 * Binds the three ad row layouts of ListFragmentAdapter: a small-image ad for the news list, a
 * large banner for the video list and a large banner for the news list. Each binder returns early
 * on a null context, holder or item. Otherwise it sets the title in the shared medium typeface,
 * loads the picture through GlideUtils, picks download or view styling from the "Y" install flag,
 * and logs an ad impression with TrackUtils. The small-image ad also re-anchors its bottom bar
 * after layout. Two one-shot pre-draw listeners record measured heights into a shared
 * MeasuredSize, and each then calls adjustBottomBar, which acts only once all heights are
 * positive.
 */
package com.peldavia.news.model.news.common.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velrano.util.LogUtils;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.MeasuredSize;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.common.utils.ScreenUtils;
import com.peldavia.news.common.utils.track.TrackUtils;
import com.peldavia.news.config.ConfigSingleton;

/**
 * 广告页面帮助类
 */
public class AdAdapterHelper {
    /**
     * 新闻列表中的小图广告
     */
    public static void bindNewsAd(Context context, BaseViewHolder holder, final NewsListBean item) {
        if (context == null || holder == null || item == null) {
            return;
        }

        final TextView titleTv =holder.getView(R.id.tv_title);
        titleTv.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
        final ImageView imageIv =holder.getView(R.id.iv_image);
        final TextView installTagView =holder.getView(R.id.txt_news_ad_install);

        //设置标题
        titleTv.setText(item.getTitle());
        //设置图片
        GlideUtils.loadImage(context, item.getSmallImgUrl(), imageIv);
        //设置tag
        if ("Y".equals(item.getShowInstallTag())) {
            // Only the exact string "Y" shows the install tag. Null or any other value hides it
            // with GONE, so it takes no space.
            installTagView.setVisibility(View.VISIBLE);
        } else {
            installTagView.setVisibility(View.GONE);
        }

        //需要调整的底部bar

        final View bottomBar =holder.getView(R.id.rlay_bottombar);

        // Shared by both pre-draw callbacks below. The image height is read from the layout
        // params, so a WRAP_CONTENT or MATCH_PARENT height is negative and adjustBottomBar then
        // never moves the bar.
        final MeasuredSize measuredSize = new MeasuredSize();
        measuredSize.setImageHeight(imageIv.getLayoutParams().height);

        //设置对齐
        titleTv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Pre-draw runs after measurement, so this is the title's height after text
                // wrapping.
                measuredSize.setTitleHeight(titleTv.getMeasuredHeight());
                // Removing itself makes the callback run once per bind; each rebind of a recycled
                // row registers a fresh one.
                titleTv.getViewTreeObserver().removeOnPreDrawListener(this);
                AdAdapterHelper.adjustBottomBar(measuredSize, bottomBar);
                // Returning true lets this frame draw; the layout change requested by
                // adjustBottomBar is applied in a following layout pass.
                return true;
            }
        });

        //设置安装tag
        installTagView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The bottom bar height is at least 17dp. If dp2px(17) is 51 px, a 60 px tag gives
                // 60 and a 40 px tag gives 51.
                int minBottomBarHeight = ScreenUtils.dp2px(17);
                if (installTagView.getMeasuredHeight() > minBottomBarHeight) {
                    measuredSize.setBottomBarHeight(installTagView.getMeasuredHeight());
                } else {
                    measuredSize.setBottomBarHeight(minBottomBarHeight);
                }
                installTagView.getViewTreeObserver().removeOnPreDrawListener(this);
                AdAdapterHelper.adjustBottomBar(measuredSize, bottomBar);
                return true;
            }
        });

        // Runs on each bind, so a row that scrolls away and is bound again is counted as another
        // impression.
        TrackUtils.trackEventWithParam("adv_event","adv_impression",item.getTitle());
    }

    /**
     * Switches the bottom bar between two anchorings. The cast requires the bar's parent to be a
     * RelativeLayout.
     */
    private static void adjustBottomBar(MeasuredSize measuredSize, View bottomBarView) {
        if (measuredSize==null) {
            return;
        }

        // Does nothing except log unless the title, bottom-bar and image heights are all positive.
        if (measuredSize.getTitleHeight() <= 0 ||
                measuredSize.getBottomBarHeight() <= 0 ||
                measuredSize.getImageHeight() <= 0) {
            LogUtils.debug(measuredSize.toString());
            return;
        }

        RelativeLayout.LayoutParams bottomBarLayoutParams = (RelativeLayout.LayoutParams) bottomBarView.getLayoutParams();

        // When isImageHigher is true, the bar sits left of the image with its bottom aligned to
        // the image's bottom. Otherwise it drops below the image with a 10dp top gap. Each branch
        // first checks the current ALIGN_BOTTOM rule, so a recycled row already in the wanted
        // state is not laid out again, while a row left in the other state is switched over.
        if (measuredSize.isImageHigher()) {
            // 图片高,则将布局底边与图片的底边对齐
            if (bottomBarLayoutParams.getRules()[RelativeLayout.ALIGN_BOTTOM] != R.id.iv_image) {
                bottomBarLayoutParams.bottomMargin = 0;
                bottomBarLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_image);
                // An anchor of 0 removes the rule, so the bar no longer sits below the image.
                bottomBarLayoutParams.addRule(RelativeLayout.BELOW, 0);
                bottomBarLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_image);
                bottomBarLayoutParams.topMargin = 0;
                bottomBarView.setLayoutParams(bottomBarLayoutParams);

                LogUtils.debug("底部栏与图片底部对齐");
            }
        } else {
            // title 高,则将布局放在图片下方
            if (bottomBarLayoutParams.getRules()[RelativeLayout.ALIGN_BOTTOM] != 0) {
                bottomBarLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                bottomBarLayoutParams.addRule(RelativeLayout.BELOW, R.id.iv_image);
                bottomBarLayoutParams.addRule(RelativeLayout.LEFT_OF, 0);

                bottomBarLayoutParams.topMargin = ScreenUtils.dp2px(10);

                bottomBarView.setLayoutParams(bottomBarLayoutParams);

                LogUtils.e("删除底部对齐");
            }
        }
    }

    /**
     * 视频列表中的大图广告
     */
    public static void bindBannerAd(Context context, BaseViewHolder holder, NewsListBean item) {
        if (context == null || holder == null || item == null) {
            return;
        }

        //大图
        ImageView coverImageIv = holder.getView(R.id.iv_cover_image);
        //标题
        TextView titleTv = holder.getView(R.id.tv_title);
        titleTv.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
        //下载或查看
        ImageView adSeeOrDownloadIv = holder.getView(R.id.iv_ad_see_or_download);
        TextView adSeeOrDownloadTv = holder.getView(R.id.tv_ad_see_or_download);

        //设置大图
        GlideUtils.loadImageWithPlaceholder(context, item.getBannerImgUrl(), coverImageIv);
        //设置标题
        titleTv.setText(item.getTitle());

        //下载还是see
        if ("Y".equals(item.getShowInstallTag())) {
            //下载
            adSeeOrDownloadIv.setImageResource(R.drawable.item_ad_download);
            adSeeOrDownloadTv.setText(context.getString(R.string.news_list_ad_download));
        } else {
            //see
            adSeeOrDownloadIv.setImageResource(R.drawable.item_ad_see);
            adSeeOrDownloadTv.setText(context.getString(R.string.news_list_ad_see));
        }

        TrackUtils.trackEventWithParam("adv_event","adv_impression",item.getTitle());
    }

    /**
     * 新闻列表中的大图广告
     */
    public static void bindBigBannerAd(Context context, BaseViewHolder holder, NewsListBean item) {
        if (context == null || holder == null || item == null) {
            return;
        }

        //标题栏
        final TextView titleTv = holder.getView(R.id.tv_title);
        titleTv.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
        //大图
        final ImageView coverImageIv = holder.getView(R.id.iv_cover_image);

        //下载或查看
        ImageView adSeeOrDownloadIv = holder.getView(R.id.iv_ad_see_or_download);
        TextView adSeeOrDownloadTv = holder.getView(R.id.tv_ad_see_or_download);

        //设置标题
        titleTv.setText(item.getTitle());
        //屏幕宽度减去30dp为图片宽度,按330:185计算高度
        float coverImageHeight = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(30)) / 330f * 185;
        // Cover height keeps a 330:185 ratio to the screen width minus 30dp. For a 1080 px screen
        // where dp2px(30) is 90: (1080 - 90) / 330 * 185 = 555 px. The int cast drops any
        // fraction.
        int coverImageHeightI = (int) coverImageHeight;
        //设置图片大小
        coverImageIv.getLayoutParams().height = coverImageHeightI;

        GlideUtils.loadImageWithPlaceholder(context, item.getBannerImgUrl(), coverImageIv);

        //下载还是see
        if ("Y".equals(item.getShowInstallTag())) {
            //下载
            adSeeOrDownloadIv.setImageResource(R.drawable.icon_download_tag_gray);
            adSeeOrDownloadTv.setText(context.getString(R.string.news_list_ad_download));
        } else {
            //see
            adSeeOrDownloadIv.setImageResource(R.drawable.item_ad_see_gray);
            adSeeOrDownloadTv.setText(context.getString(R.string.news_list_ad_see));
        }

        TrackUtils.trackEventWithParam("adv_event","adv_impression",item.getTitle());
    }
}
