/*
 * Grid adapter for FindActivity that draws each ActiveBean from the item_find layout as its banner
 * image and its title.
 */
package com.peldavia.news.model.find;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.ActiveBean;

import java.util.List;

/**
 * 描述：寻找adapter
 */
public class FindAdapter extends BaseQuickAdapter<ActiveBean, BaseViewHolder> {


    public FindAdapter(@Nullable List<ActiveBean> data) {
        super(R.layout.item_find, data);
    }

    /**
     * BaseQuickAdapter calls convert for each bound row. The work sits in bindItem, which a
     * subclass can override.
     */
    @Override
    protected void convert(BaseViewHolder helper, ActiveBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, ActiveBean model) {
        ImageView iv_find_logo = holder.getView(R.id.iv_find_logo);
        TextView txt_find_name = holder.getView(R.id.txt_find_name);
        // mContext is the context BaseQuickAdapter holds; the banner URL is loaded into the logo
        // view.
        GlideUtils.loadImageWithFadeMipmap(mContext, model.getBannerImgUrl(), iv_find_logo);
        txt_find_name.setText(model.getTitle());
    }
}
