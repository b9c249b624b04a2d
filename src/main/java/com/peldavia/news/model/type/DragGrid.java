/*
 * GridView fixed at four columns by both constructors; the one-argument constructor passes null
 * attributes.
 */
package com.peldavia.news.model.type;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 描述："我的频道"的GridView
 */
public class DragGrid extends GridView {

    public DragGrid(Context context) {
        this(context, null);
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
    }
}
