/*
 * Builds the video detail header. inflateView inflates the layout and binds four TextViews. After
 * that, bindDetail fills the title, publish date and source line, setReadCount the play count, and
 * applyTextSize the stored text sizes. inflateView must run first, since it sets the context and
 * the bound fields that every other method reads.
 */
package com.peldavia.news.model.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrano.util.TimeUtil;
import com.peldavia.news.R;
import com.peldavia.news.bean.NewsDetailBean;
import com.peldavia.news.common.utils.SharedPreferenceTool;

public class VideoDetailContentView {

    private View rootView;
    private VideoPresent presenter;
    private Context context;
    private String videoId, videoTitle, sourceName;
    private int readCountValue;

    @BindView(R.id.module_video_detail_title)
    TextView tv_title;

    @BindView(R.id.module_video_detail_readCount)
    TextView tv_readCount;

    @BindView(R.id.module_video_detail_time)
    TextView tv_time;

    @BindView(R.id.module_video_detail_content)
    TextView tv_content;

    public View inflateView(Context context, VideoPresent presenter) {
        this.context = context;
        this.presenter = presenter;
        // Inflated without a parent, so the caller decides where the returned view is attached.
        rootView = LayoutInflater.from(context).inflate(R.layout.videodetail_headview, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void bindDetail(NewsDetailBean detailBean) {
        tv_time.setText(TimeUtil.formatDate(detailBean.getPublishedAt(), TimeUtil.PUBLISH_PATTERN));
        tv_title.setText(detailBean.getTitle());
        tv_content.setText("Sumber VideoHelper:" + detailBean.getResource() + ",tidak mewakili perspektif plaform ini");
    }


    public void setReadCount(int readCount) {
        // Example: 120 gives "120 kali diputar".
        tv_readCount.setText(readCount + " kali diputar");
    }

    public void applyTextSize(int size) {
        //  内容  标题  来源
        int textSize = SharedPreferenceTool.getInstance().getInt("detailTextSizeFile", "detailTextSizeKey", context);
        int textSizeTitle = SharedPreferenceTool.getInstance().getInt("detailTextSizeFile", "detailTextSzieTitle", context);
        int textSizeSource = SharedPreferenceTool.getInstance().getInt("detailTextSizeFile", "detailTextSizeSource", context);
        // Only positive values are applied, so 0 or less keeps the layout's size; setTextSize
        // takes the value in sp.
        if (textSize > 0) {
            tv_content.setTextSize(textSize);

        }
        if (textSizeTitle > 0) {
            tv_title.setTextSize(textSizeTitle);
        }
        // The read count and the time share the source size.
        if (textSizeSource > 0) {
            tv_readCount.setTextSize(textSizeSource);
            tv_time.setTextSize(textSizeSource);
        }
    }
}
