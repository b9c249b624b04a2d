/*
 * Shows a test list of 100 labelled rows and reacts to a tap on a row's text. The image is moved
 * to the tapped view's top-left corner, measured inside the image's parent, then its overlay is
 * shown and a two-second zoom-out plays on it. The adapter forwards each text click to a single
 * listener that the fragment sets after creating the adapter.
 */
package com.peldavia.news.model.test;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.velrano.util.LogUtils;
import com.peldavia.news.R;

import java.util.ArrayList;
import java.util.List;

public class ImageFragment extends Fragment {

    ImageView ivTest;
    View flayTest;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_image_test, container, false);
        flayTest = view.findViewById(R.id.flay_test);
        ivTest = view.findViewById(R.id.iv_test);
        RecyclerView recycler = view.findViewById(R.id.recycler);

        List<String> strings = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            strings.add("测试 "+i);
        }

        MyAdapter adapter = new MyAdapter(strings);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);


        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Subtracting the parent's screen position turns screen coordinates into
                // coordinates inside the image's parent. For example, a view at (300, 800) and a
                // parent at (0, 200) give (300, 600).
                int[] loc = new int[2];
                view.getLocationOnScreen(loc);
                int[] parentLoc = new int[2];
                ((View) ivTest.getParent()).getLocationOnScreen(parentLoc);
                showAnimation(loc[0]-parentLoc[0],loc[1]-parentLoc[1]);
            }
        });

        return view;
    }

    private void showAnimation(int left,int top){
        LogUtils.e("showAnimation leftMargin="+left+" topMargin="+top);
        YoYo.with(Techniques.ZoomOut).duration(2000).playOn(ivTest);
        // The cast needs the image's parent to be a FrameLayout; any other parent throws
        // ClassCastException.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivTest.getLayoutParams();
        // Offsets by half the layout-param size so the image centres on the point when its width
        // and height are fixed pixel sizes. For example, left 300 with width 100 gives a margin of
        // 250.
        lp.leftMargin=left-lp.width/2;
        lp.topMargin=top-lp.height/2;
        ivTest.setLayoutParams(lp);
        flayTest.setVisibility(View.VISIBLE);
        // Raises the overlay above its siblings so other children of the same parent do not cover
        // it.
        flayTest.bringToFront();
        LogUtils.e("showAnimation iv_test:leftMargin="+lp.leftMargin+" topMargin="+lp.topMargin);
    }

    class MyAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

        /**
         * Null until setItemClickListener runs; the click handler checks for null, so earlier taps
         * do nothing.
         */
        View.OnClickListener itemClickListener;

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindText(helper,item);
        }

        public MyAdapter(@Nullable List<String> data) {
            super(R.layout.item_coupon, data);
        }

        protected void bindText(BaseViewHolder helper, String item) {
            final TextView tvAmount =  helper.getView(R.id.tv_amount);
            tvAmount.setText(item);
            // A new listener replaces the old one on each bind, so a recycled holder never reports
            // clicks for its previous row.
            tvAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(view);
                    }
                }
            });
        }

        public void setItemClickListener(View.OnClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }
    }
}
