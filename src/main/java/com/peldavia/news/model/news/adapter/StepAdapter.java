/*
 * Binds a vertical timeline of steps into a RecyclerView, one item_step row per StepResponseBean.
 * onCreateViewHolder inflates the row, and bindData casts the generic holder and item before
 * handing them to bindStep. bindStep hides the connector on the last row and picks icon and
 * colours from the step status. A SparseBooleanArray shared by all rows remembers which
 * descriptions are expanded.
 */
package com.peldavia.news.model.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrano.adapter.BaseRecyclerViewAdapter;
import com.velrano.adapter.BaseRecyclerViewHolder;
import com.velrano.util.LogUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.StepResponseBean;

import me.chensir.expandabletextview.ExpandableTextView;

public class StepAdapter extends BaseRecyclerViewAdapter {
    /**
     * Expansion flags keyed by adapter position, passed to every ExpandableTextView so a row keeps
     * its expanded or collapsed state when its view is recycled and rebound.
     */
    private final SparseBooleanArray expandedStates = new SparseBooleanArray();

    @Override
    protected void bindData(BaseRecyclerViewAdapter.SparseArrayViewHolder holder, int position, Object item) {
        // The base adapter hands over untyped holders and items, so this adapter expects its data
        // list to hold only StepResponseBean objects.
        bindStep((BaseRecyclerViewHolder) holder, position, (StepResponseBean) item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStepHolder(parent, viewType);
    }

    public StepAdapter(Context context) {
        super(context);
    }

    protected void bindStep(BaseRecyclerViewHolder viewHolder, int position, StepResponseBean item){
        ImageView stepLogo = (ImageView) viewHolder.getView(R.id.iv_icon_step);
        View stepLine =  viewHolder.getView(R.id.line_step);
        TextView stepTitle = (TextView) viewHolder.getView(R.id.tv_title_step);
        TextView stepDate = (TextView) viewHolder.getView(R.id.tv_price_step);
        View stepCover =  viewHolder.getView(R.id.view_height_step);
        ExpandableTextView stepContent = (ExpandableTextView) viewHolder.getView(R.id.expand_step_view);
        // The last row has no following step, so its connector line and spacer are hidden; with
        // three steps, position 2 hides them and positions 0 and 1 show them. Visibility is set in
        // both branches because a recycled view may still carry the other state.
        if(dataList != null){
            LogUtils.e("position: "+position+", size: "+dataList.size());
            if(position == dataList.size()-1){
                stepLine.setVisibility(View.GONE);
                stepCover.setVisibility(View.GONE);
            } else {
                stepLine.setVisibility(View.VISIBLE);
                stepCover.setVisibility(View.VISIBLE);
            }
        }
        int status = item.getStatus();
        String title = item.getTitle();
        String desc = item.getDesc();
        String price = item.getPrice();
        stepTitle.setText(title);
        stepDate.setText(price);
        LogUtils.e("price: "+price);
        // The position is passed along with the shared flags so the text view can read and store
        // this row's expanded state.
        stepContent.setText(desc,expandedStates,position);
        stepContent.setContentTextSize(14);
        // A status outside these four cases sets no icon or colours, so the row keeps whatever the
        // recycled view last showed.
        switch (status){
            case -2:                    // failed
                stepLogo.setBackgroundResource(R.drawable.ico_step_failed);
                // Parsed by Color.parseColor, an eight-digit colour string carries an alpha byte
                // ahead of the RGB part, which lets failed steps draw their text see-through while
                // the line stays opaque.
                stepTitle.setTextColor(Color.parseColor("#50F35344"));
                stepDate.setTextColor(Color.parseColor("#50F35344"));
                stepContent.setContentTextColor("#50645F65");
                stepLine.setBackgroundColor(Color.parseColor("#F35344"));
                break;
            case -1:                    // not yet began
                stepLogo.setBackgroundResource(R.drawable.ico_step_not_yet);
                stepTitle.setTextColor(Color.parseColor("#645F65"));
                stepDate.setTextColor(Color.parseColor("#645F65"));
                stepContent.setContentTextColor("#959296");
                stepLine.setBackgroundColor(Color.parseColor("#DCDCDC"));
                break;
            case 0:                     // default
                stepLogo.setBackgroundResource(R.drawable.ico_step_default);
                stepTitle.setTextColor(Color.parseColor("#F35344"));
                stepDate.setTextColor(Color.parseColor("#F35344"));
                stepContent.setContentTextColor("#959296");
                stepLine.setBackgroundColor(Color.parseColor("#DCDCDC"));
                break;
            case 1:                     // completed
                stepLogo.setBackgroundResource(R.drawable.ico_step_completed);
                stepTitle.setTextColor(Color.parseColor("#F35344"));
                stepDate.setTextColor(Color.parseColor("#F35344"));
                stepContent.setContentTextColor("#959296");
                stepLine.setBackgroundColor(Color.parseColor("#F35344"));
                break;
        }
    }


    /**
     * Inflates the row layout with the parent for sizing; bindStep later looks up the row's views
     * by id through this holder.
     */
    public BaseRecyclerViewHolder createStepHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(inflateView(parent, R.layout.item_step));
    }
}
