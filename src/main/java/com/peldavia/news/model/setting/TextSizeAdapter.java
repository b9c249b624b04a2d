/*
 * Adapter for the text-size list. Each row is a map that is drawn with its title shown at the
 * row's own textsize. The row whose textsize equals selectedTextSize gets a check image and a grey
 * background, and all other rows get a white background with no image.
 */
package com.peldavia.news.model.setting;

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

public class TextSizeAdapter extends BaseQuickAdapter {
    /**
     * This holds a text size, matched against each row's "textsize", not a row index.
     */
    private int selectedTextSize;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        Map<String, Object> objectMap = (Map<String, Object>) item;
        bindItem(helper, objectMap);
    }

    public TextSizeAdapter(@Nullable List<Map<String, Object>> data, int selectedTextSize1) {
        super(R.layout.textsize_adapter, data);
        this.selectedTextSize = selectedTextSize1;
    }

    protected void bindItem(BaseViewHolder helper, Map<String, Object> item) {
        TextView textsize_adapter_text = (TextView) helper.getView(R.id.textsize_adapter_text);
        ImageView textsize_adapter_img = (ImageView) helper.getView(R.id.textsize_adapter_img);
        RelativeLayout relativeLayout = helper.getView(R.id.text_rl_bg);
        // Both branches set the background and the image visibility, so a recycled holder never
        // keeps the highlight from an earlier row.
        if (selectedTextSize == (int) item.get("textsize")) {
            textsize_adapter_img.setVisibility(View.VISIBLE);
            relativeLayout.setBackgroundResource(R.color.cololr_FFF7F7F7);
        } else {
            relativeLayout.setBackgroundResource(R.color.white);

            textsize_adapter_img.setVisibility(View.GONE);
        }
        textsize_adapter_text.setText((String) item.get("title"));
        // TextView.setTextSize treats the value as sp, so each title previews the size it stands
        // for.
        textsize_adapter_text.setTextSize((int) item.get("textsize"));
    }

    public void setSelectedTextSize(int selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
        // The whole list is rebound so the old row loses its highlight as well as the new row
        // gaining it.
        notifyDataSetChanged();
    }
}
