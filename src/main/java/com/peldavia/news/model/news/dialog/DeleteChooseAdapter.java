/*
 * Lists deletion reasons as tiles whose background shows whether each is chosen. bindReason draws
 * one reason from its isChoose flag. updateSelection rewrites those flags across the whole list so
 * that at most one reason stays chosen, then redraws.
 */
package com.peldavia.news.model.news.dialog;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavia.news.R;
import com.peldavia.news.bean.ReasonListBean;

import java.util.List;

public class DeleteChooseAdapter extends BaseQuickAdapter<ReasonListBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder viewHolder, ReasonListBean item) {
        bindReason(viewHolder, item);
    }

    /**
     * The list becomes the adapter's data and is rendered with deletechoose_dialog_item rows.
     */
    public DeleteChooseAdapter(@Nullable List data) {
        super(R.layout.deletechoose_dialog_item,data);
    }

    protected void bindReason(BaseViewHolder viewHolder, ReasonListBean item) {
        TextView textView = viewHolder.getView(R.id.choosetype_item_titile);
        textView.setText(item.getReason());
        if (item.isChoose()){
            textView.setBackgroundResource(R.drawable.shape_choosetype_press);
        } else {
            textView.setBackgroundResource(R.drawable.shape_choosetype);
        }
    }

    /**
     * Matches by id, not by object, so the passed reason's choose flag is copied to the matching
     * item and every other item is cleared. If A is chosen and B is clicked, B ends chosen and A
     * cleared; clicking A again passes A with false, leaving none chosen.
     */
    public void updateSelection(ReasonListBean reasonListBean) {
      for (ReasonListBean item : mData){
          if(reasonListBean.getId() == item.getId()){
              item.setChoose(reasonListBean.isChoose());
          } else {
              item.setChoose(false);
          }
      }
      notifyDataSetChanged();
    }
}
