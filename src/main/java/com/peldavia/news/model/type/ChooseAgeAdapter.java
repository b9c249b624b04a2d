/*
 * Renders ChooseAgeBean items into the chooseage_item layout. convert casts each raw item and
 * passes it to convertItem, which sets the icon and the label and shows the check mark only when
 * the bean is flagged as selected. The raw BaseQuickAdapter type is used, so the data must hold
 * only ChooseAgeBean objects or the cast fails.
 */
package com.peldavia.news.model.type;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrano.util.LogUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.ChooseAgeBean;

import java.util.List;

public class ChooseAgeAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (ChooseAgeBean) item);
    }

    public ChooseAgeAdapter(@Nullable List data) {
        super(R.layout.chooseage_item, data);
    }

    protected void convertItem(BaseViewHolder helper, ChooseAgeBean item) {
        LogUtils.e("ChooseAgeAdapter" + helper.getPosition());
        ImageView ivItemIcon = helper.getView(R.id.module_type_age_item_icon);
        TextView ivItemText = helper.getView(R.id.module_type_age_text);
        ImageView ivItemSelected = helper.getView(R.id.module_type_age_selected);

        ivItemIcon.setImageResource(item.getIcon());
        ivItemText.setText(item.getText());
        // GONE rather than INVISIBLE, so an unselected item's check mark takes up no space.
        if (item.isIfSelected()) {
            ivItemSelected.setVisibility(View.VISIBLE);
        } else {
            ivItemSelected.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Always reports six rows, whatever the data list holds, matching the six ranges
        // ChooseAgeActivity adds.
        return 6;
    }
}
