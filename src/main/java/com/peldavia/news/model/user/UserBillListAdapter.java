/*
 * Binds each cash record into a list row: the title, amount and date-time go into their text
 * views, and the amount is colored by the record's type.
 */
package com.peldavia.news.model.user;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrano.util.LogUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.CashRecords;

public class UserBillListAdapter extends BaseQuickAdapter<CashRecords, BaseViewHolder> {

    public UserBillListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CashRecords records) {
        // Delegates to bindItemView, which a subclass can override to change how a row is filled.
        bindItemView(holder, records);
    }

    protected void bindItemView(BaseViewHolder holder, CashRecords items) {
        TextView time = holder.getView(R.id.item_user_billlist_time);
        TextView amount = holder.getView(R.id.item_user_billlist_amount);
        TextView title = holder.getView(R.id.item_user_billlist_title);
        LogUtils.e("CashRecords" + items.getRemark());
        title.setText(items.getTitle());
        amount.setText(items.getAmount());
        time.setText(items.getDateTime());
        // Only a type equal to "in" gets color_FF2E58; any other type, including null, gets
        // color_1AB081.
        if (TextUtils.equals("in", items.getType())) {
            amount.setTextColor(mContext.getResources().getColor(R.color.color_FF2E58));
        } else {
            amount.setTextColor(mContext.getResources().getColor(R.color.color_1AB081));
        }
    }
}
