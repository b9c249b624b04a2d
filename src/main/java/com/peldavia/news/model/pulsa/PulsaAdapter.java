/*
 * Renders each phone card row of item_pulsa from a PulsaCardBean: the card value, the spend
 * amount, a marker image for one product tag, and a highlighted spend area for the selected card.
 * convert casts every item to PulsaCardBean before bindCardView fills the row. setSelectedCard
 * stores the choice and redraws all rows, so the old highlight and the new one change together.
 */
package com.peldavia.news.model.pulsa;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavia.news.R;
import com.peldavia.news.bean.PulsaCardBean;

import java.util.List;

public class PulsaAdapter extends BaseQuickAdapter {
    /**
     * Null until setSelectedCard is called; while it is null, no row's spend-area background is
     * changed.
     */
    private PulsaCardBean selectedCard;

    /**
     * data may be null, in which case the adapter starts empty.
     */
    public PulsaAdapter(@Nullable List data) {
        super(R.layout.item_pulsa,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item must be a PulsaCardBean, or this cast throws ClassCastException.
        PulsaCardBean bean = (PulsaCardBean) o;
        bindCardView(baseViewHolder,bean);
    }

    protected void bindCardView(BaseViewHolder baseViewHolder,PulsaCardBean bean) {
        TextView tv_cardTitle_item_pulsa = (TextView) baseViewHolder.getView(R.id.tv_cardTitle_item_pulsa);//标题
        TextView tv_cardValue_item_pulsa = (TextView) baseViewHolder.getView(R.id.tv_cardValue_item_pulsa);//面额值
        TextView tv_cardSpend_item_pulsa = (TextView) baseViewHolder.getView(R.id.tv_cardSpend_item_pulsa);//兑换值
        ImageView pulsa_unitary_img = (ImageView) baseViewHolder.getView(R.id.pulsa_unitary_img);//一元兑换标识



        bean.getIsEnoughPay();
        RelativeLayout cardspend_re = (RelativeLayout) baseViewHolder.getView(R.id.cardspend_re);//兑换值条目

        tv_cardValue_item_pulsa.setText(bean.getCardValueNumber());
        tv_cardSpend_item_pulsa.setText(bean.getCardSpendNumber());

        // Only the productTag "oneYuanExchange" shows the marker; a null or any other tag hides
        // it. Both branches set visibility because recycled rows keep the previous state.
        if(TextUtils.equals("oneYuanExchange",bean.getProductTag())){
            pulsa_unitary_img.setVisibility(View.VISIBLE);
        }else{
            pulsa_unitary_img.setVisibility(View.GONE);
        }

        if (selectedCard != null) {

            // For example, selecting card 3 redraws card 3 with one box background and cards 1 and
            // 2 with the other.
            if (selectedCard.getCardId() == bean.getCardId()) {
                //自己本身
                cardspend_re.setBackgroundResource(R.drawable.shape_f4f4f4_10a_line_box);
            } else {
                //其他卡片
                cardspend_re.setBackgroundResource(R.drawable.shape_2c2_fff_line_box);
            }

        }


    }

    public void setSelectedCard(PulsaCardBean bean) {
        //刷新
        selectedCard = bean ;
        // Every row is refreshed, since both the previous and the new selection must be redrawn.
        notifyDataSetChanged();
    }
}
