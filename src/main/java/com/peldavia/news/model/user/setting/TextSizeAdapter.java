/*
 * Draws each size option as a row whose title is shown at that option's own size. The row whose
 * textsize equals selectedSize gets a visible check image and a gray background. setSelectedSize
 * moves the mark and redraws every row.
 */
package com.peldavia.news.model.user.setting;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavia.news.R;

import java.util.List;
import java.util.Map;

/**
 * 字体大小适配器
 */

public class TextSizeAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    /**
     * Compared with each item's "textsize" value, not with its position. A value matching no item
     * leaves every row unmarked.
     */
    private int selectedSize;

    public TextSizeAdapter(@Nullable List<Map<String, Object>> data, int selectedSize) {
        super(R.layout.textsize_adapter, data);
        this.selectedSize = selectedSize;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, Map<String, Object> item) {
        TextView textsize_adapter_text = helper.getView(R.id.textsize_adapter_text);
        ImageView textsize_adapter_img = helper.getView(R.id.textsize_adapter_img);
        RelativeLayout text_rl_bg = helper.getView(R.id.text_rl_bg);
        // Each item must carry an Integer under "textsize"; a missing or non-Integer value fails
        // here.
        int titleTag = (int) item.get("textsize");
        // Both branches set the background and the image visibility, because recycled holders
        // would otherwise keep the previous row's marking.
        if (selectedSize == titleTag) {
            textsize_adapter_img.setVisibility(View.VISIBLE);
            text_rl_bg.setBackgroundResource(R.color.cololr_FFF7F7F7);
        } else {
            text_rl_bg.setBackgroundResource(R.color.white);
            textsize_adapter_img.setVisibility(View.GONE);
        }
        textsize_adapter_text.setText((String) item.get("title"));
        // setTextSize with one argument is in scaled pixels, so "大" is drawn at 20sp.
        textsize_adapter_text.setTextSize(titleTag);
    }

    // 点击选择后
    public void setSelectedSize(int selectedSize) {
        this.selectedSize = selectedSize;
        // A full refresh is needed because both the old and the new marked rows change.
        notifyDataSetChanged();
    }
}
