/*
 * Text-size picker offering three rows: small, medium and large. The row matching the stored body
 * size is highlighted. Tapping a row saves that row's body, title and source sizes from sizeTable,
 * plus a one-based position, into prefFile, and tells the adapter to move the highlight. Each row
 * also previews its own size.
 */
package com.peldavia.news.model.setting;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavia.news.R;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.SharedPreferenceTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextSizeActivity extends CommonActivity {

    /**
     * 字号大小(正文，来源，标题)
     * 字号小:14,12,20
     * 字号中:16,14,24
     * 字号大:20,20,28
     */
    private int[][] sizeTable = {{14, 12, 20}, {16, 14, 24}, {20, 20, 28}};//小,中,大尺寸
    private String prefFile = "detailTextSizeFile";
    private String sizeKey = "detailTextSizeKey";
    private String titleKey = "detailTextSzieTitle";
    private String sourceKey = "detailTextSizeSource";
    /**
     * This key stores position + 1, so the values range from 1 to 3.
     */
    private String positionKey = "detailTextSizePosition";

    @BindView(R.id.textsize_recyclerview)
    RecyclerView textsize_recyclerview;

    @Override
    public Object getContentLayout() {
        return R.layout.textsize_activity;
    }

    @Override
    public void initData() {
        initToolbar(R.id.toolbar_fixed, R.drawable.icon_back_left, R.string.string_back, R.string.string_textsize_title);
        // This reads the stored body size (14, 16 or 20), not a row index; the adapter compares it
        // against each row's textsize.
        int position = SharedPreferenceTool.getInstance().getInt(prefFile, sizeKey, TextSizeActivity.this);
        // A stored 0 is replaced by 16, so the medium row is highlighted before any choice has
        // been saved.
        position = position == 0 ? 16 : position;

        List<Map<String, Object>> textSizeTitleList = new ArrayList<>();
        Map<String, Object> map1 = new HashMap<>();
        map1.put("title", "小");
        map1.put("position", 0);
        // The textsize values 14, 16 and 20 equal column 0 of sizeTable, so a saved body size
        // always matches exactly one row.
        map1.put("textsize", 14);
        Map<String, Object> map2 = new HashMap<>();
        map2.put("title", "中");
        map2.put("position", 1);
        map2.put("textsize", 16);
        Map<String, Object> map3 = new HashMap<>();
        map3.put("title", "大");
        map3.put("position", 2);
        map3.put("textsize", 20);
        textSizeTitleList.add(map1);
        textSizeTitleList.add(map2);
        textSizeTitleList.add(map3);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        textsize_recyclerview.setLayoutManager(layoutManager);
        TextSizeAdapter textSizeAdapter = new TextSizeAdapter(textSizeTitleList, position);

        textsize_recyclerview.setAdapter(textSizeAdapter);
        textSizeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's position selects the sizeTable row to save, and its textsize,
                // the same body size, becomes the new highlight.
                Map<String, Object> textSizeMap = (Map<String, Object>) adapter.getItem(position);
                if (textSizeMap != null && !textSizeMap.isEmpty()) {
                    //保存当前字号位置
                    saveTextSize((int) textSizeMap.get("position"));
                    //修改页面的字号
                    textSizeAdapter.setSelectedTextSize((int) textSizeMap.get("textsize"));
                }
            }
        });

    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }


    /**
     * 保存用户选择字号
     *
     * @param position
     */
    private void saveTextSize(int position) {
        // For example, position 2 saves size 20, title 28, source 20 and positionKey 3.
        SharedPreferenceTool.getInstance().saveValue(prefFile, sizeKey, sizeTable[position][0],this);
        SharedPreferenceTool.getInstance().saveValue(prefFile, titleKey, sizeTable[position][2],this);
        SharedPreferenceTool.getInstance().saveValue(prefFile, sourceKey, sizeTable[position][1],this);
        SharedPreferenceTool.getInstance().saveValue(prefFile, positionKey, position + 1,this);
    }
}
