/*
 * Shows the withdrawal price options from WithdrawPriceBean items in the item_saya layout, with
 * the after-tax and before-tax amounts on each row. Rows are drawn by BaseQuickAdapter through
 * convert, which calls bindItem. setSelectedPrice stores the chosen option and redraws every row,
 * so bindItem can mark the row whose withdrawPriceId matches and give the others the plain border.
 */
package com.peldavia.news.model.pulsa;

import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavia.news.R;
import com.peldavia.news.bean.WithdrawPriceBean;

import java.util.List;

public class SayaAdapter extends BaseQuickAdapter<WithdrawPriceBean, BaseViewHolder> {

    /**
     * Null until setSelectedPrice is called.
     */
    private WithdrawPriceBean selectedPrice;

    @Override
    protected void convert(BaseViewHolder helper, WithdrawPriceBean item) {
        bindItem(helper, item);
    }

    public SayaAdapter(@Nullable List<WithdrawPriceBean> data) {
        super(R.layout.item_saya, data);
    }

    protected void bindItem(BaseViewHolder helper, WithdrawPriceBean item) {

        TextView tv_afterTaxPrice = helper.getView(R.id.tv_afterTaxPrice);//税后
        TextView tv_beforeTaxPrice = helper.getView(R.id.tv_beforeTaxPrice);//税前
        TextView tv_title = helper.getView(R.id.tv_title);
        RelativeLayout beforetax_relative = helper.getView(R.id.beforetax_relative);//背景框

        item.getEnoughPay();//满足领取条件
        tv_afterTaxPrice.setText(item.getAfterTaxPriceAmount());
        tv_beforeTaxPrice.setText(item.getBeforeTaxPriceAmount());
        // Until a price is selected, the row background is not set here and keeps whatever it
        // already has.
        if (selectedPrice!=null){
            // Rows are matched by withdrawPriceId, not by object identity, so a freshly loaded
            // list still highlights the same option.
            if (selectedPrice.getWithdrawPriceId() == item.getWithdrawPriceId()) {
                beforetax_relative.setBackgroundResource(R.drawable.shape_f4f4f4_10a_line_box);
            }else {
                beforetax_relative.setBackgroundResource(R.drawable.shape_2c2_fff_line_box);
            }

        }
    }


    public void setSelectedPrice(WithdrawPriceBean selectedPrice) {
        this.selectedPrice = selectedPrice;
        // Redrawing every row clears the highlight from the previously selected row.
        notifyDataSetChanged();
    }
}
