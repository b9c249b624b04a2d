/*
 * Prepares and binds the rows of the collection list shown through ListFragmentAdapter.
 * assignCollectLayoutTypes must run on the list first, setting each news or video bean's layout
 * type from its open type and image count. setEditingAll and setSelectedAll flip the per-bean
 * editing and selected flags that the binders read, and those changes show only when rows are
 * bound again. bindCollectCommon fills the checkbox, title, read count and date. The one-image and
 * three-image binders call it before loading pictures, while the video binder sets its own
 * checkbox and text.
 */
package com.peldavia.news.model.news.common.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velrano.util.LogUtils;
import com.velrano.util.TimeUtil;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.ImageListBean;
import com.peldavia.news.bean.MeasuredSize;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.common.utils.ScreenUtils;
import com.peldavia.news.common.utils.Utils;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.news.NewsUtils;
import com.peldavia.news.model.news.common.ListFragmentAdapter;

import java.util.List;

/**
 * 收藏页面帮助类
 */
public class CollectListAdapterHelper {

    /**
     * 对列表赋值layouttype
     * <p>
     * 收藏列表的显示布局:
     * <p>
     * 新闻无图
     * <p>
     * 新闻一图(一到两张图)
     * <p>
     * 新闻三图(三张及以上)
     * <p>
     * 视频
     *
     * @param lists 新闻列表数据
     */
    public static void assignCollectLayoutTypes(List<NewsListBean> lists) {
        if (lists == null || lists.isEmpty()) {
            return;
        }
        for (NewsListBean item : lists) {
            // openType must be non-null, because switching on a null String throws
            // NullPointerException. Values other than "news" and "video" leave the bean's layout
            // type as it was.
            switch (item.getOpenType()) {
                case "news":
                    //根据图片数量判断
                    if (item.getImageList() == null || item.getImageList().isEmpty()) {
                        item.setLayoutType(ListFragmentAdapter.TYPE_COLLECTLIST_NO_IMG);
                    } else {
                        // One or two images select the one-image layout, three or more the
                        // three-image one. For example, 2 images give TYPE_COLLECTLIST_ONE_IMG,
                        // and 5 give TYPE_COLLECTLIST_THREE_IMG, of which only the first three are
                        // shown.
                        if (item.getImageList().size() > 0 && item.getImageList().size() < 3) {
                            item.setLayoutType(ListFragmentAdapter.TYPE_COLLECTLIST_ONE_IMG);
                        } else {
                            item.setLayoutType(ListFragmentAdapter.TYPE_COLLECTLIST_THREE_IMG);
                        }
                    }
                    break;

                case "video":
                    item.setLayoutType(ListFragmentAdapter.TYPE_COLLECTLIST_VIDEO);
                    break;
                default:
            }
        }
    }

    /**
     * 对数据源中的所有对象，更改它的Editing属性
     *
     * @param lists
     * @param isEdting
     */
    public static void setEditingAll(List<NewsListBean> lists, boolean isEdting) {
        if (lists == null || lists.isEmpty()) {
            return;
        }

        for (NewsListBean item : lists) {
            // Editing shows the delete checkbox and narrows the three-image and video pictures.
            // The change reaches the screen only after the rows are rebound.
            item.setEditing(isEdting);
        }
    }

    /**
     * 对数据源中的所有对象，更改它的Selected属性
     *
     * @param lists
     * @param isSelected
     */
    public static void setSelectedAll(List<NewsListBean> lists, boolean isSelected) {
        if (lists == null || lists.isEmpty()) {
            return;
        }

        for (NewsListBean item : lists) {
            // Selected drives the checkbox's checked state on the next bind.
            item.setSelected(isSelected);
        }
    }

    /**
     * 公用的绑定方法
     */
    public static void bindCollectCommon(BaseViewHolder holder, NewsListBean item) {
        // Shared by the no-image, one-image and three-image collection rows, so all those layouts
        // must contain these four view ids.
        if (holder == null ||
                item == null) {
            return;
        }

        CheckBox deleteCb = holder.getView(R.id.ckb_delete);
        TextView titleTv = holder.getView(R.id.tv_title);
        TextView readCountTv = holder.getView(R.id.tv_read_count);
        // Filled from getPublishedAt, formatted with TimeUtil.DATE_PATTERN.
        TextView collectTimeTv = holder.getView(R.id.tv_collect_time);


        // 设置编辑状态
        deleteCb.setClickable(false);
        // The checkbox is made non-clickable so it does not take taps itself. Its checked state
        // only mirrors the bean's selected flag, and it is visible only while editing.
        deleteCb.setVisibility(item.isEditing() ? View.VISIBLE : View.GONE);
        deleteCb.setChecked(item.isSelected());

        titleTv.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
        titleTv.setText(item.getTitle());
        //阅读次数
        readCountTv.setText(NewsUtils.formatCount(item.getReadUserNum()));
        //收藏时间
        collectTimeTv.setText(TimeUtil.formatTime(item.getPublishedAt(), TimeUtil.DATE_PATTERN));
    }

    /**
     * 绑定一张图
     */
    public static void bindCollectOneImage(Context context, BaseViewHolder holder, NewsListBean item) {
        if (context == null || holder == null ||
                item == null) {
            return;
        }

        //公用显示
        bindCollectCommon(holder, item);

        if (item.getImageList() == null ||
                item.getImageList().isEmpty()) {
            return;
        }

        // 加载图片
        final ImageView coverIv = holder.getView(R.id.iv_image);
        // Only the first image is shown, even when the bean has two.
        ImageListBean first = item.getImageList().get(0);
        //加载gif   和 普通
        if (!TextUtils.isEmpty(first.getPhotoUrl()) && first.getPhotoUrl().endsWith(".gif")) {
            // A URL ending in the exact, case-sensitive suffix ".gif" loads as a GIF. Every other
            // URL, including an empty or null one, goes through loadImage.
            GlideUtils.loadGif(context, first.getPhotoUrl(), coverIv);
        } else {
            GlideUtils.loadImage(context, first.getPhotoUrl(), coverIv);
        }


        // ImageView 和 titleTv 位置对齐
        final View bottomBarView = holder.getView(R.id.rlay_bottombar);

        // Same two-callback measurement as the small-image ad. The image height comes from the
        // layout params, the title and read-count heights come from pre-draw, and adjustBottomBar
        // acts once all three are positive.
        final MeasuredSize measuredSize = new MeasuredSize();
        measuredSize.setImageHeight(coverIv.getLayoutParams().height);

        final TextView titleTv = holder.getView(R.id.tv_title);
        titleTv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                measuredSize.setTitleHeight(titleTv.getMeasuredHeight());
                titleTv.getViewTreeObserver().removeOnPreDrawListener(this);
                CollectListAdapterHelper.adjustBottomBar(measuredSize, bottomBarView);
                return true;
            }
        });
        final TextView bottomTextView = holder.getView(R.id.tv_read_count);
        bottomTextView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Unlike the ad binder, there is no minimum here; the read-count text height alone
                // stands for the bottom bar height.
                measuredSize.setBottomBarHeight(bottomTextView.getMeasuredHeight());
                bottomTextView.getViewTreeObserver().removeOnPreDrawListener(this);
                CollectListAdapterHelper.adjustBottomBar(measuredSize, bottomBarView);
                return true;
            }
        });
    }

    /**
     * Collection variant of the bottom-bar anchoring. It never touches LEFT_OF, and the
     * below-image state uses a 3dp bottom margin instead of a top margin.
     */
    private static void adjustBottomBar(MeasuredSize measuredSize, View bottomBarView) {
        if (measuredSize==null) {
            return;
        }

        if (measuredSize.getTitleHeight() <= 0 ||
                measuredSize.getBottomBarHeight() <= 0 ||
                measuredSize.getImageHeight() <= 0) {
            LogUtils.debug(measuredSize.toString());
            return;
        }

        LogUtils.debug(measuredSize.toString());
        RelativeLayout.LayoutParams bottomBarLayoutParams = (RelativeLayout.LayoutParams) bottomBarView.getLayoutParams();

        if (measuredSize.isImageHigher()) {
            // 图片高,则将布局底边与图片的底边对齐
            if (bottomBarLayoutParams.getRules()[RelativeLayout.ALIGN_BOTTOM] != R.id.iv_image) {
                // When the image is higher, the bar aligns to the image's bottom edge and loses
                // BELOW. The rule check keeps an already aligned row from being laid out again.
                bottomBarLayoutParams.bottomMargin = 0;
                bottomBarLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_image);
                bottomBarLayoutParams.addRule(RelativeLayout.BELOW, 0);
                bottomBarView.setLayoutParams(bottomBarLayoutParams);

                LogUtils.debug("底部栏与图片底部对齐");
            }
        } else {
            // title 高,则将布局放在图片下方
            if (bottomBarLayoutParams.getRules()[RelativeLayout.ALIGN_BOTTOM] != 0) {
                bottomBarLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                bottomBarLayoutParams.addRule(RelativeLayout.BELOW, R.id.iv_image);
                bottomBarLayoutParams.bottomMargin = ScreenUtils.dp2px(3);
                bottomBarView.setLayoutParams(bottomBarLayoutParams);

                LogUtils.e("删除底部对齐");
            }
        }
    }

    /**
     * 绑定三张图
     */
    public static void bindCollectThreeImages(Context context, BaseViewHolder holder, NewsListBean item) {
        if (context == null || holder == null ||
                item == null) {
            return;
        }

        //底部栏目
        bindCollectCommon(holder, item);

        // Needs at least three images, since the loop reads indexes 0 to 2; with fewer, the
        // picture row is left unbound.
        if (item.getImageList() == null ||
                item.getImageList().isEmpty() ||
                item.getImageList().size() < 3) {
            return;
        }

        // 加载图片
        //scale = 106:80
        float singleImageWidth;
        // Three images share the screen width minus 56dp, or minus 30dp more while editing, and
        // height follows a 106:80 ratio. At 1080 px and 3 px per dp, normal width is (1080 - 168)
        // / 3 = 304 and height is 304 / 106 * 80 ≈ 229.4, cast to 229. While editing, width is
        // (1080 - 258) / 3 = 274 and height ≈ 206.8, cast to 206.
        if (item.isEditing()) {
            singleImageWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(56 + 30)) / 3f;
        } else {
            singleImageWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(56)) / 3f;
        }
        float singleImageHeight = singleImageWidth / 106 * 80;

        LinearLayout imagesContainerView = holder.getView(R.id.llay_images);

        for (int index = 0; index < 3; index++) {
            // The container's first three children must be ImageViews, or this cast fails.
            ImageView imageView = (ImageView) imagesContainerView.getChildAt(index);
            imageView.getLayoutParams().width = (int) singleImageWidth;
            imageView.getLayoutParams().height = (int) singleImageHeight;

            ImageListBean first = item.getImageList().get(index);
            //加载gif   和 普通
            if (!TextUtils.isEmpty(first.getPhotoUrl()) && first.getPhotoUrl().endsWith(".gif")) {
                GlideUtils.loadGif(context, first.getPhotoUrl(), imageView);
            } else {
                GlideUtils.loadImage(context, first.getPhotoUrl(), imageView);
            }
        }
    }

    /**
     * 绑定一个视频
     */
    public static void bindCollectVideo(Context context, BaseViewHolder holder, NewsListBean item) {
        if (context == null || holder == null ||
                item == null) {
            return;
        }

        //是否删除
        CheckBox deleteCb = holder.getView(R.id.ckb_delete);

        //视频标题
        TextView videoTitleTv = holder.getView(R.id.tv_title);

        //视频封面
        ImageView coverIv = holder.getView(R.id.iv_cover_image);

        //视频时长
        TextView videoLengthTv = holder.getView(R.id.tv_video_length);
        //视频来源
        TextView videoTypeTv = holder.getView(R.id.tv_video_resource);

        //收藏时间
        TextView collectTimeTv = holder.getView(R.id.tv_collect_time);

        // 设置编辑状态
        deleteCb.setClickable(false);
        // Same editing and selection handling as bindCollectCommon, repeated here because the
        // video row does not call it.
        deleteCb.setVisibility(item.isEditing() ? View.VISIBLE : View.GONE);
        deleteCb.setChecked(item.isSelected());

        videoTitleTv.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
        //标题
        videoTitleTv.setText(item.getTitle());

            /*加载图片*/
        coverIv.setImageResource(R.drawable.ic_img_default);
        // The default drawable is set first, so a recycled row whose new item has no images does
        // not keep the previous cover.
        if (item.getImageList() != null && !item.getImageList().isEmpty()) {

            float imageHeight;
            if (item.isEditing()) {
                // Cover height is 16:9 of the screen width minus 24dp, or minus 54dp while
                // editing. At 1080 px and 3 px per dp, that is (1080 - 72) / 16 * 9 = 567
                // normally, and (1080 - 162) / 16 * 9 ≈ 516.4, cast to 516, while editing.
                imageHeight = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(54)) / 16f * 9;
            } else {
                imageHeight = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(24)) / 16f * 9;
            }

            // 使用oss图片处理参数加载图片
            String coverImgUrl = item.getImageList().get(0).getPhotoUrl();
            // Appends OSS image-processing parameters that request a resize based on the screen
            // width and quality 90.
            coverImgUrl = coverImgUrl + "?x-oss-process=image/resize,m_mfit,w_" + ScreenUtils.getScreenWidth() + ",limit_0/quality,Q_90";

            coverIv.getLayoutParams().height = (int) imageHeight;
            GlideUtils.loadImageWithPlaceholder(context, coverImgUrl, coverIv);
        }

        //视频来源
        videoTypeTv.setText(item.getResource());
        //视频时长
        videoLengthTv.setText(Utils.formatVideoLength(item.getVideoLength()));

        //收藏时间
        collectTimeTv.setText(TimeUtil.formatTime(item.getPublishedAt(), TimeUtil.DATE_PATTERN));
    }
}
