/*
 * GridView whose both constructors set four columns in code; the single-argument form forwards
 * null attributes.
 */
package com.peldavia.news.model.type;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 描述："其他频道"的GridView
 */
public class OtherGridView extends GridView {

    public OtherGridView(Context context) {
        this(context, null);
    }

    public OtherGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
    }
}
