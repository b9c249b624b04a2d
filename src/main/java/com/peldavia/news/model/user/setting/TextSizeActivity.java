/*
 * Lets the user pick one of three article text sizes. The options are listed with the current
 * choice marked, and the choice is saved to preferences. On open, the stored body size decides
 * which row is marked. A tap saves four values taken from textSizeTable by row position, then
 * re-marks the list by the row's size. The rows' textsize values 14, 16 and 20 equal the first
 * column of textSizeTable, which is what ties a saved size back to its row next time.
 */
package com.peldavia.news.model.user.setting;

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

/**
 * 字体大小
 */
public class TextSizeActivity extends CommonActivity {

    @BindView(R.id.textsize_recyclerview)
    RecyclerView textsize_recyclerview;

    /**
     * Row index is the list position 0 to 2. saveTextSize writes column 0 to keySize, column 1 to
     * keySource and column 2 to keyTitle. For example, position 1 saves 16, 14 and 24.
     */
    private int[][] textSizeTable = new int[][]{new int[]{14, 12, 20}, new int[]{16, 14, 24}, new int[]{20, 20, 28}};

    /**
     * All four values share this preference file.
     */
    private String prefFileName = "detailTextSizeFile";
    private String keySize = "detailTextSizeKey";
    private String keyTitle = "detailTextSzieTitle";
    private String keySource = "detailTextSizeSource";
    private String keyPosition = "detailTextSizePosition";

    @Override
    public Object getContentLayout() {
        return R.layout.textsize_activity;
    }

    @Override
    public void initData() {
        configureToolbarTitleRes(R.id.toolbar_fixed, R.drawable.icon_back_left, R.string.string_back, R.string.string_textsize_title);

        // The stored body size, which picks the row the adapter marks.
        int textSize = SharedPreferenceTool.getInstance().getInt(prefFileName, keySize, TextSizeActivity.this);

        // A stored 0 is treated as unset and falls back to 16, the medium row. A stored value
        // matching no row leaves every row unmarked.
        if (textSize == 0) textSize = 16;

        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map1 = new HashMap<>();
        map1.put("title", "小");
        map1.put("position", 0);
        map1.put("textsize", 14);
        Map<String, Object> map2 = new HashMap<>();
        map2.put("title", "中");
        map2.put("position", 1);
        map2.put("textsize", 16);
        Map<String, Object> map3 = new HashMap<>();
        map3.put("title", "大");
        map3.put("position", 2);
        map3.put("textsize", 20);
        list.add(map1);
        list.add(map2);
        list.add(map3);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        textsize_recyclerview.setLayoutManager(layoutManager);
        final TextSizeAdapter textSizeAdapter = new TextSizeAdapter(list, textSize);
        textsize_recyclerview.setAdapter(textSizeAdapter);
        textSizeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The maps built above carry an Integer under both "position" and "textsize",
                // which the casts below rely on.
                Map<String, Object> map = (Map<String, Object>) adapter.getItem(position);
                if (map == null || map.isEmpty()) return;
                // 保存字体大小
                saveTextSize((int) map.get("position"));
                int titleTag = (int) map.get("textsize");
                // 适配器更新选择布局
                textSizeAdapter.setSelectedSize(titleTag);
            }
        });

    }

    private void saveTextSize(int position) {
        SharedPreferenceTool.getInstance().saveValue(prefFileName, keySize, textSizeTable[position][0], TextSizeActivity.this);
        SharedPreferenceTool.getInstance().saveValue(prefFileName, keyTitle, textSizeTable[position][2], TextSizeActivity.this);
        SharedPreferenceTool.getInstance().saveValue(prefFileName, keySource, textSizeTable[position][1], TextSizeActivity.this);
        // Stores position + 1, so the saved value runs from 1 to 3, not 0 to 2. Tapping the large
        // row saves 3.
        SharedPreferenceTool.getInstance().saveValue(prefFileName, keyPosition, position + 1, TextSizeActivity.this);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used by this screen.
        return null;
    }


}
