/*
 * Binds recommended videos in a BaseQuickAdapter list with two layouts, chosen by each bean's
 * layout type: 0 uses the video item and 1 the empty-comment layout. convert routes every item to
 * convertItem, which fills only video items, so rows of the other type show their layout unbound.
 * Video rows get a title typeface, a cover sized to the screen width, the source and a formatted
 * duration.
 */
package com.peldavia.news.model.video2;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.ImageListBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.common.utils.Utils;
import com.peldavia.news.config.ConfigSingleton;

import java.util.List;

/**
 * @package com.peldavia.news.model.video2
 *
 */
public class VideoRecommendAdapter extends BaseQuickAdapter<NewsListBean, BaseViewHolder> {


    public static final int TYPE_VIDEO = 0;
    /**
     * Layout type 1, registered below for the empty-comment layout.
     */
    private final int emptyType;
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean item) {
        convertItem(helper, item);
    }

    public VideoRecommendAdapter(Context context, @Nullable List<NewsListBean> data) {
        super(data);
        emptyType = 1;
        this.context = context;
        setMultiTypeDelegate(new MultiTypeDelegate<NewsListBean>() {
            @Override
            protected int getItemType(NewsListBean newsListBean) {
                return layoutTypeOf(newsListBean);
            }

            // Each bean's own layout type is the view type, so it has to be 0 or 1 to match one of
            // the layouts registered below.
            protected int layoutTypeOf(NewsListBean bean) {
                return bean.getLayoutType();
            }
        });
        getMultiTypeDelegate()
                .registerItemType(TYPE_VIDEO, R.layout.item_video_in_recommend_list)
                .registerItemType(emptyType, R.layout.item_comment_empty);
    }

    protected void convertItem(BaseViewHolder helper, NewsListBean item) {

        // Only TYPE_VIDEO is bound, because empty-layout rows take no item data.
        switch (item.getLayoutType()) {
            case TYPE_VIDEO:
                bindVideoItem(helper, item);
                break;
        }

    }

    private void bindVideoItem(BaseViewHolder helper, NewsListBean item) {
        TextView titleTv = helper.getView(R.id.tv_title);
        titleTv.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
        ImageView coverIv = helper.getView(R.id.iv_cover_image);
        TextView sourceTv = helper.getView(R.id.tv_resource);
        TextView videoLengthTv = helper.getView(R.id.tv_length);
        if (item.getImageList() != null && !item.getImageList().isEmpty()) {
            ImageListBean imageBean = item.getImageList().get(0);
            String imgUrl = imageBean.getPhotoUrl();
            // Requests the cover at the screen's pixel width: with widthPixels 1080 the suffix is
            // ?x-oss-process=image/resize,w_1080,limit_0/quality,Q_90.
            int imgWidth = context.getResources().getDisplayMetrics().widthPixels;
            imgUrl += "?x-oss-process=image/resize,w_" + imgWidth + ",limit_0/quality,Q_90";
            coverIv.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideUtils.loadImageWithPlaceholderAlt(context, imgUrl, coverIv);
        } else {
            // Clearing the drawable keeps a recycled row from showing the previous item's cover.
            coverIv.setImageDrawable(null);
        }
        titleTv.setText(item.getTitle());
        sourceTv.setText(item.getResource());
        videoLengthTv.setText(Utils.formatDuration(item.getVideoLength()));
    }
}
